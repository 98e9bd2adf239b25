/*
 * Walks a tearing recovery log through its life cycle: it starts empty, takes one torn record,
 * matches only the card that produced it, writes the saved tag values into a fresh tag list, and
 * empties on clear. A record is built through TearingRecoveryRecord.Editable from a TagList. The
 * card side is TearingRecoveryLogMatchingData made from an AID, a feature descriptor and a DF54
 * version TLV.
 */
package com.s.dx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.shared.feature.CardFeatureDescriptor;
import com.shared.tags.TagList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.junit.Test;

public class DefaultTearingRecoveryLogTest {
    private static final String AID = "A0000001523010";
    /** The tag list 9F02 9A. */
    private static final byte[] TAGS = {(byte) 0x9F, 0x02, (byte) 0x9A};

    /**
     * Agrees with the stored record in AID and feature descriptor {1, 2}; only the version bytes
     * vary between calls.
     */
    private static TearingRecoveryLogMatchingData card(byte[] version) {
        return new TearingRecoveryLogMatchingData(AID, new CardFeatureDescriptor(new byte[]{1, 2}), new Tlv("DF54", version));
    }

    @Test
    public void keepsTheTornTransactionForTheSameCardUntilCleared() {
        TagList tags = new TagList(TAGS);
        tags.findByTag("9F02").setContent(new byte[]{0, 0, 0, 0, 0x10, 0});
        // The 2 given here is what getState reports after update.
        TearingRecoveryRecord.Editable torn = new TearingRecoveryRecord.Editable(tags, 2);
        torn.aid = AID;
        torn.featureDescriptor.setContent(new byte[]{1, 2});
        torn.versionNumber.setContent(new byte[]{1});
        DefaultTearingRecoveryLog log = new DefaultTearingRecoveryLog();
        assertTrue(log.isEmpty());

        log.update(torn.build());
        // Changing the source tags after update must not reach the log: the restored 9F02 below
        // still holds the earlier value.
        tags.findByTag("9F02").setContent(new byte[6]);

        assertFalse(log.isEmpty());
        assertEquals(2, log.getState());
        assertTrue(log.matches(card(new byte[]{1})));
        // A different version byte is enough to stop a match; the next line shows the same for a
        // different feature descriptor.
        assertFalse(log.matches(card(new byte[]{2})));
        assertFalse(log.matches(new TearingRecoveryLogMatchingData(AID, new CardFeatureDescriptor(new byte[]{1, 3}), new Tlv("DF54", new byte[]{1}))));
        TagList restored = new TagList(TAGS);
        restored.findByTag("9A").setContent(new byte[]{0x25, 0x01, 0x01});
        log.restoreTags(restored);
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0x10, 0}, restored.findByTag("9F02").getContent());
        // The record held no 9A value, so restoring replaces the preset date bytes with null
        // content.
        assertNull(restored.findByTag("9A").getContent());

        log.clear();
        assertTrue(log.isEmpty());
        // Clearing resets the state to 0 as well as dropping the record.
        assertEquals(0, log.getState());
        assertFalse(log.matches(card(new byte[]{1})));
    }
}
