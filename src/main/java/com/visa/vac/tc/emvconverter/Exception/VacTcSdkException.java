package com.visa.vac.tc.emvconverter.Exception;

/**
 * Holds the seed whose value is passed as the key arguments of the byte dispatchers.
 */
public class VacTcSdkException extends Exception {
    private static int seed;

    public static int Billing() {
        return seed;
    }
}
