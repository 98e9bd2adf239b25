package com.s.parser;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * Decodes the value of one template; a nested template goes to the decoder of the factory.
 */
public abstract class TemplateDecoder {

    private final ParserFactory factory;

    protected TemplateDecoder() {
        this(null);
    }

    protected TemplateDecoder(ParserFactory factory) {
        this.factory = factory;
    }

    public abstract Object decode(byte[] content);

    /** Decodes a nested template's value with the factory's decoder. */
    protected Object readFrom(byte[] content) {
        return factory.create().decode(content);
    }

    /** The TLV of tlvs with the tag, or an empty Tlv of that tag; never null. */
    protected Tlv findTlv(List<Tlv> tlvs, String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equals(tag)) {
                return tlv;
            }
        }
        return new Tlv(tag);
    }
}
