// Stands in for com.androidnetworking.AndroidNetworking (Fast Android Networking): GET requests by tag.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.ANRequestQueue;

public class AndroidNetworking {
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /** Cancels every running request with this tag; their listeners are not called. */
    public static void cancel(Object tag) {
        ANRequestQueue.getInstance().cancelRequestWithGivenTag(tag, false);
    }
}
