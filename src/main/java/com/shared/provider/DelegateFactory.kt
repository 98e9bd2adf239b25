/*
 * Lets a Kotlin lambda implement ProtoContentProviderDelegateFactory's single abstract method.
 */
package com.shared.provider

import com.s.ho.ProtoContentProviderDelegateFactory

fun interface DelegateFactory : ProtoContentProviderDelegateFactory
