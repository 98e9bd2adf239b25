/*
 * ConnectionCallback whose onRouted does nothing, used by TerminalManager.register for each
 * endpoint's first message.
 */
package com.s.message;

public class NoOpConnectionCallback implements ConnectionCallback{

    @Override
    public void onRouted() {

    }
}
