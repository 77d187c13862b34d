// Stands in for com.androidnetworking.common.ANRequest (Fast Android Networking), doing the HTTP work
// with OkHttp and answering on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.ANRequestQueue;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {
    private static final OkHttpClient sHttpClient = new OkHttpClient();

    private final String mUrl;
    private final Object mTag;
    private volatile boolean isCancelled;
    private Call call;

    private ANRequest(GetRequestBuilder builder) {
        mUrl = builder.mUrl;
        mTag = builder.mTag;
    }

    public Object getTag() {
        return mTag;
    }

    /** Stops the request; its listener is not called. */
    public void cancel(boolean forceCancel) {
        // Unlike Fast Android Networking, whose cancel reports a cancellation ANError to onError
        // when nothing was delivered yet, nothing is reported here; forceCancel is ignored.
        isCancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    /** Runs the GET in the background; a 2xx body goes to onResponse, anything else to onError. */
    public void getAsString(final StringRequestListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(mUrl).build();
        } catch (IllegalArgumentException e) {
            deliver(listener, null, new ANError(e));
            return;
        }
        call = sHttpClient.newCall(request);
        ANRequestQueue.getInstance().addRequest(this);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(listener, null, new ANError(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    String body = r.body().string();
                    if (r.isSuccessful()) {
                        deliver(listener, body, null);
                    } else {
                        // Status and body go only into the message here, while the library's
                        // ANError exposes them through getErrorCode and getErrorBody.
                        deliver(listener, null, new ANError("HTTP " + r.code() + ": " + body));
                    }
                } catch (IOException e) {
                    deliver(listener, null, new ANError(e));
                }
            }
        });
    }

    private void deliver(final StringRequestListener listener, final String body, final ANError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ANRequestQueue.getInstance().finish(ANRequest.this);
                if (isCancelled) {
                    return;
                }
                if (error == null) {
                    listener.onResponse(body);
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final String mUrl;
        private Object mTag;

        public GetRequestBuilder(String url) {
            mUrl = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            mTag = tag;
            return this;
        }

        /** The stand-in runs every request at once, so the priority changes nothing. */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
