/*
 * ReaderConfigurationUpdateController has no members, so its instances carry no state.
 */
package com.stripe.core.hardware.updates

class ReaderConfigurationUpdateController
