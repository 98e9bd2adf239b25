/*
 * Each method builds a Request for the crypto service, taking the state to reply to first and the
 * operation's inputs after it.
 */
package com.s.requestapi;

import com.s.request.Request;
import com.s.state.StateId;

/**
 * The requests of the crypto service; each reply goes back to nextState.
 */
public interface CryptoRequests {
    Request newIntRequest(StateId nextState, int integerData);

    Request newPairRequest(StateId nextState, byte[] clearTxt, byte[] cipherTxt);

    Request newTripleRequest(StateId nextState, byte[] clearTxt, byte[] cipherTxt1, byte[] cipherTxt2);

    Request newCaPublicKeyRequest(StateId nextState, byte[] exp, byte[] amt);

    Request newSha1Request(StateId nextState, byte[] clearTxt, int offset, int length);

    Request newDecryptRequest(StateId nextState, byte[] clearTxt, byte[] cipherTxt1, byte[] cipherTxt2);
}
