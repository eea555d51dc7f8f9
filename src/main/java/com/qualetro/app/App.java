/*
 * Application subclass that builds one RxBleClient when the process starts and shares it with
 * screens through the public bleClient field.
 */
package com.qualetro.app;

import android.app.Application;

import com.polidea.rxandroidble.RxBleClient;

public class App extends Application {

    public RxBleClient bleClient;

    @Override
    public void onCreate() {
        super.onCreate();
        bleClient = RxBleClient.create(this);
    }
}
