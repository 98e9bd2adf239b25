/*
 * Builds a Session that reports to the given SessionCallback.
 */
package com.s.callback;

public interface SessionFactory {
    
    public Session create(SessionCallback callback);
}
