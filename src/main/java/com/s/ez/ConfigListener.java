package com.s.ez;

import com.s.outcome.ErrorCode;

/**
 * The transaction's listener: told of an error or of a stop.
 */
public interface ConfigListener {
    void onError(ErrorCode errorCode);

    void onStop();
}
