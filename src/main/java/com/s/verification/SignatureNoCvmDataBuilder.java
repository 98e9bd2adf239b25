package com.s.verification;

import com.s.cvm.CvmData;
import com.s.signature2.SignatureNoCvmData;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.StepContext;

/** Step data of the signature fork, from the card's CVM requests and the terminal's qualifiers. */
public final class SignatureNoCvmDataBuilder implements AuthDataBuilder {
    @Override
    public Object create(StepContext context) {
        CvmData data = (CvmData) context.data();
        return new SignatureNoCvmData(data.connection.isSignatureRequested(), data.cvm.isSignatureSupported(),
                data.connection.isCvmFallbackToSignatureAllowed(), data.cvm.isConsumerDeviceCvmSupported(),
                data.connection.isCvmFallbackToNoCvmAllowed(), !data.cvm.isCvmRequired(), false);
    }
}
