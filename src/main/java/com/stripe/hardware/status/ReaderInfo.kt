/*
 * ReaderInfo declares no properties, so an instance carries no reader details.
 */
package com.stripe.hardware.status

class ReaderInfo
