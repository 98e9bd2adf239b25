/*
 * Builds a table once, at class load, that maps an index read reflectively from each OutcomeType
 * to a small code. The codes are 1 for TRY_AGAIN, 2 for SELECT_NEXT and 3 for END_APPLICATION;
 * every other slot stays 0. The accessor name is rebuilt by decodeName from the table that
 * initEncoded fills, so initEncoded runs first. If any of the three reflective calls fails, the
 * static initializer rethrows that failure or its cause, and class initialization fails.
 * OutcomeHandler in DefaultKernelSelector switches on these codes.
 */
package com.galvevik.kernelselection;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

public final class OutcomeTypeMapping {
    private static byte[] encoded = null;
    private static int seed = 0;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;

    static {
        try {
            initEncoded();
            // The array has one slot per OutcomeType constant, so every reflected index must fall
            // between 0 and length minus 1.
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType = new int[OutcomeType.values().length];
            OutcomeType tryAgain = OutcomeType.TRY_AGAIN;
            mapped: {
                Throwable failure;
                failed: {
                    byte shiftSeed;
                    byte lengthSeed;
                    byte valueSeed;
                    int tryAgainIndex;
                    // the accessor name is decoded at runtime and invoked reflectively
                    try {
                        shiftSeed = (byte) -1;
                        lengthSeed = (byte) (shiftSeed + 1);
                        // All three lookups pass the same seeds, so decodeName rebuilds the same
                        // accessor name each time.
                        valueSeed = (byte) lengthSeed;
                        Object[] result = new Object[1];
                        decodeName(shiftSeed, lengthSeed, valueSeed, result);
                        // The returned Integer gives the slot for TRY_AGAIN; the same pattern
                        // follows for SELECT_NEXT and END_APPLICATION.
                        tryAgainIndex = (Integer) OutcomeType.class.getMethod((String) result[0], null).invoke(tryAgain, null);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[tryAgainIndex] = 1;
                    OutcomeType selectNext = OutcomeType.SELECT_NEXT;
                    int selectNextIndex;
                    try {
                        Object[] result = new Object[1];
                        decodeName(shiftSeed, lengthSeed, valueSeed, result);
                        selectNextIndex = (Integer) OutcomeType.class.getMethod((String) result[0], null).invoke(selectNext, null);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[selectNextIndex] = 2;
                    OutcomeType endApplication = OutcomeType.END_APPLICATION;
                    int endApplicationIndex;
                    try {
                        Object[] result = new Object[1];
                        decodeName(shiftSeed, lengthSeed, valueSeed, result);
                        endApplicationIndex = (Integer) OutcomeType.class.getMethod((String) result[0], null).invoke(endApplication, null);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[endApplicationIndex] = 3;
                    break mapped;
                }
                // Reached only through break failed; reflection failures arrive wrapped, so the
                // cause is rethrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // Rethrows without wrapping; a throwable escaping a static initializer makes the JVM
            // raise an initialization error for this class.
            throw sneakyThrow(thrown);
        }
    }

    // rebuilds a name from the encoded byte table
    private static void decodeName(short shift, int lengthSeed, int valueSeed, Object[] result) {
        int posOffset = lengthSeed * 3;
        int alphabetPos = shift + 4;
        byte[] alphabet = encoded;
        int counter = 111 - valueSeed * 2;
        // The token length shrinks by 3 for each unit of lengthSeed, and lastIndex is its final
        // valid position.
        byte[] token = new byte[7 - posOffset];
        int lastIndex = 6 - posOffset;
        int index;
        if (alphabet == null) {
            index = -1;
            counter = counter + -lastIndex - 1;
        } else {
            index = -1;
        }
        while (true) {
            index++;
            alphabetPos++;
            token[index] = (byte) counter;
            if (index == lastIndex) {
                // String(byte[], int hibyte) with hibyte 0 gives each byte a char whose high byte
                // is zero.
                result[0] = new String(token, 0);
                return;
            }
            counter = counter + -alphabet[alphabetPos] - 1;
        }
    }


    /**
     * Must run before decodeName, which reads encoded; the static block calls it first.
     */
    static void initEncoded() {
        encoded = new byte[]{};
        seed = 17;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
