package com.s.data;

import com.gardatia.tags.TlvSet;

/** Session data: the POI information. */
public class TlvData {
    public final TlvSet poiInfo;

    public TlvData(TlvSet poiInfo) {
        this.poiInfo = poiInfo;
    }
}
