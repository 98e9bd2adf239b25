/*
 * Declares Toggle, an interface with no members for classes to implement.
 */
package com.sdk.toggle

interface Toggle
