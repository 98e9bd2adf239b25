/*
 * Callback that receives a TlvSet, for example each set a TlvBuilder builds.
 */
package com.s.gt;

import com.gardatia.tags.TlvSet;

public interface TlvSetConsumer {
    void accept(final TlvSet field);
}
