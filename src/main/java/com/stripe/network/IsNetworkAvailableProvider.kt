/*
 * An empty class with no members, holding no state or behavior.
 */
package com.stripe.network

class IsNetworkAvailableProvider
