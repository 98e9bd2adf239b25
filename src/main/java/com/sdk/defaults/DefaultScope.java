package com.sdk.defaults;

import com.sdk.scope.Scope;

/**
 * The scope used when none is registered; it has nothing to set up.
 */
public final class DefaultScope implements Scope {

    @Override
    public void init() {
    }
}
