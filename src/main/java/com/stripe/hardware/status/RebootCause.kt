/*
 * RebootCause is a final class with no members or state.
 */
package com.stripe.hardware.status

class RebootCause
