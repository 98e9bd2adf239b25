/*
 * A final class that declares no fields or methods, so its instances carry no data.
 */
package com.s.message;

public final class MessageMetadata {
}
