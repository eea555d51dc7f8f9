package com.qualetro.kone.base;

public interface ResponseListener {

    /**
     * @param response the body of the answer, or null when the request failed
     * @param requestTag the tag the request was made with
     */
    void onResponse(String response, int requestTag);
}
