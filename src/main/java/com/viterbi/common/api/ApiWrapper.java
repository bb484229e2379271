/*
 * Runs blocking GET requests through one shared OkHttp client, wrapped in Observables that do the
 * work only when subscribed, so the caller chooses the thread. Both public methods go through get,
 * which rejects answers that are not 2xx, and get passes each URL through withHost, which can send
 * every request to another server.
 */
package com.viterbi.common.api;

import com.google.gson.Gson;
import com.viterbi.common.entitys.APIException;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain GET requests. The system property api.host (e.g. http://127.0.0.1:8089), when set, replaces
 * the scheme, host and port of every URL.
 */
public class ApiWrapper {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Gson gson = new Gson();

    /** The JSON answer as plain objects: lists, maps, strings, numbers. */
    public Observable<Object> commonRequest_get_object(String url) {
        return Observable.fromCallable(() -> {
            try (ResponseBody body = get(url)) {
                // With Object as the target, Gson gives maps, lists, strings, booleans, and
                // numbers as Double. Try-with-resources closes the body after parsing.
                return gson.fromJson(body.charStream(), Object.class);
            }
        });
    }

    /** The answer's bytes, read before they reach the main thread. */
    public Observable<ResponseBody> commonRequest_get_responseBody(String url) {
        return Observable.fromCallable(() -> {
            try (ResponseBody body = get(url)) {
                // The whole body is read into memory here, so the network body can be closed and
                // the copy used later on any thread.
                return ResponseBody.create(body.bytes(), body.contentType());
            }
        });
    }

    private ResponseBody get(String url) throws IOException, APIException {
        Response response = CLIENT.newCall(new Request.Builder().url(withHost(url)).build()).execute();
        if (!response.isSuccessful()) {
            // Closing releases the connection; the status code can still be read afterwards.
            response.close();
            // The message shows the URL as it was given, not the rewritten one.
            throw new APIException("HTTP " + response.code() + " for " + url, null);
        }
        return response.body();
    }

    static String withHost(String url) {
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        HttpUrl base = HttpUrl.get(host);
        // The path and query are kept; only the scheme, host and port come from api.host.
        // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
        // URL.
        return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
