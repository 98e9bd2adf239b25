package com.s.ppse;

import com.s.emv.template.FciTemplate;

/**
 * The decoded response to SELECT of the PPSE: its FCI template, or null when there was none.
 */
public final class PpseSelectResponse {
    public final FciTemplate template;

    public PpseSelectResponse(FciTemplate data) {
        this.template = data;
    }
}
