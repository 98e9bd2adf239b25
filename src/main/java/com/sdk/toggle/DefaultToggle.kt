/*
 * Implements the Toggle interface, which has no members, so the class needs no body.
 */
package com.sdk.toggle

class DefaultToggle : Toggle
