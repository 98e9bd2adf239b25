/*
 * Holds the idle state's identifier, made from IdSource.next() and the name IDLE_STATE.
 */
package com.s.er;

public final class IdleStateHolder {

    private final String name = "IDLE_STATE";
    com.s.ids.Identifier state = new com.s.ids.Identifier(com.s.ids.IdSource.next(), this.name);

}
