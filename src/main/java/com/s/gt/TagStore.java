/*
 * Tag storage keyed by integer tag id, with single and bulk adds, lookup, merging in a whole
 * TlvSet, clearing, copying and release.
 */
package com.s.gt;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.util.Releasable;

import java.util.List;

public interface TagStore extends Releasable {
    void           put(final TlvRecord field);
    TlvRecord      getTag(final Integer tagId);
    void           addTag(final TlvRecord tag);
    void           replace(final TlvSet tlvSet);
    void           addTags(final List<TlvRecord> records);
    void           clear();
    TagStore       copy();
}
