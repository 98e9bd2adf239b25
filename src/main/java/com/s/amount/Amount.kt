/*
 * Declares an empty class with no members, state or behavior.
 */
package com.s.amount

class Amount
