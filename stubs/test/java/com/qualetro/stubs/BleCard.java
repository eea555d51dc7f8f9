/*
 * Stand-in for the Bluetooth card (a device), through Robolectric's Bluetooth shadows: it advertises
 * as AJCARD to a running scan, accepts the app's connection, offers its writable characteristic
 * (BleCardActivity.bleServiceUuid) and keeps what the app wrote.
 */
package com.qualetro.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;

import com.qualetro.kone.activity.BleCardActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleCard {

    private static final String NAME = "AJCARD";
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private BluetoothGatt gatt;

    public BleCard(Context context, String mac) {
        adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(NAME);
    }

    /** Advertises to every scan that is running; false while none is. */
    public boolean advertise() {
        List<ScanCallback> scans = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] advertisement = new byte[name.length + 2];
        advertisement[0] = (byte) (name.length + 1);
        advertisement[1] = 0x09; // complete local name
        System.arraycopy(name, 0, advertisement, 2, name.length);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement);
        for (ScanCallback scan : scans) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    new ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos()));
        }
        return !scans.isEmpty();
    }

    /** Accepts the app's connection and offers the card's service; false while the app has not connected. */
    public boolean acceptConnection() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty()) {
            return false;
        }
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleCardActivity.bleServiceUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return true;
    }

    /** What the app wrote to the card, or null while nothing is. */
    public byte[] written() {
        return gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
    }
}
