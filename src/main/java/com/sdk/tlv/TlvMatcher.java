/*
 * Declares TlvMatcher with no members, so implementing it requires no methods.
 */
package com.sdk.tlv;

public interface TlvMatcher {
}
