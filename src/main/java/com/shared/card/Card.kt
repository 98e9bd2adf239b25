/*
 * Card is an interface with no members to implement.
 */
package com.shared.card

interface Card
