/*
 * A final class with no members, constructed with no arguments.
 */
package com.stripe.core.hardware.reactive.emv

class ReactiveConfigurationListener
