/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.shared.random

interface UnpredictableNumberGenerator
