/*
 * SharedPrefs declares no members, so its instances store nothing themselves.
 */
package com.stripe.jvmcore.storage

class SharedPrefs
