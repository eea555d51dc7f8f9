/*
 * Lets the user activate a BLE card. Clicking the activate view checks the stored card count and,
 * if it is positive, starts a five-second low-latency scan for devices named "AJCARD" through the
 * application's shared RxBleClient. The first scan result stops the scan, records the device's MAC
 * address and hands the device to BleCardConnector to connect. scanSubscription doubles as the
 * scanning flag: it is non-null while a scan runs, and the doOnUnsubscribe hook resets it to null
 * on each unsubscribe. Permission results are routed through EasyPermissions, which offers the app
 * settings dialog when location access is permanently denied.
 */
package com.qualetro.kone.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.qualetro.app.App;
import com.qualetro.kone.R;
import com.qualetro.kone.base.BaseActivity;
import com.qualetro.kone.blecard.BleCardConnector;
import com.qualetro.util.PrefUtil;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.exceptions.BleScanException;
import com.polidea.rxandroidble.scan.ScanFilter;
import com.polidea.rxandroidble.scan.ScanSettings;
import com.polidea.rxandroidble.scan.ScanResult;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BleCardActivity extends BaseActivity implements View.OnClickListener,EasyPermissions.PermissionCallbacks{

    private ImageView activeCardView;
    private ImageView backView;
    /**
     * Non-null only while a scan is subscribed; isScanning tests it and clearScanSubscription
     * resets it.
     */
    private Subscription scanSubscription;
    public static final UUID bleServiceUuid = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    /**
     * Wall-clock milliseconds of the last scan hit; being static, it outlives this activity
     * instance.
     */
    public static long lastScanTime;

    private String macAddress;
    private RxBleDevice bleDevice;
    private Context context;
    private RxBleClient bleClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_card);
        this.context= this;
        activeCardView = this.findViewById(R.id.activeBleCard);
        activeCardView.setOnClickListener(this);

        backView= this.findViewById(R.id.bcard_back);
        backView.setOnClickListener(this);

        App application = (App) this.getApplicationContext();
        // The client is taken from the Application object, so every activity that does the same
        // shares one BLE client.
        bleClient = application.bleClient;

    }

    @Override
    protected void onDestroy() {
        // Stops a running scan so its main-thread callbacks do not reach an activity that is being
        // destroyed.
        if (isScanning()) {
            scanSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.activeBleCard:
                // The stored count is parsed as an int below; a value of 0 or less only logs and
                // starts no scan.
                String bcards_size = PrefUtil.getString("BCARDS_SIZE", this.getApplicationContext());
                Log.i( "bletest","get a bcard---"+bcards_size);
                String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
                // requestPermissions returns at once; the user's answer arrives later through
                // onRequestPermissionsResult, while this method goes on to the scan decision.
                if (EasyPermissions.hasPermissions(this.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Log.i( "bletest","has permission---");
                }else{
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this,"激活蓝牙需要定位权限",
                            123, perms);
                }
                if(Integer.parseInt(bcards_size)>0){
                    toggleScan();
                }else{
                    Log.i("bletest","get a bcard");
                }
                break;
            case R.id.bcard_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Acts as a toggle: a call while a scan is active stops it instead of starting a second one.
     */
    private void toggleScan() {
        Log.i("PreConn", "hello find");

        if (isScanning()) {
            Log.i("PreConn", "scanning.. unsubscribe");
            scanSubscription.unsubscribe();
        } else {
            Log.i("PreConn", "no scanning.. don't need unsubscribe");

            final ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build();

            final ScanFilter scanFilter = new ScanFilter.Builder()
                    .setDeviceName("AJCARD")
                    .build();


            // take(5 s) ends the scan after five seconds even if nothing matches, results are
            // delivered on the main thread so the toast and connection setup run there, and
            // doOnUnsubscribe nulls the field so isScanning turns false.
            scanSubscription = bleClient.scanBleDevices(scanSettings, scanFilter)
                    .take(5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe(() -> clearScanSubscription())
                    .subscribe(scanResult -> onScanResult(scanResult), throwable -> onScanError(throwable));
        }
    }



    /**
     * With CALLBACK_TYPE_ALL_MATCHES several results could arrive, but the unsubscribe below stops
     * further delivery, so the first matching device is the one used.
     */
    private void onScanResult(ScanResult result) {

        Log.i("PreConn", "hello displayy  the result--" + result);

        String name = result.getBleDevice().getName();
        Log.i( "PreConn", "--name---" + name);
        macAddress = result.getBleDevice().getMacAddress();
        result.getScanRecord().getBytes();
        Log.i( "PreConn", name);

       // Unsubscribing fires doOnUnsubscribe, which calls clearScanSubscription, so the isScanning
       // value logged next is false.
       scanSubscription.unsubscribe();
       Log.i( "PreConn", "hello scan disconnect"+isScanning());

       // connectToDevice reads macAddress, so the field must be assigned above before this call.
       connectToDevice();
        lastScanTime=System.currentTimeMillis();
    }

    /**
     * Errors that are not BleScanException end the scan without any message to the user.
     */
    private void onScanError(Throwable throwable) {
        Log.i( "PreConn", "hello failde");
        scanSubscription.unsubscribe();
        if (throwable instanceof BleScanException) {
            showScanError(((BleScanException) throwable));
        }



    }

    /**
     * Maps the exception's reason code to a message, then writes it to the log with the exception
     * and shows it as a short toast; unknown codes get a generic text.
     */
    private void showScanError(BleScanException throwable) {
        String message;
        final int errorCode = throwable.getReason();
        switch (errorCode) {
            case BleScanException.BLUETOOTH_NOT_AVAILABLE:
                message = "Bluetooth is not available";
                break;
            case BleScanException.BLUETOOTH_DISABLED:
                message = "Enable bluetooth and try again";
                break;
            case BleScanException.LOCATION_PERMISSION_MISSING:
                message = "定位权限未打开";
                break;
            case BleScanException.LOCATION_SERVICES_DISABLED:
                message = "请打开定位服务";
                break;
            case BleScanException.SCAN_FAILED_ALREADY_STARTED:
                message = "Scan with the same filters is already started";
                break;
            case BleScanException.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                message = "Failed to register application for bluetooth scan";
                break;
            case BleScanException.SCAN_FAILED_FEATURE_UNSUPPORTED:
                message = "Scan with specified parameters is not supported";
                break;
            case BleScanException.SCAN_FAILED_INTERNAL_ERROR:
                message = "Scan failed due to internal error";
                break;
            case BleScanException.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES:
                message = "Scan cannot start due to limited hardware resources";
                break;
            case BleScanException.UNDOCUMENTED_SCAN_THROTTLE:
                // scans throttled by the system; the exception carries the time of the next allowed scan
                message = String.format(
                        Locale.getDefault(),
                        "Android 7+ does not allow more scans. Try in %d seconds",
                        secondsUntil(throwable.getRetryDateSuggestion())
                );
                break;
            default:
                message = "Unable to start scanning";
                break;
        }
        Log.w("EXCEPTION", message, throwable);
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts the gap to the suggested retry date into whole seconds, truncating: a date 30,500
     * ms ahead gives 30, and a date already passed gives zero or a negative number.
     */
    private long secondsUntil(Date futureDate) {
        return TimeUnit.MILLISECONDS.toSeconds(futureDate.getTime() - System.currentTimeMillis());
    }

    private void clearScanSubscription() {
        scanSubscription = null;
    }

    private boolean isScanning() {
        return scanSubscription != null;
    }


    /**
     * Resolves the device from the MAC recorded in onScanResult and passes it, together with this
     * activity, to the connector obtained from getInstance.
     */
    private void connectToDevice(){
        bleDevice= bleClient.getBleDevice(macAddress);
        Log.i("PreConn", "mac conn: " + macAddress);
        BleCardConnector connector = BleCardConnector.getInstance(this.context,bleDevice);
        connector.connect(this.context,bleDevice,this);
    }

    /**
     * Forwarding lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied
     * below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Granting does nothing here; the user must click the activate view again to scan.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }


}
