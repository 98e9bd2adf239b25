/*
 * Combines a Config and a Toggle, delegating each interface to the given instance.
 */
package com.sdk.config

import com.sdk.toggle.DefaultToggle
import com.sdk.toggle.Toggle

class ToggleableConfig(
    config: Config = MapConfig(),
    toggle: Toggle = DefaultToggle(),
) : Toggle by toggle, Config by config
