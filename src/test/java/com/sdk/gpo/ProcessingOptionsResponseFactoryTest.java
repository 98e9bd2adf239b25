/*
 * Feeds raw replies to ProcessingOptionsResponseFactory and checks the TLVs parsed from the reply
 * template and the error built from a status word.
 */
package com.sdk.gpo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;
import com.sdk.factory.ResponseFactory;
import com.sdk.options.ProcessingOptionsResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;

import org.junit.Test;

public class ProcessingOptionsResponseFactoryTest {

    @Test
    public void decodesFormatTwoTemplateAndBuildsItsError() {
        ResponseFactory factory = new ProcessingOptionsResponseFactory();
        ProcessingOptionsResponse response = (ProcessingOptionsResponse)
                factory.createResponse(HexKt.hexToBytes("770A820219809404080101009000"));
        assertEquals(2, response.getTlvs().size());
        assertEquals("82", response.getTlvs().get(0).getTag());
        assertArrayEquals(HexKt.hexToBytes("08010100"), response.getTlvs().get(1).getContent());
        // A reply led by tag 80 gives an empty TLV list from this factory.
        assertTrue(((ProcessingOptionsResponse) factory.createResponse(HexKt.hexToBytes("800200009000"))).getTlvs().isEmpty());
        // createError keeps the status bytes exactly as given and returns the GET PROCESSING
        // OPTIONS error type.
        ApduError error = factory.createError(HexKt.hexToBytes("6985"));
        assertTrue(error instanceof GetProcessingOptionsError);
        assertArrayEquals(HexKt.hexToBytes("6985"), error.getBytes());
    }
}
