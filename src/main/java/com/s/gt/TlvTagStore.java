/*
 * Implements both tag store interfaces over one wrapped TlvSet, which every method reads or
 * changes in place. All methods except release are synchronized on the store, so calls from
 * different threads do not overlap on the set.
 */
package com.s.gt;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.eu.CallbackHelper;

import java.util.List;

public final class TlvTagStore implements TagStore, com.sdk.store.TagStore {
    /**
     * Assigned straight from the constructor argument, so changes made through the store show in
     * the caller's set.
     */
    private TlvSet tlvSet;

    public TlvTagStore(final TlvSet tlvSet) {
        this.tlvSet = tlvSet;
    }

    @Override
    public final synchronized void put(final TlvRecord tag) {
        tlvSet.add(tag);
    }

    @Override
    public final synchronized TlvRecord getTag(final Integer tagId) {
        return tlvSet.get(tagId);
    }

    @Override
    public final synchronized void addTag(final TlvRecord tag) {
        tlvSet.add(tag);
    }

    @Override
    public final synchronized void replace(final TlvSet tlvSet) {
        // Merges the given set into the held one; the field keeps referring to the same set.
        this.tlvSet.merge(tlvSet);
    }

    @Override
    public final synchronized void addTags(final List<TlvRecord> records) {
        records.forEach(tlvSet::add);
    }

    @Override
    public final synchronized void clear() {
        this.tlvSet.clear();
    }

    @Override
    public final synchronized TagStore copy() {
        // The new store wraps whatever tlvSet.copy returns.
        return new TlvTagStore(tlvSet.copy());
    }

    @Override
    public final void release() {
        CallbackHelper.release(tlvSet);
    }
}
