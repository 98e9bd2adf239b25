/*
 * Implements the Card interface, which has no members, so the class needs no body.
 */
package com.shared.card

class DefaultCard : Card
