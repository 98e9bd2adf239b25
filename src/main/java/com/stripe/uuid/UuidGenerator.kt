/*
 * An empty class, which the module injects into MonitorLogEventFactory.
 */
package com.stripe.uuid

class UuidGenerator
