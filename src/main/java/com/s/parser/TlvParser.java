package com.s.parser;

import com.s.bytes.ByteData;
import com.s.bytes.TlvCodec;
import com.gardatia.tags.ComponentFactory;
import com.s.tlv.TagHeader;
import com.gardatia.tags.TlvRecord;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a byte sequence into tag-length-value records, skipping zero bytes found between records.
 */
public class TlvParser {
    
    /**
     * Records are keyed by tag. A repeated tag replaces the earlier record but keeps that tag's
     * first position in iteration order.
     */
    public static Map<Integer, TlvRecord> parseToMap(ByteData data, int startOffset, TlvRecord template) throws Exception {
        Map<Integer, TlvRecord> result = new LinkedHashMap<>();
        List<TlvRecord> records = parseFrom(data, startOffset, template);
        
        for (TlvRecord record : records) {
            result.put(record.tag(), record);
        }
        
        return result;
    }
    
    public static List<TlvRecord> parse(ByteData data, TlvRecord template) throws Exception {
        return parseFrom(data, 0, template);
    }
    
    private static List<TlvRecord> parseFrom(ByteData data, int startOffset, TlvRecord template) throws Exception {
        List<TlvRecord> records = new ArrayList<>();
        int currentOffset = startOffset;
        
        // A startOffset at or past the end of the data gives an empty list.
        while (currentOffset < data.length()) {
            if (data == null || data.length() <= 0) {
                throw new Exception("Null or empty input data");
            }
            if (currentOffset < 0) {
                throw new Exception("Initial offset cannot be negative");
            }
            if (currentOffset >= data.length()) {
                throw new Exception("Initial offset is beyond the array");
            }
            
            // Zero bytes before a tag are padding. If only zeros remain, the check below ends
            // parsing.
            currentOffset = skipPadding(data.bytes(), currentOffset);
            
            if (currentOffset >= data.length()) {
                break;
            }
            
            ByteData tagData = TlvCodec.readTag(data.bytes(), currentOffset);
            
            // At least one byte must follow the tag to hold the length.
            if (data.length() <= (currentOffset + tagData.length())) {
                throw new Exception("Not enough data in length field (no length field)");
            }
            
            Object[] lengthArgs = {data, currentOffset + tagData.length()};
            int token1 = VacTcSdkException.Billing();
            int token2 = VacTcSdkException.Billing();
            int token3 = VacTcSdkException.Billing();
            byte lengthSize = ((Byte) ByteData.invoke(token1, 1550838629, VacTcSdkException.Billing(), -1550838626,
                    token2, lengthArgs, token3)).byteValue();
            // This value sets only the length field's width. The value length itself comes from
            // readLength.
            final int calculatedLengthSize = TlvCodec.lengthFieldSize(lengthSize);
            final long length = TlvCodec.readLength(data.bytes(), currentOffset + tagData.length());
            
            // This cap is below Integer.MAX_VALUE, so the int casts below cannot overflow.
            if (length > 1342177271L) {
                throw new Exception("The length part represents too big number. Max is 1342177271");
            }
            // The sum is promoted to long because length is long, so a large length cannot wrap
            // the comparison.
            if (data.length() < (currentOffset + tagData.length() + calculatedLengthSize + length)) {
                throw new Exception("Not enough data in value field");
            }
            
            ByteData valueData = ByteData.allocate((int) length);
            valueData.write(0, data.bytes(), currentOffset + tagData.length() + calculatedLengthSize, (int) length);
            
            TlvRecord record = ComponentFactory.create(
                    TlvCodec.tagToInt(tagData.bytes()),
                    valueData.bytes(),
                    template
            );
            
            records.add(record);
            
            // The tag width here comes from re-encoding record.tag(), so it must equal the bytes
            // read. For example, a 2-byte tag, a 1-byte length field and 6 value bytes advance the
            // offset by 9.
            currentOffset += ByteData.fromInt(record.tag()).length() + calculatedLengthSize + record.value().length();
        }
        
        return records;
    }
    
    /**
     * Returns each tag with the byte that follows it. The offset moves past the tag and that one
     * byte only.
     */
    public static List<TagHeader> parseAll(ByteData data) throws Exception {
        List<TagHeader> records = new ArrayList<>();
        int currentOffset = 0;
        
        while (currentOffset < data.length()) {
            ByteData tagData = TlvCodec.readTag(data.bytes(), currentOffset);
            
            if (data.length() <= (currentOffset + tagData.length())) {
                throw new Exception("Not enough data in length field (no length field)");
            }
            
            Object[] lengthArgs = {data, currentOffset + tagData.length()};
            int token1 = VacTcSdkException.Billing();
            int token2 = VacTcSdkException.Billing();
            int token3 = VacTcSdkException.Billing();
            byte valueLength = (Byte) ByteData.invoke(token1, 1550838629, VacTcSdkException.Billing(), -1550838626,
                    token2, lengthArgs, token3);
            records.add(new TagHeader(tagData, Byte.valueOf(valueLength)));
            
            currentOffset += tagData.length() + 1;
        }
        
        return records;
    }
    
    /**
     * Requires offset < data.length. Returns the index of the first nonzero byte, or data.length
     * when only zeros remain.
     */
    private static int skipPadding(byte[] data, int offset) {
        while ((data[offset] & 255) == 0) {
            offset++;
            if (offset >= data.length) {
                break;
            }
        }
        return offset;
    }
    
    public static boolean hasMultiByteTag(byte[] tagData) {
        // True when both top bits of the first byte are set; false for null or empty input.
        return tagData != null && tagData.length > 0 && (tagData[0] & 192) == 192;
    }
}
