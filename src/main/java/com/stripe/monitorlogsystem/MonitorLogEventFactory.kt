/*
 * Keeps the given UuidGenerator as a public read-only property.
 */
package com.stripe.monitorlogsystem

import com.stripe.uuid.UuidGenerator

class MonitorLogEventFactory(val generator: UuidGenerator)
