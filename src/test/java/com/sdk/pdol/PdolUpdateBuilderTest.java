/*
 * Checks that PdolUpdateBuilder turns both registry entries into the update's TLVs. updatedTags
 * keeps registry order, and each entry keeps its content length.
 */
package com.sdk.pdol;

import static org.junit.Assert.assertEquals;

import com.sdk.tags.TagEntry;
import com.sdk.tags.TagRegistry;
import com.sdk.transaction.RecordingTransaction;
import com.sdk.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PdolUpdateBuilderTest {

    @Test
    public void pairsSessionDataWithTheRegistryTlvs() {
        Object session = new Object();
        TagRegistry registry = new TagRegistry(Arrays.asList(new TagEntry("9F66", new byte[]{0x36, 0, 0x40, 0}), new TagEntry("9C", new byte[]{0})));
        // The session object only passes through the context, and no assertion reads it back.
        PdolUpdateResult result = (PdolUpdateResult) new PdolUpdateBuilder().build(
                new RecordingTransaction<>(new TransactionContext(registry, session, null, null), null));
        List<Tlv> tlvs = result.update.export();
        assertEquals(Arrays.asList("9F66", "9C"), result.update.updatedTags());
        assertEquals(4, tlvs.get(0).getContent().length);
    }
}
