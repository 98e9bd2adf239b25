/*
 * Builds crypto requests that all target the machine id given at construction. Each method pairs
 * one command id from CryptoCommands with a payload type that fits its arguments. Callers must
 * pass the same CryptoCommands instance the crypto service registered its handlers with, or the
 * command ids will not match any handler.
 */
package com.s.eq;

import com.s.factory.RequestFactory;
import com.s.payload.BytePairPayload;
import com.s.payload.ByteTriplePayload;
import com.s.fd.CounterPart;
import com.s.payload.DecryptPayload;
import com.s.fd.LengthPart;
import com.s.state.StateId;

/**
 * Creates the requests for the crypto commands.
 */

public final class CryptoRequestFactory extends RequestFactory implements com.s.requestapi.CryptoRequests {

    private CryptoCommands commands;

    /**
     * Holds the same id that is passed to super, and every request built here uses it as its
     * machine.
     */
    private StateId machine;

    /**
     * Constructor for CryptoRequestFactory.
     *
     * @param commands  configured crypto commands
     * @param machine instance of crypto request provider
     */
    public CryptoRequestFactory(final CryptoCommands commands, final StateId machine) {
        super(machine);
        this.commands = commands;
        this.machine = machine;

    }

    /**
     * Despite the generic name, the integer goes to the random-number command inside a CounterPart
     * payload.
     */
    @Override
    public final com.s.request.Request newIntRequest(final StateId nextState, final int integerData) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();
        requestBuilder.nextState = nextState;
        requestBuilder.machine = machine;
        requestBuilder.command = commands.generateRandomNumberMachine;
        requestBuilder.payload = new CounterPart(integerData);
        return requestBuilder.build();
    }

    /**
     * Two byte arrays are sent to the CA public key presence check as a BytePairPayload.
     */
    @Override
    public final com.s.request.Request newPairRequest(
            final StateId nextState,
            final byte[] clearTxt,
            final byte[] cipherTxt) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();
        requestBuilder.nextState = nextState;
        requestBuilder.machine = machine;
        requestBuilder.command = commands.checkCaPublicKeyPresentMachine;
        requestBuilder.payload = new BytePairPayload(clearTxt, cipherTxt);
        return requestBuilder.build();
    }

    /**
     * Three byte arrays go to the issuer certificate revocation check.
     */
    @Override
    public final com.s.request.Request newTripleRequest(
            final StateId nextState,
            final byte[] clearTxt,
            final byte[] cipherTxt1, final byte[] cipherTxt2) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();
        requestBuilder.nextState = nextState;
        requestBuilder.machine = machine;
        requestBuilder.command = commands.checkIssuerCertificateRevokedMachine;
        requestBuilder.payload = new ByteTriplePayload(clearTxt, cipherTxt1, cipherTxt2);
        return requestBuilder.build();
    }

    /**
     * Reuses BytePairPayload like newPairRequest but targets the get-CA-public-key command, so the
     * payload type alone does not identify the command.
     */
    @Override
    public final com.s.request.Request newCaPublicKeyRequest(
            final StateId nextState,
            final byte[] exp, final byte[] amt) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();
        requestBuilder.nextState = nextState;
        requestBuilder.machine = machine;
        requestBuilder.command = commands.getCaPublicKeyMachine;
        requestBuilder.payload = new BytePairPayload(exp, amt);
        return requestBuilder.build();
    }

    /**
     * This goes to the SHA-1 command, with the slice at the given offset and length.
     */
    @Override
    public final com.s.request.Request newSha1Request(
            final StateId nextState,
            final byte[] clearTxt,
            final int offset,
            final int length) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();
        requestBuilder.nextState = nextState;
        requestBuilder.machine = machine;
        requestBuilder.command = commands.calculateSha1Machine;
        // offset and length are passed to the LengthPart as they are, with no bounds check here.
        requestBuilder.payload = new LengthPart(clearTxt, offset, length);
        return requestBuilder.build();
    }

    @Override
    public final com.s.request.Request newDecryptRequest(
            final StateId nextState,
            final byte[] clearTxt,
            final byte[] cipherTxt1, final byte[] cipherTxt2) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();
        requestBuilder.nextState = nextState;
        requestBuilder.machine = machine;
        requestBuilder.command = commands.decryptDataMachine;
        // The decrypt command gets its own DecryptPayload, although its arguments have the same
        // shape as newTripleRequest's.
        requestBuilder.payload = new DecryptPayload(clearTxt, cipherTxt1, cipherTxt2);
        return requestBuilder.build();
    }

}
