package com.s.flow;

import com.gardatia.tags.TlvSet;

/**
 * Resolves tags against the data it is given.
 */
public interface TagResolver {
    void setData(TlvSet data);

    Object resolve(Integer tag);
}
