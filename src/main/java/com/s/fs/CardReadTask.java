package com.s.fs;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.builder.MessageBuilderFactory;
import com.s.cipher.CipherState;
import com.s.data.DataStore;
import com.s.data.OutcomeBuilder;
import com.s.data.OutcomeEncoder;
import com.s.data.RecordCache;
import com.s.host.HostChannel;
import com.s.kernel.Kernel;
import com.s.kernel.KernelFactory;
import com.s.listener.CardReadListener;
import com.s.logging.Tracer;
import com.s.message.Message;
import com.s.outcome.L2Error;
import com.s.emv3.TransactionResult;
import com.s.payment.PaymentCallback;
import com.s.payment.TagStore;
import com.s.platform.PlatformId;
import com.s.reflect.MethodCache;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.KeyRank;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.zalratec.bytes.ByteValue;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * Step that handles card data from the reader: it approves when a 0x84 record is present and fails
 * otherwise.
 */
public final class CardReadTask extends RequestStep {
    private static int decodeSeed;
    private static int decodeState = 1;
    private static char roundKeyD = '\u3d93';
    private static char roundKeyC = '\u8f15';
    private static int branchSeed;
    private static char roundKeyA = '\u9bfc';
    private static int branchState = 1;
    private static char roundKeyB = '\u3ad5';
    private final Tracer tracer = Tracer.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private final MessageProcessor processor;
    public CardReadTask(HostChannel channel, PaymentCallback paymentCallback, CardReadListener listener, MessageProcessor processMessage) {
        super(channel, listener, paymentCallback);
        this.processor = processMessage;
    }

    /**
     * The short argument is not used; processing goes to the processor with this step's context,
     * callback and transaction.
     */
    @Override
    public final void onStatus(short onLine) {
        // Each counter update is taken modulo 128, so these counters stay in 0 to 127.
        branchState = (branchSeed + 15) % 128;
        this.processor.process(this.context, this.paymentCallback, this.transaction);
        branchSeed = (branchState + 7) % 128;
    }
    /**
     * An empty list, or one whose 0x84 records all have null values, ends with CARD_DATA_MISSING
     * and nothing is cached or sent.
     */
    @Override
    public final void onCardData(List<TlvRecord> bodyParty) {
        branchState = (branchSeed + 3) % 128;
        // first record with tag 0x84 that carries a value
        TlvRecord pre = null;
        Iterator<TlvRecord> it = bodyParty.iterator();
        while (it.hasNext()) {
            TlvRecord part = it.next();
            if (part.tag() == 132 && part.value() != null) {
                pre = part;
                branchState = (branchSeed + 33) % 128;
                break;
            }
        }
        if (pre == null) {
            complete(this.outcomeBuilder.error(L2Error.CARD_DATA_MISSING), false);
            return;
        }
        branchSeed = (branchState + 65) % 128;
        RecordCache cache = ((DataStore) this.session.dataStore()).cardData();
        // All received records go into the card cache before any lookup, so the 40709 check below
        // sees this batch.
        cache.putAll(bodyParty);
        // A 40709 record without a value is skipped rather than encoded.
        if (cache.find(Integer.valueOf(40709)) != null && cache.find(Integer.valueOf(40709)).value() != null) {
            branchSeed = (branchState + 123) % 128;
            cache.find(Integer.valueOf(40709)).value().encode();
        }
        ((DataStore) this.session.dataStore()).terminalData().addRecords(this.paymentCallback.records);
        TagStore tagStore = this.paymentCallback.tagStore;
        KeyRank rank = this.paymentCallback.rank;
        TlvSet rankedSet = tagStore.setsByRank.get(rank);
        ((DataStore) this.session.dataStore()).terminalData().addSet(rankedSet);
        this.transaction.update(this.paymentCallback.details.summary());
        int length = TextUtils.lastIndexOf("", '0', 0) + 3;
        Object[] decoded = new Object[1];
        decode(length, "\u0efa\u3a90", decoded);
        TlvRecord kernelRecord = ComponentFactory.create(14647564, ByteValue.parse(((String) decoded[0]).intern()).getData());
        OutcomeBuilder builder = this.outcomeBuilder;
        // Status must be set and the outcome handed to the encoder before encode, or the response
        // would carry the encoder's previous outcome.
        builder.outcome.setStatus(TransactionResult.APPROVED);
        OutcomeEncoder encoder = builder.encoder;
        encoder.outcome = builder.outcome;
        TlvSet response = encoder.encode(builder.params).toTlvSet();
        // The matched 0x84 record and the kernel record are added after encoding, so they follow
        // the encoded outcome fields.
        response.add(pre);
        response.add(kernelRecord);
        kernelRecord.value().encode();
        // The kernel record goes to the terminal before complete is called with the full response.
        this.terminal.send(ComponentFactory.wrap(150, kernelRecord.value()));
        kernelRecord.value().encode();
        // True here marks the approved path; the missing-card-data path passes false.
        complete(response, true);
        branchSeed = (branchState + 31) % 128;
    }
    /** Decodes an obfuscated string and stores its first {@code length} chars in {@code out[0]}. */
    private static void decode(int length, String encoded, Object[] out) {
        try {
            // A null encoded string fails with NullPointerException at input.length, which leaves
            // through rethrow.
            char[] input = encoded != null ? encoded.toCharArray() : null;
            CipherState state = new CipherState();
            char[] output = new char[input.length];
            state.position = 0;
            char[] block = new char[2];
            // Chars are taken two at a time, so encoded must have even length; an odd length reads
            // past the end and throws.
            while (state.position < input.length) {
                decodeState = (decodeSeed + 117) % 128;
                block[0] = input[state.position];
                block[1] = input[state.position + 1];
                // sum starts at 58224 and drops by 40503 each round; after 16 rounds it is 58224 -
                // 16 * 40503 = -589824.
                int sum = 58224;
                // Each round updates the right char from the left, then the left char from the new
                // right, so this order must be kept.
                for (int round = 0; round < 16; round++) {
                    decodeSeed = (decodeState + 95) % 128;
                    char right = block[1];
                    char left = block[0];
                    int mixed = left + sum ^ (left << 4) + (char) (int) (roundKeyA ^ 0x7eb78e89fd97da2dL);
                    int shifted = left >>> 5;
                    char key = roundKeyB;
                    char newRight;
                    try {
                        Object[] args = {(int) right, mixed, shifted, (int) key};
                        // The method is resolved only when the cache has no entry for this id.
                        Object method = MethodCache.lookup(-972710598);
                        if (method == null) {
                            long elapsed;
                            method = MethodCache.resolve((char) (ViewConfiguration.getTouchSlop() >> 8),
                                    60 - TextUtils.indexOf("", '0', 0),
                                    2994 - ((elapsed = SystemClock.elapsedRealtimeNanos()) < 0L ? -1 : elapsed == 0L ? 0 : 1),
                                    -557671099, false, "d",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps the thrown exception; its cause is rethrown so callers
                        // see the original error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[1] = newRight;
                    char leftAgain = block[0];
                    int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (roundKeyC ^ 0x7eb78e89fd97da2dL);
                    int shiftedRight = newRight >>> 5;
                    char keyRight = roundKeyD;
                    char newLeft;
                    try {
                        Object[] args = {(int) leftAgain, mixedRight, shiftedRight, (int) keyRight};
                        Object method = MethodCache.lookup(-972710598);
                        if (method == null) {
                            method = MethodCache.resolve((char) TextUtils.getTrimmedLength(""),
                                    61 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    2993 - (ViewConfiguration.getFadingEdgeLength() >> 16), -557671099, false,
                                    "d", new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[0] = newLeft;
                    sum -= 40503;
                }
                output[state.position] = block[0];
                output[state.position + 1] = block[1];
                try {
                    Object[] args = {state, state};
                    // position is not changed anywhere else in this loop, so this call must
                    // advance it or the loop never ends.
                    Object method = MethodCache.lookup(699852865);
                    if (method == null) {
                        method = MethodCache.resolve((char) View.resolveSize(0, 0),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 21,
                                49364 - TextUtils.getOffsetBefore("", 0), 829548606, false, "b",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decodeState = (decodeSeed + 5) % 128;
            }
            // length must not exceed the decoded char count, or the String constructor throws.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Override
    public final void onParsingError() {
        int seed = branchState + 43;
        branchSeed = seed % 128;
        if (seed % 2 != 0) {
            complete(this.outcomeBuilder.error(L2Error.PARSING_ERROR), false);
        } else {
            complete(this.outcomeBuilder.error(L2Error.PARSING_ERROR), false);
        }
    }
    /**
     * Only platforms with a registered factory get a message; any other platform ends in a
     * SecurityException.
     */
    @Override
    public final Message buildMessage(TlvSet tlvSet, boolean lastMessage) {
        try {
            PlatformId platformId = this.paymentCallback.platform.current();
            if (Kernel.FACTORIES.containsKey(platformId)) {
                int seed = branchSeed + 63;
                branchState = seed % 128;
                if (seed % 2 == 0) {
                    KernelFactory factory = Kernel.FACTORIES.get(platformId);
                    throw null;
                }
                return ((MessageBuilderFactory) Kernel.FACTORIES.get(platformId))
                        .build(this.paymentCallback.platform.target(), tlvSet, lastMessage);
            }
            branchState = (branchSeed + 11) % 128;
            Throwable error;
            try {
                Object[] objArr = {"Security Incident : Failed to build ProcessMessageBuilder."};
                error = (Throwable) SecurityException.class.getDeclaredConstructor(String.class).newInstance(objArr);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    /**
     * Erasure lets a checked Throwable escape without a throws clause; the RuntimeException return
     * type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
