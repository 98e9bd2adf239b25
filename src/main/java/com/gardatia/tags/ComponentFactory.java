package com.gardatia.tags;

import com.s.tags.AmountRecord;
import com.s.tags.ApplicationCryptogram;
import com.s.tags.Capability;
import com.s.tags.CurrencyCodeRecord;
import com.s.tags.CvmResult;
import com.s.tags.ExtendedRecord;
import com.s.tags.KernelFactory;
import com.s.tags.OutcomeRecord;
import com.s.tags.Prompt;
import com.s.tags.ReaderConfig;
import com.s.tags.ReaderEvents;
import com.s.tags.ResponseData;
import com.s.tags.TagOrder;
import com.s.tags.TlvFlags;
import com.s.tags.TransactionHostState;
import com.zalratec.bytes.ByteArray;
import com.zalratec.bytes.ByteValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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
        known(14647573, 6, data -> new ReaderConfig(14647573, data));
        known(40797, 3, data -> new ReaderConfig(40797, data));
        known(16744709, 0, ReaderEvents::new);
        known(16744710, 0, TagOrder::new);
        known(-16777197, 1, TransactionFlags::new);
        known(57163, 3, ProcessId::new);
        known(14648070, 2, data -> new SecondaryConfig(ByteArray.wrap(data)));
        known(149, 5, com.s.tlv.TerminalVerificationResults::new);
        known(-16777204, 1, TransactionHostState::new);
        known(130, 2, com.s.tlv.ApplicationInterchangeProfile::new);
        known(14647579, 1, com.s.tlv.KernelConfiguration::new);
        known(14647572, 1, ResponseData::new);
        known(40743, 1, CvmResult::new);
        known(40758, 2, OutcomeRecord::new);
        known(40742, 8, ApplicationCryptogram::new);
        known(40814, 1, Capability::new);
        known(40755, 3, com.s.tlv.TerminalCapabilities::new);
        known(40778, 0, com.s.tags.CardholderVerificationRequest::new);
        known(-16777195, 0, com.s.tlv.AuthenticationData::new);
        known(14647576, 1, com.s.tlv.CvmCapabilityCvmRequired::new);
        known(14647577, 1, com.s.tlv.CvmCapabilityNoCvmRequired::new);
        known(156, 1, TlvFlags::new);
        known(14647601, 0, KernelFactory::new);
        known(87, 0, Prompt::new);
        known(143, 1, ExtendedRecord::new);
        known(14648071, 0, AmountRecord::new);
        known(14648066, 4, CurrencyCodeRecord::new);
    }

    private static List<Integer> reservedCardTags;

    private ComponentFactory() {
    }

    private static void known(int tag, int length, Function<byte[], TlvRecord> make) {
        KNOWN.put(tag, make);
        LENGTHS.put(tag, length);
    }

    /**
     * A new record of the tag, its value all zero bytes; an outcome parameter set starts with every
     * field N/A (F0, field off FF), an error indication with no message (FF).
     */
    public static TlvRecord create(int tag) {
        byte[] value = new byte[LENGTHS.getOrDefault(tag, 0)];
        if (tag == 14647593) {
            value = new byte[] {(byte) 0xF0, (byte) 0xF0, (byte) 0xF0, (byte) 0xF0, 0, (byte) 0xF0, (byte) 0xFF, 0};
        } else if (tag == 14647573) {
            value[5] = (byte) 0xFF;
        }
        return create(tag, value, null);
    }

    /** A record of tag holding value's bytes. */
    public static TlvRecord wrap(int tag, com.s.bytes.ByteString value) {
        return create(tag, value.bytes());
    }

    public static TlvRecord create(int tag, byte[] value) {
        return create(tag, value, null);
    }

    public static TlvRecord create(int tag, ByteValue value) {
        return create(tag, value.getData(), null);
    }

    /**
     * Record for tag with a copy of value under parent. A tag the registry does not know gets an
     * entry with its id only; a known tag's record has no parent.
     */
    public static TlvRecord create(int tag, byte[] value, TlvRecord parent) {
        Function<byte[], TlvRecord> make = KNOWN.get(tag);
        if (make != null) {
            return make.apply(value.clone());
        }
        TagInfo info = TagRegistry.get(tag);
        if (info == null) {
            info = new TagInfo(tag, null, null, Collections.<Integer>emptyList(), null, Collections.<TagInfo.Access>emptyList());
        }
        return new EmvTag(info, ByteArray.wrap(value.clone()), parent);
    }

    /**
     * The tags that only the card supplies: every one- and two-byte tag that the registry lists
     * with source CARD.
     */
    public static synchronized List<Integer> reservedCardTags() {
        if (reservedCardTags == null) {
            List<Integer> tags = new ArrayList<>();
            for (int tag = 1; tag <= 0xFFFF; tag++) {
                TagInfo info = TagRegistry.get(tag);
                if (info != null && info.getSource() == TagInfo.Source.CARD) {
                    tags.add(tag);
                }
            }
            reservedCardTags = Collections.unmodifiableList(tags);
        }
        return reservedCardTags;
    }
}
