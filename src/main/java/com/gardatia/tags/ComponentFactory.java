package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentFactory {
    private static List<Integer> reservedCardTags;

    private ComponentFactory() {
    }

    /** An outcome record with its initial value. */
    public static TlvRecord create(int tag) {
        switch (tag) {
            case 0xDF8129: return new OutcomeParameterSet();
            case 0xDF8115: return new com.s.tags.ReaderConfig();
            case 0xDF8116: return new StatusHandler();
            case 0xFF8106: return new com.s.tags.TagOrder();
            case 0xFF8105: return new com.s.tags.ReaderEvents();
            default: return create(tag, new byte[0], null);
        }
    }

    public static TlvRecord create(int tag, byte[] value) {
        return create(tag, value, null);
    }

    /**
     * Record for tag with a copy of value under parent. A tag the registry does not know gets an
     * entry with its id only. Known tags get their own record class.
     */
    public static TlvRecord create(int tag, byte[] value, TlvRecord parent) {
        switch (tag) {
            case 0xDF8129: return new OutcomeParameterSet(value);
            case 0xDF8115: return new com.s.tags.ReaderConfig(value);
            case 0xDF8116: return new StatusHandler(value);
            case 0xFF000013: return new TransactionFlags(value);
            case 0x9F4A: return new com.s.tags.CardholderVerificationRequest(value);
            case 0x82: return new com.s.tlv.ApplicationInterchangeProfile(value);
            case 0xDF811B: return new com.s.tlv.KernelConfiguration(value);
            case 0x9F33: return new com.s.tlv.TerminalCapabilities(value);
            case 0x95: return new com.s.tlv.TerminalVerificationResults(value);
            case 0xFF000015: return new com.s.tlv.AuthenticationData(value);
            case 0xDF8118: return new com.s.tlv.CvmCapabilityCvmRequired(value);
            case 0xDF8119: return new com.s.tlv.CvmCapabilityNoCvmRequired(value);
            default: break;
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
