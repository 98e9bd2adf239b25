/*
 * A static initializer fills two int arrays sized to the Connect constants: the first maps N to 1
 * and CN to 2, the second maps only N to 1, and other slots stay 0. Each slot index is the Integer
 * a no-argument Connect method returns, found by reflection under the name decodeString builds.
 * Failures are unwrapped and rethrown unchecked, so loading the class fails.
 */
package com.s.support;

import com.talrolio.mpos.sdk.core.emv.tlv.Connect;

public final class SwitchMaps {

    private static byte[] keyBytes = null;
    private static int keyOffset = 0;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect$;

    static {
        try {
            initKeys();
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect = new int[Connect.values().length];
            Connect nConstant = Connect.N;
            done: {
                Throwable failure;
                failed: {
                    byte base;
                    byte start;
                    byte lengthUnits;
                    int nIndex;
                    // Each constant's index comes from a method whose name is decoded at runtime.
                    try {
                        // The same three arguments, base 0, start -1 and lengthUnits 0, go to
                        // every decodeString call below, so all three lookups use one method name.
                        base = (byte) 0;
                        start = (byte) (base - 1);
                        lengthUnits = (byte) (start + 1);
                        Object[] decoded = new Object[1];
                        decodeString(base, start, lengthUnits, decoded);
                        // Null parameter types select the no-argument method and null arguments
                        // call it on the constant; a null result would fail when unboxed.
                        nIndex = (Integer) Connect.class
                                .getMethod((String) decoded[0], null).invoke(nConstant, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect[nIndex] = 1;
                    Connect cnConstant = Connect.CN;
                    int cnIndex;
                    try {
                        Object[] decoded = new Object[1];
                        decodeString(base, start, lengthUnits, decoded);
                        cnIndex = (Integer) Connect.class
                                .getMethod((String) decoded[0], null).invoke(cnConstant, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect[cnIndex] = 2;
                    $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect$ = new int[Connect.values().length];
                    Connect secondMapConstant = Connect.N;
                    int secondMapIndex;
                    try {
                        Object[] decoded = new Object[1];
                        decodeString(base, start, lengthUnits, decoded);
                        secondMapIndex = (Integer) Connect.class
                                .getMethod((String) decoded[0], null).invoke(secondMapConstant, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    SwitchMaps.$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Connect$[secondMapIndex] = 1;
                    break done;
                }
                // Reflection wraps the invoked method's own exception in
                // InvocationTargetException, so its cause is rethrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, checked ones too, without declaring it, so class
            // initialization fails.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so t is thrown unchanged; the return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) (Object) t;
    }

    private static void decodeString(byte sb3Val, short sb2Val, byte sb1Val, Object[] out) {
        int current = 111 - sb3Val * 2;
        int index = sb2Val + 4;
        byte[] localKeys = keyBytes;
        int scaledLength = sb1Val * 3;
        // The loop writes positions 0 through last, so the result has lengthUnits * 3 + 7 bytes;
        // lengthUnits 0 gives 7.
        byte[] buf = new byte[scaledLength + 7];
        int last = scaledLength + 6;
        int position;
        if (localKeys == null) {
            position = 0;
            current = last + current - 1;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            buf[position] = (byte) current;
            if (position == last) {
                // This String constructor turns each byte into a char with a zero high byte.
                out[0] = new String(buf, 0);
                return;
            }
            position++;
            current = current + localKeys[index] - 1;
        }
    }

    static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 126;
    }
}
