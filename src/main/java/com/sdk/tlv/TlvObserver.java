/*
 * TlvObserver has no members, so it requires nothing of the classes that implement it.
 */
package com.sdk.tlv;

public interface TlvObserver {
}
