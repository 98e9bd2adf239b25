/*
 * Clearable source of a Tlv, with a count, observer attachment, an open flag, a matcher test and a
 * settable current EmvData.
 */
package com.sdk.tlv;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

public interface TlvSource extends com.s.dt.Clearable {

    Tlv getTlv();

    int getCount();

    void attach(com.sdk.tlv.TlvObserver observer);

    boolean isOpen();

    com.sdk.emv.EmvData getCurrent();

    void setCurrent(com.sdk.emv.EmvData data);

    boolean accepts(com.sdk.tlv.TlvMatcher matcher);
}
