/*
 * An empty class used as one upload handler's payload type.
 */
package com.stripe.proto.terminal.clientlogger.pub.api

class ProxySpanPb
