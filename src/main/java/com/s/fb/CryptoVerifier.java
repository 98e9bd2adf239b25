package com.s.fb;

import com.s.crypto.Command;

/**
 * CA public key look-ups: buildCommand gets the key for (RID, index), compute tells whether it is
 * present and process whether an issuer certificate (RID, index, serial) is revoked.
 */
public interface CryptoVerifier {
    Command buildCommand(byte[] rid, byte[] index);

    byte[] process(byte[] rid, byte[] index, byte[] serial);

    byte[] compute(byte[] rid, byte[] index);
}
