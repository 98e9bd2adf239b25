/*
 * An empty class with no members, state or behavior of its own.
 */
package com.stripe.restclient

class CoreTransactionRepository
