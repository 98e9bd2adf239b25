/*
 * Wraps one Android Context in a final field and exposes no accessor for it.
 */
package com.s.hr;

import android.content.Context;

/**
 * Holds a Context.
 */
public final class ContextHolder implements ContextAware{

    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
