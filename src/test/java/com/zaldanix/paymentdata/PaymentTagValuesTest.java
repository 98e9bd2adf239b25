/*
 * Checks how payment tag values are read from the card, transaction and terminal stores that a
 * connection's tag data exposes. Each store is backed by a one-record TlvSet built by set. Tag
 * 9F02 sits in both the transaction and terminal stores, which shows which store each lookup
 * reads.
 */
package com.zaldanix.paymentdata;

import static org.junit.Assert.assertArrayEquals;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.zalratec.bytes.ByteArray;
import com.zaldanix.host.Connection;
import com.zaldanix.message.Message;
import com.zaldanix.tags.TagDataSources;

import org.junit.Test;

public class PaymentTagValuesTest {
    /**
     * Builds a set with one record for tag, narrowing each int to its low eight bits as a byte.
     */
    static TlvSet set(int tag, int... value) {
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) bytes[i] = (byte) value[i];
        TlvSet set = new TlvSet();
        set.add(new TlvRecord() {
            public int getTag() { return tag; }
            public ByteArray getValue() { return ByteArray.wrap(bytes); }
        });
        return set;
    }

    @Test
    public void readsEachStoreAndLooksUpTerminalThenTransactionThenCard() {
        TlvSet card = set(0x9F26, 1, 2), transaction = set(0x9F02, 0, 5), terminal = set(0x9F02, 9);
        TagDataSources sources = new TagDataSources() {
            public Data cardData() { return () -> card; }
            public Data transactionData() { return () -> transaction; }
            public Data terminalData() { return () -> terminal; }
        };
        PaymentTagValues values = new PaymentTagValues(new Connection() {
            public void send(Message message) { }
            public Object getTagData() { return sources; }
        });

        // amountAuthorised reads 9F02 from the transaction store, giving 00 05 even though the
        // terminal store also has 9F02.
        assertArrayEquals(new byte[]{0, 5}, values.amountAuthorised());
        // tagValue finds the terminal store's 9F02 first, so 09 wins over the transaction's 00 05.
        assertArrayEquals(new byte[]{9}, values.tagValue(0x9F02));
        // 9F26 is only in card data, reached after the other two stores miss.
        assertArrayEquals(new byte[]{1, 2}, values.tagValue(0x9F26));
        // A tag found in no store gives an empty array, not null.
        assertArrayEquals(new byte[0], values.tagValue(0x5A));
    }
}
