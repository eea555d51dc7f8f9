package com.qualetro.kone.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;

import com.qualetro.Host;
import com.qualetro.kone.R;
import com.qualetro.kone.popuwindow.ActivateCardPopup;
import com.qualetro.stubs.BleCard;
import com.qualetro.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class BleCardActivityTest {

    /**
     * The single permission these tests grant, deny or expect to be requested.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private Application app;
    /**
     * Robolectric's shadowed adapter, switched on or off per test before and during the run.
     */
    private BluetoothAdapter adapter;
    private BleCardActivity activity;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        Host.signIn(app);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
    }

    /**
     * Must run before anything touches activity. It only grants and never denies, so tests that
     * need a denial call denyPermissions themselves.
     */
    private void open(boolean located, boolean bluetoothOn) {
        if (located) {
            shadowOf(app).grantPermissions(LOCATION);
        }
        shadowOf(adapter).setEnabled(bluetoothOn);
        activity = Robolectric.buildActivity(BleCardActivity.class).setup().get();
    }

    private void activate() {
        activity.findViewById(R.id.activeBleCard).performClick();
    }

    /**
     * A registered scan callback on the shadow scanner means an LE scan is in progress, and none
     * means it is stopped.
     */
    private boolean scanning() {
        return !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty();
    }

    /**
     * Traces the whole path. The card advertises and accepts the connection, then receives the
     * CALLINFO bytes "1001020101" stored by signIn, after which the connector stores the MAC and
     * toasts success. Each step waits through Host.until because the BLE work completes off the
     * main thread.
     */
    @Test
    public void activateFindsTheCardAndWritesTheUnitCodeToIt() {
        open(true, true);
        BleCard card = new BleCard(activity, Host.CARD_MAC);
        activate();
        assertTrue(Host.until(card::advertise));
        assertTrue(Host.until(card::acceptConnection));
        assertTrue(Host.until(() -> card.written() != null));
        assertArrayEquals("1001020101".getBytes(StandardCharsets.UTF_8), card.written());
        assertTrue(Host.until(() -> Host.CARD_MAC.equals(ActivateCardPopup.activatedMac)));
        assertEquals("蓝牙卡激活成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanRunsOnlyWithCardsAndASecondPressStopsIt() {
        // With BCARDS_SIZE "0" the first press starts no scan, so the press after the count is set
        // to "1" is the one that starts it.
        PrefUtil.putString("BCARDS_SIZE", "0", app);
        open(true, true);
        activate(); // no cards: no scan, so the next press starts one
        PrefUtil.putString("BCARDS_SIZE", "1", app);
        activate();
        // Host.until idles the main looper, which lets the scan start and register its callback.
        assertTrue(Host.until(this::scanning));
        activate();
        // A press while a scan runs stops it, leaving no callbacks registered.
        assertTrue(Host.until(() -> !scanning()));
    }

    @Test
    public void scanErrorsShowTheMessageForTheirReason() {
        // Location is granted but Bluetooth is off, which must give the English prompt to enable
        // Bluetooth.
        open(true, false);
        activate();
        assertTrue(Host.until(() -> "Enable bluetooth and try again".equals(ShadowToast.getTextOfLatestToast())));

        // Next, Bluetooth is on but location is denied, which must give the Chinese
        // location-permission toast instead.
        shadowOf(app).denyPermissions(LOCATION);
        shadowOf(adapter).setEnabled(true);
        activate();
        assertTrue(Host.until(() -> "定位权限未打开".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void missingPermissionIsAskedForAndDeniedForGoodOpensTheSettingsDialog() {
        open(false, true);
        activate();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 123 is the request code the screen uses when it asks for location.
        assertEquals(123, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);

        // Delivers a denial directly; the screen then starts EasyPermissions' settings dialog,
        // seen here as its holder activity being started.
        activity.onRequestPermissionsResult(123, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
