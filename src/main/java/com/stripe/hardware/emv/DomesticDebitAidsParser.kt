/*
 * DomesticDebitAidsParser is a final class with no members and a no-argument constructor.
 */
package com.stripe.hardware.emv

class DomesticDebitAidsParser
