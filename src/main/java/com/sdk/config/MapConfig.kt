/*
 * Config backed by a string map, empty by default.
 */
package com.sdk.config

class MapConfig(
    private val values: Map<String, String> = mutableMapOf(),
) : Config
