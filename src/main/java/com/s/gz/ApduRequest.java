package com.s.gz;

/**
 * A command APDU made of a header, an optional data field and an Le byte.
 */
public class ApduRequest {
	public byte[] header;
	public byte[] data;
	public String description = "";
	private byte le;
	private byte lc;
	private boolean hasLe = false;
	/**
	 * Length of the header byte array
	 */
	private final int headerLength = 4;

	/**
	 * Creates an APDU without a data field.
	 * 
	 * @param cla cla byte
	 * @param ins ins byte
	 * @param p1  p1 byte
	 * @param p2  p2 byte
	 * @param le  le byte
	 */
	public ApduRequest(byte cla, byte ins, byte p1, byte p2, byte le) {
		// Assemble the header
		setHeader(cla, ins, p1, p2);
		this.le = le;
		this.hasLe = true;
	}

	/**
	 * Creates an APDU with a data field.
	 * 
	 * The length of the data field is determined by the length of the provided
	 * byte array.
	 * 
	 * @param cla  cla byte
	 * @param ins  ins byte
	 * @param p1   p1 byte
	 * @param p2   p2 byte
	 * @param data Optional data field, null if the user doesn't send command
	 *             data.
	 * @param le   le byte
	 */
	public ApduRequest(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {

		// Assemble the header
		setHeader(cla, ins, p1, p2);

		// Assemble the data field
		if (data != null) {
			this.lc = (byte) data.length;
			this.data = data;
		} else {
			this.lc = 0x00;
		}
		this.le = le;
		this.hasLe = true;
	}

	private void setHeader(byte cla, byte ins, byte p1, byte p2) {
		this.header = new byte[headerLength];
		this.header[0] = cla;
		this.header[1] = ins;
		this.header[2] = p1;
		this.header[3] = p2;

		// Determine the command type based on the class and instruction bytes
		switch (cla) {
		case (byte) 0x80:
			switch (ins) {
			case (byte) 0xA8:
				description = "GET PROCESSING OPTIONS";
				break;
			case (byte) 0xAE:
				description = "GENERATE AC";
				break;
			case (byte) 0xCA:
				description = "GET DATA";
				break;
			case (byte) 0xDA:
				description = "PUT DATA";
				break;
			case (byte) 0xEA:
				description = "EXCHANGE RELAY RESISTANCE DATA";
				break;
			case (byte) 0x2A:
				description = "COMPUTE CRYPTOGRAPHIC CHECKSUM";
				break;
			default:
				throw new ApduException("Unknown command: " + ins);
			}
			break;
		case (byte) 0x00:
			switch (ins) {
			case (byte) 0xA4:
				description = "SELECT COMMAND";
				break;
			case (byte) 0xB2:
				description = "READ RECORD";
				break;
			default:
				throw new ApduException("Unknown command: " + ins);
			}
			break;
		default:
			description = "";
		}

	}

	/**
	 * Returns a byte array representation of the APDU.
	 * 
	 * @return Byte array representing the serialized APDU.
	 */
	public byte[] toBytes() {
		// Our APDU representation will be a byte array.
		// Start by evaluating its size
		// 4 bytes for the header + 1 byte for Lc and the data (if any) + 1 byte for Le
		// (if present)
		int apduLength = headerLength + (this.data != null ? this.data.length + 1 : 0) + (this.hasLe ? 1 : 0);

		// Allocate, then fill the byte array
		var apduArray = new byte[apduLength];

		int position = 0;
		// Header
		System.arraycopy(this.header, 0, apduArray, position, headerLength);

		// Data
		if (this.data != null) {
			// Lc
			apduArray[headerLength] = this.lc;
			// Data
			System.arraycopy(this.data, 0, apduArray, headerLength + 1, this.lc & 0xFF);
		}

		if (this.hasLe)
			apduArray[apduLength - 1] = this.le;

		return apduArray;
	}

}
