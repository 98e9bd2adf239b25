package com.s.cardprofile;

/** What a mobile device reported of its confirmation code verification. */
public final class ProMobileCvmData {
    public boolean ccvPerformedAndFailed;
    public boolean ccvPerformed;
}
