/*
 * Callback that is handed raw byte arrays as they are received and sent.
 */
package com.s.callback;

public interface BytesCallback {
    
    public void onBytesReceived(byte[] bytes);
    
    public void onBytesSent(byte[] bytes);
}
