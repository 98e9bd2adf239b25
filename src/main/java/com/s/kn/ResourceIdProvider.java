/*
 * Maps a resource name to an integer Android resource id.
 */
package com.s.kn;

public interface ResourceIdProvider {
    
    public int toResId(String name);
}
