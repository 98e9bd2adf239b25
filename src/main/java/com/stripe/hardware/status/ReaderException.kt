/*
 * Exception subclass built with no message or cause, so both read null.
 */
package com.stripe.hardware.status

class ReaderException : Exception()
