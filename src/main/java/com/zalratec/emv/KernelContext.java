package com.zalratec.emv;

import com.gardatia.tags.TlvRecord;
import com.sdk.keys.CertifiedKey;
import com.zalratec.config.TerminalConfig;
import com.zalratec.config.TransactionConfig;
import com.zalratec.service.ServiceSource;

import java.util.ArrayList;
import java.util.List;

/** State one kernel run shares between its steps: the configuration, keys and card responses. */
public class KernelContext {
    public final ServiceSource source;
    public final TerminalConfig terminalConfig;
    public final KernelConfig kernelConfig;
    public final TransactionConfig transactionConfig;
    public CertifiedKey caPublicKey;
    public CertifiedKey issuerPublicKey;
    public CertifiedKey iccPublicKey;
    public List<TlvRecord> responseRecords = new ArrayList<>();

    public KernelContext(ServiceSource source, TerminalConfig terminalConfig, KernelConfig kernelConfig, TransactionConfig transactionConfig) {
        this.source = source;
        this.terminalConfig = terminalConfig;
        this.kernelConfig = kernelConfig;
        this.transactionConfig = transactionConfig;
    }
}
