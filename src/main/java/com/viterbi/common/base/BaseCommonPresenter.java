/*
 * Base presenter that holds its view, a request wrapper and a Gson instance. newMyConsumer runs a
 * request on the I/O scheduler and hands its result or failure to the callback on the main thread.
 */
package com.viterbi.common.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.viterbi.common.api.ApiWrapper;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.entitys.APIException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** A presenter that runs requests off the main thread and reports back on it. */
public class BaseCommonPresenter<V extends BaseView> implements BasePresenter {
    protected V view;
    protected ApiWrapper mApiWrapper = new ApiWrapper();
    protected Gson mGson = new Gson();

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    protected <T> void newMyConsumer(Observable<T> request, SimpleMyCallBack<T> callBack) {
        // Posting through a Handler on the main looper makes both callbacks run on the main
        // thread. An error that is not already an APIException is wrapped, and a null message
        // becomes the text "null".
        request.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(callBack::onNext, e -> callBack.onError(e instanceof APIException
                        ? (APIException) e : new APIException(String.valueOf(e.getMessage()), e)));
    }
}
