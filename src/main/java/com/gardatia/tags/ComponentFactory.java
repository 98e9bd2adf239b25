package com.gardatia.tags;

import com.zalratec.bytes.ByteValue;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Makes TLV records: a record of a known tag as its record class, any other as a plain record.
 */
public final class ComponentFactory {
    private static final Map<Integer, Function<byte[], TlvRecord>> KNOWN = new HashMap<>();
    private static final Map<Integer, Integer> LENGTHS = new HashMap<>();

    static {
        known(14647593, 8, OutcomeParameterSet::new);
        known(14647574, 22, StatusHandler::new);
    }

    private ComponentFactory() {
    }

    private static void known(int tag, int length, Function<byte[], TlvRecord> make) {
        KNOWN.put(tag, make);
        LENGTHS.put(tag, length);
    }

    /** A new record of the tag, its value all zero bytes. */
    public static TlvRecord create(int tag) {
        return create(tag, new byte[LENGTHS.getOrDefault(tag, 0)]);
    }

    public static TlvRecord create(int tag, byte[] value) {
        Function<byte[], TlvRecord> make = KNOWN.get(tag);
        return make != null ? make.apply(value) : new TlvRecord(tag, value);
    }

    public static TlvRecord create(int tag, ByteValue value) {
        return create(tag, value.getData());
    }

    /** A plain record of the tag holding the given value. */
    public static TlvRecord wrap(int tag, ByteValue value) {
        return new TlvRecord(tag, value.getData());
    }
}
