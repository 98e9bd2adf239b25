/*
 * Holds the crypto command ids as default-scope StateIds built from fixed command names. The
 * request factory uses them as request commands, and the crypto service uses them as handler keys.
 * Both read the same instance through CryptoSession, so the ids they use are the same objects.
 */
package com.s.eq;

import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Container class for all crypto commands.
 */

public final class CryptoCommands {

    /**
     * The names are compile-time string constants, so they are set before the StateId fields that
     * read them.
     */
    private final String generateRandomNumberCommand = "GENERATE_RANDOM_NUMBER";

    private final String checkCaPublicKeyPresentCommand = "CHECK_CA_PUBLIC_KEY_PRESENT";

    private final String checkIssuerCertificateRevokedCommand = "CHECK_ISSUER_CERTIFICATE_REVOKED";

    private final String getCaPublicKeyCommand = "GET_CA_PUBLIC_KEY";

    private final String calculateSha1Command = "CALCULATE_SHA-1";

    private final String calculateMd5Command = "CALCULATE_MD5";

    private final String calculateSha256Command = "CALCULATE_SHA-256";

    private final String decryptDataCommand = "DECRYPT_DATA";

    /**
     * The id fields are package-private so the factory and the service in this package can read
     * them directly.
     */
    StateId generateRandomNumberMachine =
            new StateId(StateScope.defaultScope(), generateRandomNumberCommand);

    StateId checkCaPublicKeyPresentMachine =
            new StateId(StateScope.defaultScope(),
                    checkCaPublicKeyPresentCommand);

    StateId checkIssuerCertificateRevokedMachine =
            new StateId(StateScope.defaultScope(),
                    checkIssuerCertificateRevokedCommand);

    StateId getCaPublicKeyMachine =
            new StateId(StateScope.defaultScope(), getCaPublicKeyCommand);

    StateId calculateSha1Machine =
            new StateId(StateScope.defaultScope(), calculateSha1Command);

    StateId calculateMd5Machine =
            new StateId(StateScope.defaultScope(), calculateMd5Command);

    StateId calculateSha256Machine =
            new StateId(StateScope.defaultScope(), calculateSha256Command);

    StateId decryptDataMachine =
            new StateId(StateScope.defaultScope(), decryptDataCommand);

}
