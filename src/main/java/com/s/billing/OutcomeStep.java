/*
 * Decides what follows a card read, using the transaction result carried in the incoming message.
 * A finished result goes to the subclass through onFinished. Otherwise, the decision builder and
 * card gateway are taken from BuilderRegistry, and the start service type in the result's Outcome
 * Parameter Set picks a path through SwitchMapHolder's index. The three paths are: send a decision
 * and an authorization request and move to authorizing; send a decision and an end-transaction
 * envelope and move to ending; or send a result and move to deciding. Each of these paths ends by
 * sending the gateway's authorize message.
 */
package com.s.billing;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.codec.CipherCounter;
import com.s.emv3.ServiceType;
import com.s.result.TransactionResult;
import com.s.reflect.MethodCache;
import com.gardatia.tags.OutcomeParameterSet;
import com.gardatia.tags.TlvSet;

import java.lang.reflect.Method;

/**
 * process overwrites the shared fields on every call, so an instance holds the message, session
 * key, machine and reader session of the latest call only.
 */
public abstract class OutcomeStep implements com.s.flow.TransactionStep {
    /**
     * Encoded characters that decodeMethodName reads from position offset through offset plus
     * length minus one.
     */
    private static char[] cipherChars = {};
    /**
     * Passed unchanged as the third argument of the reflective mixing call for every decoded
     * character.
     */
    private static long key = 5649990547039583627L;
    protected com.s.state.ReaderSession session;
    public com.s.ga.SessionKey sessionKey;
    public com.s.machine.TransactionMachine machine;
    public com.s.host.MessageHost host;
    protected com.s.message.Message message;
    protected com.s.telemetry.SdkTracker sdkTracker;

    public OutcomeStep(com.s.host.MessageHost host) {
        // getClass() is the runtime subclass, so each concrete step reports under its own simple
        // name.
        this.sdkTracker = com.s.telemetry.SdkTracker.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        this.host = host;
    }

    @Override
    public final void process(com.s.message.Message message, com.s.host.SessionData sessionKey, com.s.machine.TransactionMachine machine) {
        try {
            // The fields are set before any lookup so that onFinished and dispatch can read them,
            // and they keep these values after process returns or throws.
            this.message = message;
            this.sessionKey = ((com.s.ga.SessionKey) sessionKey);
            this.machine = machine;
            // Assumes the host's session object is a ReaderSession; any other type fails here with
            // ClassCastException.
            this.session = (com.s.state.ReaderSession) this.host.getSession();
            // The payload must be a TransactionResult; when finished is set, no builder is looked
            // up and this class sends nothing itself.
            if (((TransactionResult) message.getPayload()).finished) {
                this.onFinished();
                return;
            }
            com.s.ident.Identifier builder = this.sessionKey.ids.decisionBuilder();
            // Both registry checks run before the switch, so a missing decision builder or gateway
            // aborts with SecurityException before any message goes out.
            if (!com.s.registry.BuilderRegistry.entries.containsKey(builder)) {
                try {
                    // The reflectively built SecurityException has no cause, so the catch rethrows
                    // it unchanged and the outer catch passes it on.
                    throw SecurityException.class.getDeclaredConstructor(String.class).newInstance("Security Incident : Failed to build ProcessMessageBuilder.");
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

            }
            com.s.builders.DecisionBuilder decisionBuilder = (com.s.builders.DecisionBuilder) com.s.registry.BuilderRegistry.entries.get(builder);
            com.s.ident.Identifier gatewayKey = this.sessionKey.ids.gateway();
            if (!com.s.registry.BuilderRegistry.entries.containsKey(gatewayKey)) {
                try {
                    throw SecurityException.class.getDeclaredConstructor(String.class).newInstance("Security Incident : Failed to build ProcessMessageBuilder.");
                } catch (Throwable cause) {
                    Throwable cause1 = cause.getCause();
                    if (cause1 != null) {
                        throw cause1;
                    }
                    throw cause;
                }

            }
            com.s.hf.CardGateway gateway = (com.s.hf.CardGateway) com.s.registry.BuilderRegistry.entries.get(gatewayKey);
            // The field holds the same message as the parameter at this point, so this reads the
            // payload checked above.
            TlvSet tlvSet = ((TransactionResult) this.message.getPayload()).tlvData;
            // 14647593 is the Outcome Parameter Set tag (0xDF8129)
            OutcomeParameterSet outcome = (OutcomeParameterSet) tlvSet.get(14647593);
            // First use of this field runs SwitchMapHolder's static initialiser; a failure there
            // surfaces as ExceptionInInitializerError on that first use.
            int[] serviceTypeIndex = SwitchMapHolder.serviceTypeIndex;
            ServiceType start = outcome.getStart();
            int ordinal;
            try {
                // These platform calls supply the decoder's seed, length and offset. The decoded
                // name is looked up on Enum as a method with no parameters and invoked on start,
                // and its Integer result indexes serviceTypeIndex.
                char seed = (char) KeyEvent.getDeadChar(0, 0);
                int length = 7 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                int offset = ViewConfiguration.getFadingEdgeLength() >> 16;
                Object[] decoded = new Object[1];
                decodeMethodName(seed, length, offset, decoded);
                ordinal = (Integer) Enum.class.getMethod((String) decoded[0], (Class<?>[]) null).invoke(start, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Entries are 1 for the index filled from ServiceType.B, 2 for ServiceType.C, and 0
            // for every other type, which lands in default. For example, a start of C reads entry
            // 2 and takes the end-transaction path.
            switch (serviceTypeIndex[ordinal]) {
                case 1: {
                    // The decision goes out before the authorize builder is checked, so a missing
                    // authorize builder throws after the decision was already sent.
                    this.dispatch(decisionBuilder, tlvSet);
                    builder = this.sessionKey.ids.authorizeBuilder();
                    if (!com.s.registry.BuilderRegistry.entries.containsKey(builder)) {
                        try {
                            throw SecurityException.class.getDeclaredConstructor(String.class).newInstance("Security Incident : Failed to build ProcessMessageBuilder.");
                        } catch (Throwable cause) {
                            Throwable cause2 = cause.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw cause;
                        }

                    }
                    com.s.builders.AuthorizeTransactionBuilder authorizeBuilder = (com.s.builders.AuthorizeTransactionBuilder) com.s.registry.BuilderRegistry.entries.get(builder);
                    // The terminal here comes from the session ids, and the payload comes from the
                    // transaction details rather than the summary used for completion.
                    this.host.send(authorizeBuilder.buildAuthorization(this.sessionKey.ids.terminal(), this.sessionKey.transaction.details()));
                    String stepName = this.machine.getState().step.name;
                    // The machine enters authorizing between the two sends, so the gateway message
                    // is sent with the new state already in place.
                    this.machine.moveTo(this.sessionKey.states.authorizing());
                    // This assigns the parameter, not the field, so this.message still refers to
                    // the incoming message.
                    message = gateway.authorize(this.sessionKey.ids.terminal());
                    this.host.send(message);
                    break;
                }
                case 2: {
                    this.dispatch(decisionBuilder, tlvSet);
                    builder = this.sessionKey.ids.envelopeBuilder();
                    if (!com.s.registry.BuilderRegistry.entries.containsKey(builder)) {
                        try {
                            throw SecurityException.class.getDeclaredConstructor(String.class).newInstance("Security Incident : Failed to build ProcessMessageBuilder.");
                        } catch (Throwable cause) {
                            Throwable cause3 = cause.getCause();
                            if (cause3 != null) {
                                throw cause3;
                            }
                            throw cause;
                        }

                    }
                    com.s.envelope.EnvelopeTemplate envelopeTemplate = (com.s.envelope.EnvelopeTemplate) com.s.registry.BuilderRegistry.entries.get(builder);
                    com.s.ident.Identifier terminalId = this.sessionKey.ids.terminal();
                    com.s.message.MessageBuilder messageBuilder = new com.s.message.MessageBuilder();
                    // Uses the template's endTransaction type, while EnvelopeStep uses the
                    // envelope type with the same template body.
                    messageBuilder.type = envelopeTemplate.types.endTransaction();
                    messageBuilder.id = terminalId;
                    messageBuilder.body = envelopeTemplate.body;
                    messageBuilder.metadata = new com.s.message.MessageMetadata();
                    com.s.message.Message endTransaction = messageBuilder.build();
                    this.host.send(endTransaction);
                    this.machine.moveTo(this.sessionKey.states.ending());
                    message = gateway.authorize(this.sessionKey.ids.terminal());
                    this.host.send(message);
                    break;
                }
                default: {
                    // This path dispatches no decision: buildResult takes its place, and the
                    // machine moves to deciding only after the result is sent.
                    message = decisionBuilder.buildResult(this.sessionKey.ids.terminal(), tlvSet);
                    this.host.send(message);
                    this.machine.moveTo(this.sessionKey.states.deciding());
                    message = gateway.authorize(this.sessionKey.ids.terminal());
                    this.host.send(message);
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a method name from the cipher table through the cached reflective helpers.
    private static void decodeMethodName(char seed, int length, int offset, Object[] result) {
        // Works in two passes over length positions. The first pass turns each encoded char into a
        // long through one cached method and mixes it with its position, key and seed through
        // another. The second pass narrows each value to a char. Inside the loops only the third
        // cached method, invoked with the counter twice, moves counter.index, so both loops rely
        // on that call to end.
        try {
            CipherCounter counter = new CipherCounter();
            long[] values = new long[length];
            counter.index = 0;
            try {
                while (counter.index < length) {
                    int position = counter.index;
                    char encoded = cipherChars[offset + position];
                    Object[] charArgs = {(int) encoded};
                    // MethodCache.lookup yields null until the helper is loaded; load is then
                    // called and its result is used as a Method.
                    Object lookup = MethodCache.lookup(1958654780);
                    if (lookup == null) {
                        lookup = MethodCache.load((char) (TextUtils.indexOf("", "", 0, 0) + 26191),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 25,
                                KeyEvent.normalizeMetaState(0) + 71261, 1819915075, false, "", new Class[]{int.class});
                    }
                    // Invoked with a null receiver, so the loaded helper must be a static method.
                    long charValue = (Long) ((Method) lookup).invoke(null, charArgs);
                    Object[] mixArgs = {charValue, (long) position, key, (int) seed};
                    lookup = MethodCache.lookup(830632643);
                    if (lookup == null) {
                        char c2 = (char) (Color.argb(0, 0, 0, 0) + 51635);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        lookup = MethodCache.load(c2,
                                22 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 70650,
                                692417212, false, "", new Class[]{long.class, long.class, long.class, int.class});
                    }
                    // Each slot gets the value for its own position, so the decoded text keeps the
                    // input order.
                    values[position] = (Long) ((Method) lookup).invoke(null, mixArgs);
                    Object[] stepArgs = {counter, counter};
                    lookup = MethodCache.lookup(-1557599598);
                    if (lookup == null) {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char c2 = (char) (38299
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                        int i3 = TextUtils.getTrimmedLength("") + 42;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        lookup = MethodCache.load(c2, i3,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 25364,
                                -1141904659, false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) lookup).invoke(null, stepArgs);
                }
                // The counter is reset so that the second pass walks the same length positions
                // from zero.
                char[] chars = new char[length];
                counter.index = 0;
                while (counter.index < length) {
                    // Narrowing keeps only the low 16 bits of each long; for example, 0x10041
                    // becomes 0x0041.
                    chars[counter.index] = (char) (int) values[counter.index];
                    Object[] stepArgs = {counter, counter};
                    Object lookup = MethodCache.lookup(-1557599598);
                    if (lookup == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // Looked up under the same identifier as the first pass's stepping helper,
                        // so a helper loaded there is reused here.
                        lookup = MethodCache.load((char) (38300
                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                42 - View.resolveSizeAndState(0, 0, 0),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 25365, -1141904659, false,
                                "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) lookup).invoke(null, stepArgs);
                }
                // The result is passed back through slot 0 of the caller's array.
                result[0] = new String(chars);
            } catch (Throwable e) {
                // Reflective calls wrap failures in InvocationTargetException, so the cause is
                // rethrown when present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the decision for the session terminal from the TLV set and sends it at once; it reads
     * this.sessionKey, so process must have set that field first.
     */
    private void dispatch(com.s.builders.DecisionBuilder addressVerificationMessageBuilder, TlvSet tlvSet) {
        com.s.message.Message emvDecisionBuilder = addressVerificationMessageBuilder.buildDecision(this.sessionKey.ids.terminal(), tlvSet);
        this.host.send(emvDecisionBuilder);
    }

    // Called when the transaction result is already finished.
    public abstract void onFinished();

    /**
     * Erasure makes the cast to T a no-op, so the Throwable leaves unchanged while callers still
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
