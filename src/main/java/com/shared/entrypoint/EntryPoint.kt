/*
 * EntryPoint declares no members, so any class can implement it.
 */
package com.shared.entrypoint

interface EntryPoint
