/*
 * Sends the stored unit code over BLE to one card, then records that card's MAC and reports the
 * outcome to the user by toast. getInstance hands out one shared connector. connect runs a single
 * Rx chain: it opens a connection, writes the bytes, keeps the first result and moves to the main
 * thread, then shows the success or failure toast.
 */
package com.qualetro.kone.blecard;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.polidea.rxandroidble.RxBleDevice;
import com.qualetro.kone.activity.BleCardActivity;
import com.qualetro.kone.common.ToastUtil;
import com.qualetro.kone.popuwindow.ActivateCardPopup;
import com.qualetro.util.PrefUtil;

import java.nio.charset.StandardCharsets;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Activates a card: connects to it and writes the user's unit code (preference CALLINFO) to its
 * characteristic BleCardActivity.bleServiceUuid.
 */
public class BleCardConnector {

    private static BleCardConnector instance;

    /**
     * Neither argument is used: the first call makes the instance and every later call returns
     * that same one.
     */
    public static synchronized BleCardConnector getInstance(Context context, RxBleDevice device) {
        if (instance == null) {
            instance = new BleCardConnector();
        }
        return instance;
    }

    public void connect(Context context, RxBleDevice device, Activity activity) {
        // An unset CALLINFO reads as an empty string, so an empty byte array is written in that
        // case.
        byte[] unitCode = PrefUtil.getString("CALLINFO", context).getBytes(StandardCharsets.UTF_8);
        // take(1) unsubscribes after the first write result, which lets RxAndroidBle drop the
        // connection; without it the link would stay open.
        device.establishConnection(false)
                .flatMap(connection -> connection.writeCharacteristic(BleCardActivity.bleServiceUuid, unitCode))
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(written -> {
                    // Upper-cased here, so a card list that compares against it must upper-case
                    // its card numbers too.
                    ActivateCardPopup.activatedMac = device.getMacAddress().toUpperCase();
                    ToastUtil.show(activity, "蓝牙卡激活成功");
                }, throwable -> {
                    Log.w("PreConn", "activation failed", throwable);
                    ToastUtil.show(activity, "蓝牙卡激活失败");
                });
    }
}
