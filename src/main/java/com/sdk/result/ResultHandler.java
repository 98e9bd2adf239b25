package com.sdk.result;

import com.sdk.message.ErrorResult;

/**
 * Calls onError for an ErrorResult, onSuccess for a DataResult or ResponseApdu and onOther for
 * anything else, once, from the constructor.
 */
public abstract class ResultHandler {

    public ResultHandler(Object result) {
        if (result instanceof ErrorResult) {
            onError();
        } else if (result instanceof DataResult || result instanceof ResponseApdu) {
            onSuccess();
        } else {
            onOther();
        }
    }

    public abstract void onError();

    public abstract void onSuccess();

    public abstract void onOther();
}
