package com.s.deps;

import com.s.ids.Identifier;

/**
 * Source of a component's environment and of the ids of the two services it depends on.
 */
public interface ServiceSource extends com.sdk.service.ServiceSource {
    Object environment();

    Identifier primaryId();

    Identifier secondaryId();
}
