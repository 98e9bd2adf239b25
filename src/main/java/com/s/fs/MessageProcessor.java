/*
 * Runs one message step of a contactless reader transaction, choosing its path by whether any
 * selection candidates are still pending. With none left, it prepares the entry point, loads its
 * settings into the payment flow, builds start data from an empty candidate list, then builds and
 * dispatches a message through the builder registered for the terminal's key rank and finishes the
 * machine. Otherwise it takes the next candidate, resolves tag 40709 from that candidate's TLV
 * data, sends a SELECT_AID command carrying the candidate's identifier, and moves the machine to
 * the outcome's key rank. Every failure leaves through rethrow, so checked and unchecked
 * throwables propagate unchanged. The static helpers build a string by a keyed per-character
 * transform whose steps run through methods fetched from MethodCache.
 */
package com.s.fs;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.apdu.ApduCommand;
import com.s.builders.BuilderRegistry;
import com.s.builders.MessageBuilder;
import com.s.cipher.CipherState;
import com.s.entry.EntryPointBase;
import com.s.flow.FlowProvider;
import com.s.gt.PaymentFlow;
import com.s.flow.TagResolver;
import com.s.handler.StateHandler;
import com.s.host.HostContext;
import com.s.ha.TransactionHost;
import com.gardatia.tags.KeyRank;
import com.s.gy.Machine;
import com.s.message.Message;
import com.s.process.ProcessMessageBuilder;
import com.s.reflect.MethodCache;
import com.s.selection.SelectionResult;
import com.gardatia.tags.TlvSet;
import com.s.tracking.Tracker;
import com.s.transaction.Transaction;

import java.lang.reflect.Method;

public final class MessageProcessor extends StateHandler {
    private final Tracker tracker = Tracker.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    /**
     * Payment flow taken from the host's provider once at construction; the start-transaction path
     * reads its settings, state and start-data builder.
     */
    private PaymentFlow processor;

    public MessageProcessor(HostContext context) {
        super(context);
        // The provider must be a FlowProvider; otherwise the cast throws ClassCastException here
        // in the constructor, outside the try block in process.
        processor = ((FlowProvider) context.getProvider()).flow;
    }

    @Override
    public final void process(Message message, TransactionHost host, Machine machine) {
        try {
            // The host must be a Transaction; a failed cast reaches the catch below and is
            // rethrown unchanged.
            Transaction transaction = (Transaction) host;

            // An empty pending list means no candidate is left to select, so the transaction start
            // message is built instead.
            if (transaction.candidates.pending.isEmpty()) {
                EntryPointBase entryPoint = transaction.entryPoint;
                entryPoint.prepare();
                PaymentFlow flow = this.processor;
                SelectionResult candidateList = SelectionResult.EMPTY_CANDIDATE_LIST;

                // Settings must be loaded from the just-prepared entry point before state.apply
                // reads flow.settings, and both run before the start data is built.
                flow.settings.load(entryPoint);
                flow.state.apply(flow.settings);
                TlvSet entryPointStartTransactionData = flow.buildStartData(candidateList);
                KeyRank terminalKey = transaction.terminal.getKeyRank();

                // A terminal key rank with no registered builder is treated as fatal and raises
                // SecurityException, which passes through rethrow as is.
                if (BuilderRegistry.entries.containsKey(terminalKey)) {
                    // stateA stays even and stateB odd, so the guarded branches below never run.
                    int counter = stateA + 67;
                    stateB = counter % 128;
                    if (counter % 2 == 0) {
                        BuilderRegistry.entries.get(terminalKey);
                        throw null;
                    }
                    MessageBuilder builder = BuilderRegistry.entries.get(terminalKey);
                    counter = stateB + 35;
                    stateA = counter % 128;
                    // The registered builder must be a ProcessMessageBuilder; it combines the
                    // terminal config with the start data, with false as its last argument.
                    Message response = ((ProcessMessageBuilder) builder).build(transaction.terminal.getConfig(), entryPointStartTransactionData, false);
                    // The response is dispatched before the machine is finished, so it goes out
                    // while this step is still active.
                    context.dispatch(response);
                    counter = stateB + 67;
                    stateA = counter % 128;
                    if (counter % 2 != 0) {
                        machine.finish();
                        int fault = 42 / 0;
                        return;
                    }
                    machine.finish();
                } else {
                    throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
                }
            } else {
                // next() advances the candidate list, and the choice is stored on the transaction
                // so the lookup below and the SELECT identifier use the same candidate.
                transaction.selected = transaction.candidates.next();
                // If the candidate has no data entry, the map yields null and hasTag throws
                // NullPointerException, which is rethrown.
                TlvSet candidateData = transaction.candidates.data.get(transaction.selected);

                if (candidateData.hasTag(40709)) {
                    int counter = stateB + 97;
                    stateA = counter % 128;
                    if (counter % 2 != 0) {
                        (new Object[1])[1] = candidateData.get(40709);
                    } else {
                        candidateData.get(40709);
                    }
                }

                candidateData.values();
                // A new resolver is created on each call and fed this candidate's data before
                // resolving tag 40709.
                TagResolver resolver = ((FlowProvider) context.getProvider()).newTagResolver();
                resolver.setData(candidateData);
                resolver.resolve(Integer.valueOf(40709));

                TlvSet tlvSet = new TlvSet();
                tlvSet.put(-16777209, transaction.selected.getIdentifier());
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // Sign of the fraction as 1, 0 or -1; decryptString adds it to the third table
                // character.
                int delta = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                char key = (char) (65218 - TextUtils.getTrimmedLength(""));
                Object[] decoded = new Object[1];
                decryptString("\0\0\0\0", delta, "", "", key, decoded);
                // The decoded string is interned and parsed by EntryPointBase before being stored
                // under the second key.
                tlvSet.put(-16777210, EntryPointBase.parse(((String) decoded[0]).intern()));
                // The command payload, terminal config and the two-entry TLV set go out with the
                // SELECT_AID command.
                sendCommand(ApduCommand.SELECT_AID, transaction.command.getPayload(), transaction, transaction.terminal.getConfig(), tlvSet);

                KeyRank target = transaction.outcome.getKeyRank();
                // Switching only on a differing key rank keeps the machine from re-entering the
                // state it is already in.
                if (machine.getState().keyRank != target) {
                    machine.switchTo(transaction.outcome.getKeyRank());
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw here lets the compiler treat this path as
            // ending.
            throw rethrow(thrown);
        }
    }

    /**
     * Empty array set by initialize; buildKeyString reads it only when it needs more than one
     * byte.
     */
    private static byte[] decodeTable = null;
    private static int decodeSeed;
    private static int rollingIndexA, rollingIndexB, stateA, stateB;
    private static long keyLong;
    private static int xorKey;
    private static char keyChar;

    static {
        initialize();
        rollingIndexA = 0;
        rollingIndexB = 1;
        stateA = 0;
        stateB = 1;
        keyLong = -6527045722157133782L;
        xorKey = 1511477290;
        keyChar = '\u5b83';
    }

    /**
     * Writes value, then subtracts the next table byte, repeating for last + 1 bytes. With b, b2
     * and offset all 0, last is 0 and value is 105, so one byte is written and returned without
     * reading the empty table; the one-argument-pair String constructor uses 0 as the high byte of
     * each char.
     */
    private static String buildKeyString(byte b, byte b2, int offset) {
        int position = 3 - b2 * 2;
        int last = b * 3;
        int value = offset * 3 + 105;
        byte[] table = decodeTable;
        byte[] result = new byte[last + 1];
        int index = 0;
        if (table == null) {
            value = -value + last;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            value = -table[position] + value;
        }
    }

    /**
     * Runs first in the static initializer, before the counters and key constants are set.
     */
    static void initialize() {
        decodeTable = new byte[]{};
        decodeSeed = 212;
    }

    // Decodes an obfuscated string literal into outputarray[0].
    private static void decryptString(String str, int delta, String str2, String str3, char key, Object[] outputarray) {
        try {
            // Starts the rolling counters, which only track steps between calls and do not affect
            // the decoded text.
            int counter = rollingIndexB;
            rollingIndexA = (counter + 29) % 128;
            char[] encoded;
            if (str3 != null) {
                counter += 79;
                rollingIndexA = counter % 128;
                if (counter % 2 != 0) {
                    str3.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                encoded = str3.toCharArray();
            } else {
                encoded = null;
            }
            // str3 is the encoded text, str2 the key and str the table; a null key or table makes
            // the copies below throw NullPointerException.
            char[] key1 = str2 != null ? str2.toCharArray() : null;
            char[] keyExpanded;
            if (str != null) {
                keyExpanded = str.toCharArray();
                rollingIndexB = (rollingIndexA + 29) % 128;
            } else {
                keyExpanded = null;
            }
            CipherState state = new CipherState();
            // The key and table are copied so the in-place updates below leave the caller's
            // strings untouched.
            char[] keyState = new char[key1.length];
            char[] table = new char[keyExpanded.length];
            System.arraycopy(key1, 0, keyState, 0, key1.length);
            System.arraycopy(keyExpanded, 0, table, 0, keyExpanded.length);
            // Mixes the key argument into the first key character; an empty key makes this index
            // throw.
            keyState[0] ^= key;
            table[2] += (char) delta;

            char[] decrypted = new char[encoded.length];
            state.index = 0;
            // Each pass decodes one character at state.index; state also carries the value written
            // back into the key.
            while (state.index < encoded.length) {
                try {
                    // Helper methods are looked up through the reflection cache.
                    Object method = MethodCache.get(1779123816);
                    if (method == null) {
                        method = MethodCache.load((char) (25053 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                (ViewConfiguration.getTouchSlop() >> 8) + 74, 20319 - Color.green(0), 1925989911,
                                false, "", new Class[]{Object.class});
                    }
                    // Each helper is fetched from MethodCache by id and loaded on a miss, with the
                    // Class array matching the arguments passed to invoke; this first one yields
                    // the table index.
                    int tableIndex = (Integer) ((Method) method).invoke(null, new Object[]{state});

                    method = MethodCache.get(1161694804);
                    if (method == null) {
                        byte seed = 0;
                        method = MethodCache.load((char) View.combineMeasuredStates(0, 0),
                                (byte) KeyEvent.getModifierMetaStateMask() + 23,
                                ExpandableListView.getPackedPositionGroup(0L) + 1056, 1576603179, false,
                                buildKeyString(seed, seed, seed), new Class[]{Object.class});
                    }
                    // Second helper yields the key index that is read, rewritten and used for this
                    // character's output.
                    int keyIndex = (Integer) ((Method) method).invoke(null, new Object[]{state});

                    int mixed = keyState[state.index % 4] * 32718;
                    char entry = table[tableIndex];
                    method = MethodCache.get(-511320656);
                    if (method == null) {
                        method = MethodCache.load((char) (48449 - View.combineMeasuredStates(0, 0)),
                                TextUtils.indexOf("", "", 0, 0) + 26, 70289 - View.resolveSizeAndState(0, 0, 0),
                                -113058353, false, "", new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) method).invoke(null, new Object[]{state, mixed, (int) entry});

                    int mixedKey = keyState[keyIndex] * 32718;
                    char nextEntry = table[tableIndex];
                    method = MethodCache.get(369959441);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = MethodCache.load((char) ((KeyEvent.getMaxKeyCode() >> 16) + 28776),
                                22 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                View.MeasureSpec.getSize(0) + 74474, 248128110, false, "",
                                new Class[]{int.class, int.class});
                    }
                    // Fourth helper combines the scaled key character with the table entry into
                    // the new table character.
                    char charValue = (Character) ((Method) method).invoke(null, new Object[]{mixedKey, (int) nextEntry});

                    table[keyIndex] = charValue;
                    keyState[keyIndex] = state.value;
                    int position = state.index;
                    char encodedChar = encoded[state.index];
                    // Output is the updated key character XORed with the encoded character and
                    // three constants, each first XORed with the same 64-bit mask.
                    long xorResult = keyState[keyIndex] ^ encodedChar ^ (keyLong ^ 0xa56b467f5a17502aL);
                    decrypted[position] = (char) (int) ((int) (xorKey ^ 0xa56b467f5a17502aL) ^ xorResult
                            ^ (char) (int) (keyChar ^ 0xa56b467f5a17502aL));
                    state.index++;
                    rollingIndexB = (rollingIndexA + 25) % 128;
                } catch (Throwable e) {
                    // Reflective calls wrap a helper's exception in InvocationTargetException, so
                    // its cause is thrown to surface the helper's own error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The result is written to the first slot of the array, which the caller must size to
            // at least one.
            outputarray[0] = new String(decrypted);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as unchecked at each call site, so any throwable, checked or not, leaves
     * without wrapping or a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
