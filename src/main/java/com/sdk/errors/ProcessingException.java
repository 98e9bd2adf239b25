/*
 * Declares a checked exception that carries no message or extra state.
 */
package com.sdk.errors;

public final class ProcessingException extends Exception {
}
