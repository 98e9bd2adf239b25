/*
 * Checks how the transaction data builder joins values from the data store and the context's
 * response records into one byte array. It also checks how the builder writes values from ICC
 * dynamic data into the record store. Both stores are TlvSets the test shares with the builder, so
 * tags added after construction change later results.
 */
package com.zalratec.auth;

import static org.junit.Assert.assertArrayEquals;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.s.gt.TlvTagStore;
import com.zalratec.crypto.HashCalculator;
import com.zalratec.data.Database;
import com.zalratec.emv.KernelConfig;
import com.zalratec.emv.KernelContext;
import com.zalratec.icc.IccDynamicData;
import com.zalratec.session.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class TransactionDataBuilderTest {
    private final TlvSet data = new TlvSet(), records = new TlvSet();
    private final KernelContext context = new KernelContext(null, null, new KernelConfig(), null);
    private final TransactionDataBuilder builder = new TransactionDataBuilder(context, new Session(new Database(new TlvTagStore(data), new TlvTagStore(records))), new HashCalculator());

    @Test
    public void assemblesPdolCdolAndResponseDataOnEveryCall() {
        data.add(ComponentFactory.create(0xDF8111, new byte[]{1, 2, 3, 4}, null));
        data.add(ComponentFactory.create(0xDF8107, new byte[]{5, 6}, null));
        // The expected bytes below leave out 9F4B, and write the other two records back as tag,
        // length and value.
        context.responseRecords = Arrays.asList(ComponentFactory.create(0x9F27, new byte[]{(byte) 0x80}, null),
                ComponentFactory.create(0x9F4B, new byte[]{9, 9}, null), ComponentFactory.create(0x9F36, new byte[]{0, 7}, null));
        // DF8111's 01020304, DF8107's 0506, then 9F27 01 80 and 9F36 02 0007 in list order.
        byte[] expected = {1, 2, 3, 4, 5, 6, (byte) 0x9F, 0x27, 1, (byte) 0x80, (byte) 0x9F, 0x36, 2, 0, 7};
        assertArrayEquals(expected, builder.assemble());
        // A second call gives the same bytes, so assembling keeps nothing over from the first
        // call.
        assertArrayEquals(expected, builder.assemble());

        data.add(ComponentFactory.create(0xDF8111, new byte[0], null));
        records.add(ComponentFactory.create(0xFF000025, new byte[]{0x77, 0x01, 0x00}, null));
        // With DF8111 emptied and FF000025 stored, the result is 0506 and then that record's raw
        // value 77 01 00 where the response records were.
        assertArrayEquals(new byte[]{5, 6, 0x77, 0x01, 0x00}, builder.assemble());
    }

    @Test
    public void loadRecordsStoresCryptogramAndDynamicNumber() {
        byte[] iccData = new byte[32];
        iccData[0] = 2;
        iccData[1] = 1;
        iccData[2] = 2;
        iccData[3] = (byte) 0x80;
        // Dynamic data as built here: length 2 at byte 0, the number 01 02, 80 at byte 3, then an
        // eight-byte cryptogram of 7s at bytes 4 to 11.
        Arrays.fill(iccData, 4, 12, (byte) 7);
        // Takes a supplier of the dynamic data and writes its cryptogram under 9F26 and its number
        // under 9F4C in the records store.
        builder.loadRecords(() -> new IccDynamicData(iccData));
        assertArrayEquals(new byte[]{7, 7, 7, 7, 7, 7, 7, 7}, records.get(0x9F26).getValue().toByteArray());
        assertArrayEquals(new byte[]{1, 2}, records.get(0x9F4C).getValue().toByteArray());
    }
}
