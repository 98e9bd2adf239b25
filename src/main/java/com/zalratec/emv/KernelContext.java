/*
 * Gathers the state shared by the steps of one kernel run. The service source and the three
 * configurations are fixed when the context is built. The CA, issuer and ICC keys, the response
 * records and the output stay public and mutable, so steps fill or replace them as the run goes
 * on. States and Events supply the string ids that states and handlers are registered under.
 */
package com.zalratec.emv;

import com.gardatia.tags.TlvRecord;
import com.sdk.keys.CertifiedKey;
import com.zalratec.config.TerminalConfig;
import com.zalratec.config.TransactionConfig;
import com.zalratec.output.KernelOutput;
import com.zalratec.service.ServiceSource;

import java.util.ArrayList;
import java.util.List;

/** State one kernel run shares between its steps: the configuration, keys and card responses. */
public class KernelContext {
    public final ServiceSource source;
    public final TerminalConfig terminalConfig;
    public final KernelConfig kernelConfig;
    public final TransactionConfig transactionConfig;
    /**
     * The three keys are null until a step sets them.
     */
    public CertifiedKey caPublicKey;
    public CertifiedKey issuerPublicKey;
    public CertifiedKey iccPublicKey;
    /**
     * Starts empty rather than null, so steps can append records without first creating the list.
     */
    public List<TlvRecord> responseRecords = new ArrayList<>();
    public final States states = new States();
    public final Events events = new Events();
    /**
     * Starts as an empty outcome, which a step may replace.
     */
    public KernelOutput output = new KernelOutput();

    /** Ids of the kernel's states. */
    public static final class States {
        public String startState() {
            return "START";
        }

        public String processState() {
            return "PROCESS";
        }

        public String finishState() {
            return "FINISH";
        }
    }

    /** Ids of the events the states take. */
    public static final class Events {
        /**
         * This shares the text START with the start state without clashing: state ids key
         * StateMachine's map, and event ids key each State's handler map.
         */
        public String startEvent() {
            return "START";
        }

        public String errorEvent() {
            return "ERROR";
        }

        public String responseEvent() {
            return "RESPONSE";
        }
    }

    public KernelContext(ServiceSource source, TerminalConfig terminalConfig, KernelConfig kernelConfig, TransactionConfig transactionConfig) {
        this.source = source;
        this.terminalConfig = terminalConfig;
        this.kernelConfig = kernelConfig;
        this.transactionConfig = transactionConfig;
    }
}
