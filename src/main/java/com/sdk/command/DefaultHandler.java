/*
 * Final class with no members, so it holds neither state nor behavior.
 */
package com.sdk.command;

public final class DefaultHandler {
}
