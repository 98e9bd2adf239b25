package com.s.data;

import com.gardatia.tags.TlvSet;

/** Session data: the POI information and whether a balance is asked for. */
public final class BalanceTlvData extends TlvData {
    public final boolean balance;

    public BalanceTlvData(TlvSet poiInfo, boolean balance) {
        super(poiInfo);
        this.balance = balance;
    }
}
