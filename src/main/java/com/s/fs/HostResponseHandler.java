package com.s.fs;

import com.s.handler.ResponseHandler;

/**
 * Takes the replies that carry no card record for the host.
 */
public interface HostResponseHandler extends ResponseHandler {
}
