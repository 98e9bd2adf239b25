/*
 * Declares an empty marker interface for list entries.
 */
package com.s.kp;

interface ListEntry {
}
