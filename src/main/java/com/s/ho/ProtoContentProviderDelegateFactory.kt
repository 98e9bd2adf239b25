package com.s.ho

import android.content.Context

/** Builds the delegate of a ProtoContentProvider from the provider's context. */
fun interface ProtoContentProviderDelegateFactory {
    fun create(context: Context?): ProtoContentProviderDelegate
}
