/*
 * Holds the application Context passed to init(), which must run first, because getContext()
 * throws NullPointerException until a Context is stored.
 */
package com.example.httplibrary;

import android.content.Context;

/**
 * common method
 */

public class HttpToos {

    //Application Context
    private static Context context;

    public static void init(Context context){
        HttpToos.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if(context == null)
            throw new NullPointerException("unknown error");
        return context;
    }

    private static long lastClickTime;

}
