/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.calvadex.security;

public class Security {
}
