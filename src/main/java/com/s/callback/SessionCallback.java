/*
 * Extends the byte callbacks with a completion signal and a list of items.
 */
package com.s.callback;

import java.util.List;

public interface SessionCallback extends BytesCallback {
    
    public void onComplete();
    
    public List<Object> getItems();
}
