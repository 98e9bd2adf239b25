package com.s.ez;

import com.payment.handler.ResultSource;
import com.payment.result.Outcome;
import com.s.fa.CvmMethod;
import com.s.outcome.ErrorCode;

/**
 * The transaction's listener: told of an error or of a stop. A flow's listener also gives the
 * outcome and CVM the flow maps, and where its results come from; each listener implements the
 * members it serves.
 */
public interface ConfigListener {
    default void onError(ErrorCode errorCode) {
    }

    default void onStop() {
    }

    default ResultSource source() {
        return null;
    }

    default Outcome outcome() {
        return null;
    }

    default CvmMethod cvm() {
        return null;
    }
}
