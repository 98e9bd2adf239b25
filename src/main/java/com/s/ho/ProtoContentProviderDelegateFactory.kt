/*
 * Builds a provider's delegate, its config and file, from a context that may be null.
 */
package com.s.ho

import android.content.Context

fun interface ProtoContentProviderDelegateFactory {
    fun create(context: Context?): ProtoContentProviderDelegate
}
