/*
 * An empty Kotlin interface: it declares no members, so implementing it adds no obligations.
 */
package com.s.module

interface Module
