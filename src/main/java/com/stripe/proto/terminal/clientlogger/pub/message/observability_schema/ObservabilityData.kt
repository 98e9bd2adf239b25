/*
 * An empty class serving as the other upload handler's payload type.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

class ObservabilityData
