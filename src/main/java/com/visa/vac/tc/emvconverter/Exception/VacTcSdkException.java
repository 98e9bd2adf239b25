package com.visa.vac.tc.emvconverter.Exception;

/**
 * Holds the static seed that dispatch callers pass as tokens. The dispatchers choose their
 * operation from the selector pair alone, so the seed only has to be an int.
 */
public class VacTcSdkException extends Exception {
    private static int seed;

    public static int nextSeed() {
        return seed++;
    }
}
