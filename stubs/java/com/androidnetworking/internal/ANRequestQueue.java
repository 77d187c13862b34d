// Stands in for com.androidnetworking.internal.ANRequestQueue (Fast Android Networking): the running
// requests, so that they can be cancelled by tag.
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ANRequestQueue {
    private static final ANRequestQueue sInstance = new ANRequestQueue();
    private final Set<ANRequest> mCurrentRequests = ConcurrentHashMap.newKeySet();

    public static ANRequestQueue getInstance() {
        return sInstance;
    }

    public void addRequest(ANRequest request) {
        // Only records the request here; the library's addRequest also numbers it and submits it
        // to an executor.
        mCurrentRequests.add(request);
    }

    public void finish(ANRequest request) {
        mCurrentRequests.remove(request);
    }

    public void cancelRequestWithGivenTag(Object tag, boolean forceCancel) {
        for (ANRequest request : mCurrentRequests) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel(forceCancel);
                mCurrentRequests.remove(request);
            }
        }
    }
}
