/*
 * Extends ProtoContentProviderDelegate without adding any members of its own.
 */
package com.shared.provider

import com.s.ho.ProtoContentProviderDelegate

interface ProviderDelegate : ProtoContentProviderDelegate
