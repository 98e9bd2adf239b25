/*
 * Session state handed to step handlers as the transaction host; ReaderSession and ContactlessSdk
 * read its idle state, display ids and response handler.
 */
package com.s.er;

public final class SdkContext extends com.sdk.kernel.SessionBase {

  final IdleStateHolder idleState;
  final DisplayIds displayIds;
  final com.s.response.ResponseHandler responseHandler;

  public SdkContext(final com.s.deps.ServiceSource deps, final DisplayIds displayIds, final IdleStateHolder idleState, final com.s.response.ResponseHandler responseHandler) {
    super(deps);

    this.idleState = idleState;
    this.displayIds = displayIds;
    this.responseHandler = responseHandler;
  }
}
