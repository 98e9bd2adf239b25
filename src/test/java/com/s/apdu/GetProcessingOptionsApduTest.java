/*
 * Checks that GetProcessingOptionsApdu wraps PDOL data as header 80 A8 00 00, then a length byte
 * equal to the 6 data bytes, then the data and a trailing 00, and that it carries the command name
 * as its description.
 */
package com.s.apdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.ds.HexKt;

import org.junit.Test;

public class GetProcessingOptionsApduTest {

    @Test
    public void wrapsPdolDataInGpoCommand() {
        GetProcessingOptionsApdu apdu = new GetProcessingOptionsApdu(HexKt.hexToBytes("8304B6208000"));

        assertArrayEquals(HexKt.hexToBytes("80A80000" + "06" + "8304B6208000" + "00"), apdu.toBytes());
        assertEquals("GET PROCESSING OPTIONS", apdu.description);
    }
}
