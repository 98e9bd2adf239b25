/*
 * Kotlin interface with no members, so any class can implement it freely.
 */
package com.sdk.config

interface Config
