/*
 * An empty final class; Scopes.of returns a new one on each call.
 */
package com.s.scope;

public final class Scope {
}
