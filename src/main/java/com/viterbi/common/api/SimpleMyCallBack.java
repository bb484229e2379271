/*
 * Callback for one request: subclasses must write onNext, while onError by default only logs the
 * failure.
 */
package com.viterbi.common.api;

import android.util.Log;

import com.viterbi.common.entitys.APIException;

/** Receives a request's result on the main thread. */
public abstract class SimpleMyCallBack<T> {
    public abstract void onNext(T t);

    public void onError(APIException apiException) {
        Log.w("SimpleMyCallBack", "request failed", apiException);
    }
}
