/*
 * Lazily builds one shared Volley request queue; the synchronized getInstance stops racing first
 * calls from creating two, and later calls ignore their context.
 */
package com.renlalia;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class SingletonRequestQueue {
    private static SingletonRequestQueue instance;
    private final RequestQueue mRequestQueue;

    private SingletonRequestQueue(Context context) {
        // The application context keeps the long-lived queue from holding a caller's Activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized SingletonRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new SingletonRequestQueue(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
