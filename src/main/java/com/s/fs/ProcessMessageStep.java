/*
 * Starts processing a response message: it notifies the listener twice and gives the transaction a
 * new record. It takes the transaction type from tag 0x9C of the response tags, or builds a
 * default one from a string that decodeChars produces when the tag is absent or empty. It then
 * builds a message with the standard builder registered under the kernel's process key, sends it,
 * and advances the machine with the transaction's outcome. The static counters are shared by every
 * instance and are updated modulo 128 on each pass.
 */
package com.s.fs;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.zalratec.builders.MessageBuilders;
import com.zalratec.builders.ProcessMessageBuilder;
import com.zalratec.bytes.ByteValue;
import com.zalratec.flow.TransactionStep;
import com.zalratec.keys.BuilderKey;
import com.zalratec.logging.SdkLogger;
import com.s.gy.Machine;
import com.zalratec.message.ProcessingMessage;
import com.zalratec.payment.TransactionListener;
import com.zalratec.response.ResponseContent;
import com.s.reflect.MethodCache;
import com.zalratec.session.ReaderConnection;
import com.s.ha.TransactionHost;
import com.zalratec.standard.StandardMessageBuilder;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.zalratec.transaction.ContactlessTransaction;
import com.zalratec.transaction.TransactionRecord;
import com.zalratec.util.Counter;

import java.lang.reflect.Method;

public final class ProcessMessageStep implements TransactionStep {
    private final SdkLogger logger = SdkLogger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
    private final ReaderConnection connection;

    public ProcessMessageStep(ReaderConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void execute(ProcessingMessage message, TransactionHost host, Machine machine) {

        // The host must be a ContactlessTransaction, or this cast throws before the listener is
        // notified.
        ContactlessTransaction transaction = (ContactlessTransaction) host;
        ((TransactionListener) this.connection.listener()).onProcessingStarted();
        ((TransactionListener) this.connection.listener()).onStepStarted();
        // The message content must be a ResponseContent; any other type throws ClassCastException
        // before anything is sent.
        TlvSet tlvSet = ((ResponseContent) message.content()).tags;
        // Each execution replaces any earlier record, so no state carries over from a previous
        // pass.
        transaction.record = new TransactionRecord();
        boolean hasTransactionType = false;
        // A 0x9C tag with an empty value is treated like a missing one and falls through to the
        // default type.
        if (tlvSet.get(0x9C) != null) {
            // With stepIndex at its start value of 1, rollingIndex becomes (1 + 13) % 128 = 14.
            rollingIndex = (stepIndex + 13) % 128;
            if (!tlvSet.get(0x9C).getValue().isEmpty()) {
                transaction.transactionType = tlvSet.get(0x9C);
                hasTransactionType = true;
            }
        }
        if (!hasTransactionType) {
            Object[] decoded = new Object[1];
            // TextUtils.indexOf finds no '0' in the empty string and returns -1, so the length is
            // 2. View.resolveSize with a zero spec returns 0, so the offset is 0, and the call
            // reads both entries of encodedChars.
            decodeChars(1 - TextUtils.indexOf("", '0', 0), View.resolveSize(0, 0),
                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), decoded);
            // decodeChars leaves its String in decoded[0]; it is parsed into bytes and wrapped as
            // tag 0x9C.
            transaction.transactionType = ComponentFactory.create(0x9C, ByteValue.parse(((String) decoded[0]).intern()));
        }

        // The extended data is read only after the transaction type is settled, whether or not the
        // tag exists.
        transaction.extendedData = tlvSet.get(-16777207);
        BuilderKey builderKey = transaction.kernel.processBuilderKey();
        if (MessageBuilders.entries.containsKey(builderKey)) {
            ProcessMessageBuilder builder = MessageBuilders.entries.get(builderKey);
            // Continuing the example, rollingIndex 14 gives stepIndex (14 + 91) % 128 = 105.
            stepIndex = (rollingIndex + 91) % 128;
            ProcessingMessage processingMessage = ((StandardMessageBuilder) builder).buildMessage(transaction.kernel.context());
            this.connection.send(processingMessage);
            // The message is sent before the machine proceeds, so the next state runs after the
            // command has gone out.
            machine.proceed(transaction.outcome.value());
        } else {
            int flip = stepIndex + 103;
            rollingIndex = flip % 128;
            if (flip % 2 != 0) {
                // The empty argument array makes this branch fail with ArrayIndexOutOfBoundsException.
                Object[] args = new Object[0];
                args[1] = "Security Incident : Failed to build ProcessMessageBuilder.";
            }
            // A missing builder always ends in SecurityException; nothing is sent and the machine
            // is not advanced.
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }

    /**
     * Passed unchanged to the mixing helper for every character.
     */
    private static long decodeKey = 6432502245408504549L;

    /**
     * nextIndexA and nextIndexB alternate between the loops of decodeChars, and nextIndexA's
     * parity picks the branch for each character.
     */
    private static int nextIndexA = 0;
    private static int nextIndexB = 1;

    private static int rollingIndex = 0;
    private static int stepIndex = 1;

    /**
     * Holds two entries, so offset + length must not exceed 2 or the read at encodedChars throws.
     */
    private static char[] encodedChars = {'\u4157', '\ufad5'};

    // Decodes length chars of encodedChars, starting at offset, into out[0] through reflectively resolved helpers.
    private static void decodeChars(int length, int offset, char key, Object[] out) {
        // The index lives in a Counter so the reflectively invoked helper can move it; neither
        // loop increments index.value itself, so each loop ends only if that helper does.
        Counter index = new Counter();
        // Holds one long per character until the second pass narrows them to chars.
        long[] decoded = new long[length];
        index.value = 0;
        try {
            while (index.value < length) {
                // Both branches look up the same three cache keys and helper names "c", "e" and
                // "a" with the same parameter types, and differ only in the platform calls that
                // compute the resolve arguments.
                int step = nextIndexA + 47;
                nextIndexB = step % 128;
                // The position is read before the advance helper runs, so the value is stored at
                // the index it was computed for.
                int position = index.value;
                char encoded = encodedChars[offset + position];
                if (step % 2 == 0) {
                    // The cache is checked first; only on a miss is the helper resolved from its
                    // seed, counts, key, name and parameter types.
                    Object charMethod = MethodCache.get(1958654780);
                    if (charMethod == null) {
                        charMethod = MethodCache.resolve((char) (TextUtils.indexOf("", '0', 0) + 26192),
                                25 - ExpandableListView.getPackedPositionGroup(0L),
                                View.resolveSizeAndState(0, 0, 0) + 71261, 1819915075, false, "c",
                                new Class[]{int.class});
                    }
                    // Helper "c" turns the encoded char into a long, which helper "e" below
                    // combines with the position, decodeKey and the key char.
                    long charValue = (Long) ((Method) charMethod).invoke(null, new Object[]{(int) encoded});
                    Object mixMethod = MethodCache.get(830632643);
                    if (mixMethod == null) {
                        char seed = (char) (51683 - AndroidCharacter.getMirror('0'));
                        long uptimeMillis = SystemClock.uptimeMillis();
                        mixMethod = MethodCache.resolve(seed, 22 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                MotionEvent.axisFromString("") + 70652, 692417212, false, "e",
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    decoded[position] = (Long) ((Method) mixMethod).invoke(null,
                            new Object[]{charValue, (long) position, decodeKey, (int) key});
                    Object advanceMethod = MethodCache.get(-1557599598);
                    if (advanceMethod == null) {
                        char seed = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 38299);
                        float maxVolume = AudioTrack.getMaxVolume();
                        advanceMethod = MethodCache.resolve(seed, 43 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                View.getDefaultSize(0, 0) + 25365, -1141904659, false, "a",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{index, index});
                } else {
                    Object charMethod = MethodCache.get(1958654780);
                    if (charMethod == null) {
                        char seed = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26191);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        charMethod = MethodCache.resolve(seed,
                                25 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                KeyEvent.normalizeMetaState(0) + 71261, 1819915075, false, "c",
                                new Class[]{int.class});
                    }
                    long charValue = (Long) ((Method) charMethod).invoke(null, new Object[]{(int) encoded});
                    Object mixMethod = MethodCache.get(830632643);
                    if (mixMethod == null) {
                        mixMethod = MethodCache.resolve((char) (ExpandableListView.getPackedPositionType(0L) + 51635),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 21,
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 70651, 692417212, false, "e",
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    decoded[position] = (Long) ((Method) mixMethod).invoke(null,
                            new Object[]{charValue, (long) position, decodeKey, (int) key});
                    Object advanceMethod = MethodCache.get(-1557599598);
                    if (advanceMethod == null) {
                        char seed = (char) (38299 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        advanceMethod = MethodCache.resolve(seed,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 41,
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 25365, -1141904659, false,
                                "a", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{index, index});
                }
            }
            // The second pass narrows each long to a char, dropping its upper bits.
            char[] chars = new char[length];
            index.value = 0;
            while (index.value < length) {
                // From the start values, nextIndexB becomes 47 in the first loop and nextIndexA
                // becomes (47 + 73) % 128 = 120 here, so the next call sees step 167, which is
                // odd, and takes the other branch.
                nextIndexA = (nextIndexB + 73) % 128;
                chars[index.value] = (char) (int) decoded[index.value];
                Object advanceMethod = MethodCache.get(-1557599598);
                if (advanceMethod == null) {
                    char seed = (char) (TextUtils.indexOf("", '0', 0, 0) + 38300);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    advanceMethod = MethodCache.resolve(seed,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 42,
                            View.getDefaultSize(0, 0) + 25365, -1141904659, false, "a",
                            new Class[]{Object.class, Object.class});
                }
                ((Method) advanceMethod).invoke(null, new Object[]{index, index});
            }
            // Callers receive the result through out[0], not through a return value.
            out[0] = new String(chars);
        } catch (Throwable e) {
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is rethrown when present, and otherwise the caught throwable itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T lets checked throwables leave without a throws clause; the
     * RuntimeException return type lets callers write throw, so the compiler treats the path as
     * ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
