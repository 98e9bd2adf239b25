/*
 * Tests the builders that turn a TlvSet into command payload bytes. Each builder reads fixed tags
 * from the set and writes them in its own order, whatever order they were put in. The helpers
 * build two-tag sets and render a CommandData as hex.
 */
package com.s.builder;

import static org.junit.Assert.assertEquals;

import com.gardatia.tags.TlvSet;
import com.s.ds.Codec;
import com.s.ds.HexKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** TlvSet's tag registry uses Android classes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PayloadBuildersTest {

    private static TlvSet set(int tag1, String value1, int tag2, String value2) {
        TlvSet set = new TlvSet();
        // Values are put in argument order; the tests pass them out of output order to show that
        // insertion order is ignored.
        set.put(tag1, HexKt.hexToBytes(value1));
        set.put(tag2, HexKt.hexToBytes(value2));
        return set;
    }

    private static String hex(com.s.command.CommandData data) {
        return Codec.bytesToHex(data.toByteArray());
    }

    @Test
    public void commandTemplateIsTagLengthValueOrTheEmptyDefaultWhenTooLong() {
        TlvSet set = new TlvSet();
        set.put(0x83, HexKt.hexToBytes("0840AABB"));
        // A 4-byte value under 83 is written as tag, one length byte 04, then the value.
        assertEquals("83040840AABB", hex(new CommandTemplateBuilder().build(set)));

        set.put(0x83, new byte[252]);
        // A 252-byte value replaces the whole output with the empty template 8300 rather than a
        // truncated one.
        assertEquals("8300", hex(new CommandTemplateBuilder().build(set)));
    }

    @Test
    public void pairsAndRandomNumbersGoInTheirFixedOrder() {
        // PAN sequence number (DF8114) before the track 2 data (DF8107).
        assertEquals("01" + "5413D25120", hex(new PairBuilder().build(set(0xDF8107, "5413D25120", 0xDF8114, "01"))));
        // Unpredictable number (FF00001A) before the ODA random number (FF000019).
        assertEquals("11223344" + "AABBCCDD",
                hex(new RandomNumberBuilder().build(set(0xFF000019, "AABBCCDD", 0xFF00001A, "11223344"))));
    }

    @Test
    public void parameterPayloadIsTheApplicationIdThenTheFirstByteOfTheSecondValue() {
        // The output is the full FF000007 value followed by only the first byte of the FF000006
        // value: 0507 contributes 05.
        assertEquals("A0000001523010" + "05",
                hex(new ParameterBuilder().build(set(0xFF000007, "A0000001523010", 0xFF000006, "0507"))));
        TlvSet single = new TlvSet();
        single.put(0xFF000008, HexKt.hexToBytes("A000000152"));
        // The simple builder emits the FF000008 value with no tag or length.
        assertEquals("A000000152", hex(new SimpleParameterBuilder().build(single)));
    }
}
