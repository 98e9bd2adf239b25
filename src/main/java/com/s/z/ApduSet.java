package com.s.z;

import com.s.emv.template.FciTemplate;

/**
 * The decoded response to SELECT of an application: its FCI template, or null when there was none.
 */
public final class ApduSet {
    public final FciTemplate data;

    public ApduSet(FciTemplate data) {
        this.data = data;
    }
}
