/*
 * Chooses a kernel configurer for a card transaction by running ordered chains of steps on a
 * TransactionSession. The last step of every chain matches the terminal's AID against the
 * registered configurers. onStart, selectNext and restart each build their own chain and attach it
 * with an OutcomeHandler. That handler rebuilds and reattaches a chain for a TRY_AGAIN outcome
 * (code 1), reruns selectNext for SELECT_NEXT (code 2), and forwards all other outcomes to the
 * session's entry point listener. startSimple builds a short chain that checks the unpredictable
 * number length before selection. Configurers must be registered before a chain reaches
 * ConfigurerSelectionStep, because the map is read only at that moment.
 */
package com.galvevik.kernelselection;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.galvevik.activation.ActivationStep;
import com.galvevik.combination.CombinationStep;
import com.s.l.Subscriber;
import com.galvevik.initialization.InitializationStep;
import com.s.aw.KernelConfigurer;
import com.galvevik.orchestration.Chain;
import com.galvevik.orchestration.FlowController;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.galvevik.preprocessing.PreProcessingStep;
import com.galvevik.selection.FinalSelectionStep;
import com.galvevik.session.TransactionListener;
import com.galvevik.session.TransactionSession;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DefaultKernelSelector implements KernelSelector {
    /**
     * HashMap iteration order is unspecified, so when several keys match in
     * ConfigurerSelectionStep, registration order does not decide which configurer wins; access is
     * not synchronized.
     */
    final HashMap<com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing, KernelConfigurer> configurers = new HashMap<>();

    @Override
    public final void registerConfigurer(com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing aid, KernelConfigurer kernelConfigurer) {
        // Registering again under an equal Billing key replaces the earlier configurer, because
        // HashMap.put overwrites it.
        this.configurers.put(aid, kernelConfigurer);
    }

    @Override
    public final void onStart(TransactionSession session) {
        // Full chain runs initialization, capture, pre-processing, activation, combination, final
        // selection and configurer lookup in that order; outcomes pass through a new
        // OutcomeHandler that wraps the session's entry point listener.
        session.attachListener(new Chain().add(new InitializationStep())
                .add(new CaptureStep()).add(new PreProcessingStep())
                .add(new ActivationStep())
                .add(new CombinationStep())
                .add(new FinalSelectionStep()).add(new ConfigurerSelectionStep()),
                new OutcomeHandler(session.getEntryPointDataListener()));
    }

    @Override
    public final void selectNext(TransactionSession session) {
        // Chain for moving to the next candidate: it skips initialization, pre-processing,
        // activation and combination, captures the data again, then reruns final selection and
        // configurer lookup; OutcomeHandler calls this on outcome code 2.
        session.attachListener(new Chain().add(new CaptureStep())
                .add(new FinalSelectionStep()).add(new ConfigurerSelectionStep()),
                new OutcomeHandler(session.getEntryPointDataListener()));
    }

    @Override
    public final void startSimple(TransactionSession session) {
        // Uses build with no OutcomeHandler, so this chain's outcomes skip the switch in
        // onOutcome; DataLengthCheckStep fails the chain unless the unpredictable number is
        // exactly 4 bytes long.
        session.build(new Chain().add(new InitializationStep())
                .add(new DataLengthCheckStep()).add(new ConfigurerSelectionStep()));
    }

    @Override
    public final void restart(TransactionSession session) {
        // Restart skips initialization, pre-processing and combination, but unlike selectNext it
        // runs activation again.
        Chain chain = new Chain<>().add(new CaptureStep())
                .add(new ActivationStep())
                .add(new FinalSelectionStep()).add(new ConfigurerSelectionStep());
        // The flag is set before the chain is attached, so it is already true when the chain's
        // steps run.
        session.getProcessingData().secondaryRequestFollows = true;
        session.attachListener(chain, new OutcomeHandler(session.getEntryPointDataListener()));
    }


    /**
     * Wraps the entry point listener: onOutcome is intercepted and every other callback goes
     * unchanged to delegate.
     */
    final class OutcomeHandler implements TransactionListener {
        private static final byte[] encoded = {};
        private static final int seed;
        private final TransactionListener delegate;

        static {
            seed = 156;
        }

        public OutcomeHandler(TransactionListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void onOutcome(TransactionSession session, TransactionOutcome outcome) {
            try {
                OutcomeType type = outcome.getType();
                // The OutcomeTypeMapping table turns the reflected index into 1 for TRY_AGAIN, 2
                // for SELECT_NEXT, 3 for END_APPLICATION and 0 for any other type.
                int[] switchMap = OutcomeTypeMapping.$SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;
                int typeIndex;
                // the accessor name is decoded at runtime and invoked reflectively
                try {
                    byte seedByte = (byte) 0;
                    byte lengthSeed = (byte) seedByte;
                    Object[] result = new Object[1];
                    decodeName(seedByte, lengthSeed, (byte) lengthSeed, result);
                    // The Integer returned by the reflected accessor is used directly as the index
                    // into switchMap.
                    typeIndex = (Integer) OutcomeType.class.getMethod((String) result[0], null).invoke(type, null);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the invoked method in
                    // InvocationTargetException, so the cause is rethrown to surface the original
                    // exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Cases 1 and 2 return after scheduling new work, so the outcome is not forwarded;
                // case 3 and unmapped types (code 0) fall through to the forwarding call at the
                // end.
                switch (switchMap[typeIndex]) {
                    case 1:
                        {
                            Object[] objArr = {outcome, outcome.getParams().getStart()};
                            // The order matters: finish the current run, reset processing state
                            // (secondary request flag, terminal selection, connected), store the
                            // outcome parameters, and only then attach a fresh chain.
                            session.complete();
                            ProcessingData processingData = session.getProcessingData();
                            processingData.secondaryRequestFollows = true;
                            processingData.Terminal.clearSelection();
                            processingData.connected();
                            session.getProcessingData().outcome = outcome.getParams();
                            DefaultKernelSelector selector = DefaultKernelSelector.this;
                            // This is restart's chain plus CombinationStep; the inner-class steps
                            // and handler are created through the enclosing selector instance.
                            session.attachListener(new Chain().add(selector.new CaptureStep())
                                    .add(new ActivationStep())
                                    .add(new CombinationStep())
                                    .add(new FinalSelectionStep())
                                    .add(selector.new ConfigurerSelectionStep()),
                                    selector.new OutcomeHandler(session.getEntryPointDataListener()));
                            return;
                        }
                    case 2:
                        {
                            Object[] objArr = {outcome, outcome.getParams().getStart()};
                            // After connected() is called on the processing data, selectNext
                            // attaches the shorter chain.
                            session.getProcessingData().connected();
                            DefaultKernelSelector.this.selectNext(session);
                            return;
                        }
                    case 3:
                        {
                            // END_APPLICATION gets no special handling beyond this read; the
                            // outcome is forwarded below like an unmapped type.
                            outcome.getParams().getStart();
                            break;
                        }
                    default:
                        break;
                }
                // Forwards the outcome to the session's own listener, not to delegate.
                session.getEntryPointDataListener().onOutcome(session, outcome);
            } catch (Throwable thrown) {
                // sneakyThrow lets checked throwables, including reflection failures, escape a
                // method that does not declare them; it always throws and never returns.
                throw sneakyThrow(thrown);
            }
        }

        // rebuilds a name from the encoded byte table
        private static void decodeName(int valueSeed, byte indexSeed, int lengthSeed, Object[] result) {
            // The token length falls as lengthSeed grows, and the start values for counter and
            // cursor come from the other two seeds.
            int decryptedLength = 7 - lengthSeed * 2;
            int counter = 111 - valueSeed * 4;
            int cursor = 4 - indexSeed * 2;
            byte[] alphabet = encoded;
            byte[] token = new byte[decryptedLength];
            decode: {
                int position;
                int step;
                int written;
                if (alphabet == null) {
                    position = cursor;
                    step = decryptedLength;
                    written = 0;
                } else {
                    int slot = 0;
                    written = slot + 1;
                    token[slot] = (byte) counter;
                    if (written == decryptedLength) {
                        break decode;
                    }
                    step = alphabet[cursor];
                    position = cursor;
                    cursor = counter;
                }
                while (true) {
                    position++;
                    cursor = cursor + step - 1;
                    int slot = written;
                    written = slot + 1;
                    token[slot] = (byte) cursor;
                    if (written == decryptedLength) {
                        break;
                    }
                    step = alphabet[position];
                }
            }
            // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to a char
            // whose high byte is zero.
            result[0] = new String(token, 0);
        }


        /**
         * This callback and the remaining ones pass straight to delegate with no interception.
         */
        @Override
        public final void onUiRequest(TransactionSession session, UiRequest uiRequest) {
            delegate.onUiRequest(session, uiRequest);
        }

        @Override
        public final void onExtendedLoggingDataRequest(ExtendedLoggingDataRequest extendedLoggingDataRequest, Function1<? super ExtendedLoggingDataResponse, Unit> response) {
            delegate.onExtendedLoggingDataRequest(extendedLoggingDataRequest, response);
        }

        @Override
        public final void onDataStorageRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> response) {
            delegate.onDataStorageRequest(request, response);
        }

        @Override
        public final TerminalCAPublicKey getCaPublicKey(TransactionSession session, String rid, String index) {
            return delegate.getCaPublicKey(session, rid, index);
        }

        /**
         * The cast to the erased type variable is unchecked, so the compiler accepts throwing any
         * Throwable without a throws clause.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Stores whatever the flow controller's provider returns as the captured data, then lets the
     * chain proceed.
     */
    public final class CaptureStep implements Step {
        /**
         * Static fields shared by all instances and used only by nextStartTime; access is not
         * synchronized.
         */
        public static int cachedStartTime;
        public static int callCount;

        @Override
        public final void subscribe(Subscriber subscriber, Object from) {
            Step.DefaultImpls.attach(this, subscriber, (FlowController) from);
        }

        @Override
        public final void execute(FlowController flowController) {
            flowController.getProcessingData().capturedData = flowController.getProvider().provide();
            flowController.proceed();
        }

        // refreshes the cached process start time once every 5793765 calls
        public static int nextStartTime() {
            int count = callCount;
            // Worked example: on the first call the count is 0 and the remainder is 0, so the
            // start time is read; calls with counts 1 to 5793764 return the cached value; the call
            // with count 5793765 reads it again. After the int counter wraps negative, remainders
            // are zero or negative, so a read still happens only on multiples.
            int remainder = count % 5793765;
            callCount = count + 1;
            if (remainder != 0) {
                return cachedStartTime;
            }
            // getStartElapsedRealtime returns a long in milliseconds, and the cast to int keeps
            // only its low 32 bits.
            return cachedStartTime = (int) android.os.Process.getStartElapsedRealtime();
        }
    }

    /**
     * Passes only when the processing data's unpredictable number is exactly expected bytes long.
     */
    final class DataLengthCheckStep implements Step {
        private final int expected;

        public DataLengthCheckStep() {
            expected = 4;
        }

        @Override
        public final void subscribe(Subscriber subscriber, Object from) {
            Step.DefaultImpls.attach(this, subscriber, (FlowController) from);
        }

        @Override
        public final void execute(FlowController flowController) {
            ProcessingData processingData = flowController.getProcessingData();
            // For example, 4 bytes proceeds; 0 or 8 bytes takes the failure path below.
            if (expected == processingData.unpredictableNumberBytes().length) {
                flowController.proceed();
                return;
            }
            // On a mismatch the chain fails through the flow controller, which must also implement
            // RuleRunner for the cast to succeed.
            Object[] objArr = new Object[]{processingData.unpredictableNumberBytes().length};
            ((RuleRunner) flowController).fail(null);
        }
    }

    /**
     * Looks up a configurer whose Billing key matches the terminal AID and hands the session to
     * it.
     */
    final class ConfigurerSelectionStep implements Step {
        public ConfigurerSelectionStep() {
        }

        @Override
        public final void subscribe(Subscriber subscriber, Object from) {
            Step.DefaultImpls.attach(this, subscriber, (FlowController) from);
        }

        @Override
        public final void execute(FlowController flowController) {
            // This cast requires the chain to be run by a TransactionSession acting as its flow
            // controller.
            TransactionSession session = (TransactionSession) flowController;
            Map<com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing, KernelConfigurer> inputMap = (Map) DefaultKernelSelector.this.configurers;
            Map matchingConfigurers = new LinkedHashMap<>();
            // Keeps every entry for which aidStartsWith accepts the key's Billing field; the
            // LinkedHashMap preserves the HashMap's iteration order among matches.
            for (Map.Entry entry : inputMap.entrySet()) {
                if (session.getProcessingData().Terminal
                        .aidStartsWith(((com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing) entry.getKey()).Billing)) {
                    matchingConfigurers.put(entry.getKey(), entry.getValue());
                }
            }
            KernelConfigurer configurer;
            // If several entries match, the first one in hash iteration order is chosen.
            if (!matchingConfigurers.keySet().isEmpty()) {
                Object[] objArr = new Object[]{((com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing) CollectionsKt.first(matchingConfigurers.keySet())).Connect_3};
                configurer = (KernelConfigurer) matchingConfigurers.get(CollectionsKt.first(matchingConfigurers.keySet()));
            } else {
                configurer = null;
            }
            // When nothing matches, the chain fails and no configurer runs.
            if (configurer == null) {
                ((RuleRunner) flowController).fail(null);
                return;
            }
            // On success this step does not call proceed itself; it passes control to configure
            // with the session.
            configurer.configure(session);
        }
    }
}
