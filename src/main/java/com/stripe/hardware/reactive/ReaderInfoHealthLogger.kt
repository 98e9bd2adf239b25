/*
 * Keeps the HealthLoggerBuilder it is given as a public read-only property.
 */
package com.stripe.hardware.reactive

import com.stripe.jvmcore.logging.HealthLoggerBuilder

class ReaderInfoHealthLogger(val healthLoggerBuilder: HealthLoggerBuilder)
