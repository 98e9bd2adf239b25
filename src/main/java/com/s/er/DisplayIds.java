/*
 * Holds the two ids that route display requests; each instance draws its own ids from
 * IdSource.next().
 */
package com.s.er;

public final class DisplayIds {

    final com.s.ids.Identifier messageId = new com.s.ids.Identifier(com.s.ids.IdSource.next(), "DISPLAY_MESSAGE_ID");
    final com.s.ids.Identifier outcomeId = new com.s.ids.Identifier(com.s.ids.IdSource.next(), "DISPLAY_OUTCOME_ID");

}
