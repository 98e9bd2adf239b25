package com.s.ds;

import com.sdk.logging.GsonHolder;

public final class SdkUtils {

    public static int cachedTid = 0;
    public static int counter = 0;

    public static final String toJson(Object object) {
        return GsonHolder.INSTANCE.getGson().toJson(object);
    }

    // Refreshes the cached thread id only once every 5881555 calls.
    public static synchronized int nextThreadId() {
        // The first call, at counter 0, always reads the id. Calls in between return the calling
        // thread's own id.
        if(counter++ % 5881555 == 0) {
            cachedTid = android.os.Process.myTid();
            return cachedTid;
        } else {
            return android.os.Process.myTid();
        }
    }
}
