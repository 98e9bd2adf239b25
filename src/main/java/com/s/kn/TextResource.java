/*
 * Pairs an Android string resource id with format arguments and turns them into display text
 * through a Context. An id of zero yields an empty string without touching the Context.
 */
package com.s.kn;

import android.content.Context;

import java.util.Arrays;

public abstract class TextResource {
    
    private final int resId;
    
    private final Object[] formatArgs;
    
    public TextResource(int resId, Object... formatArgs) {
        super();
        this.resId = resId;
        this.formatArgs = formatArgs;
    }
    
    protected final Object[] getFormatArgs() {
        return this.formatArgs;
    }
    
    public String resolve(Context context) {
        // Passes a copy of the stored arguments, so format never gets the array held by this
        // object.
        return this.format(context, Arrays.copyOf(this.formatArgs, this.formatArgs.length));
    }
    
    /**
     * Callers may pass arguments other than the stored ones; the resource id stays fixed.
     */
    public final String format(Context context, Object... formatArgs) {
        if (this.resId == 0) {
            return "";
        }
        return context.getString(this.resId, Arrays.copyOf(formatArgs, formatArgs.length));
    }
}
