/*
 * HealthLoggerBuilder is an empty final class built without arguments.
 */
package com.stripe.jvmcore.logging

class HealthLoggerBuilder
