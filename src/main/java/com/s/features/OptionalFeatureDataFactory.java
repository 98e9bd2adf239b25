package com.s.features;

import android.os.SystemClock;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

@SuppressWarnings("rawtypes")
public final class OptionalFeatureDataFactory implements AuthDataBuilder {

    /**
     * Number of {@link #nextTime()} calls so far.
     */
    public static int mAmount = 0;
    /**
     * Last sampled uptime.
     */
    public static int mTime;

    @Override
    public final Object build(TransactionContext rData) {
        Connect features = rData.getProcessingData().Terminal.selectedCandidate;
        if (features == null) return new OptionalFeatureData();
        return new OptionalFeatureData(features);
    }

    /**
     * Returns the cached uptime, sampled again once every 7,778,364 calls.
     */
    public static int nextTime() {
        if (mAmount++ % 7_778_364 != 0) return mTime;
        return mTime = (int) SystemClock.uptimeMillis();
    }

}
