package com.qualetro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qualetro.kone.R;
import com.qualetro.kone.popuwindow.ActivateCardPopup;
import com.qualetro.linphone.LinphoneManager;
import com.qualetro.stubs.BleCard;
import com.qualetro.stubs.DoorCloudServer;
import com.qualetro.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part of a run under Robolectric, where the app's own sign-in and the device are not:
 * stores the signed-in user's preferences, starts the stand-ins and a launcher screen, presses the
 * views named, lets the main looper and the stand-ins run, and prints what the screen then shows.
 * <pre>mvn -B -q test -Dtest=Host -Dscreen=HuhutongActivity -Dpress=btn_0,btn_2,btn_0,btn_1,btn_0,btn_3,btn_0,btn_1,huhuvideo -Dpref.VIDEOCALL=Y</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class Host {

    public static final String CARD_MAC = "C8:FD:19:4A:3B:2C";

    /** Stores what the app's sign-in stores; a system property pref.KEY overrides KEY. */
    public static void signIn(Context context) {
        String[][] prefs = {{"COMMUNITYID", "1001"}, {"CELLID", "5"}, {"CALLINFO", "1001020101"},
                {"MOBILE", "13900000000"}, {"VIDEOCALL", "Y"}, {"HOUSINGINFO", "2栋1单元0101室"}, {"BCARDS_SIZE", "1"}};
        for (String[] pref : prefs) {
            PrefUtil.putString(pref[0], System.getProperty("pref." + pref[0], pref[1]), context);
        }
    }

    /** Runs the main looper, and so the app, until the condition holds or 10 s have passed. */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    @Test
    public void run() throws Exception {
        DoorCloudServer server = new DoorCloudServer();
        System.setProperty("doorcloud.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Class<? extends Activity> screen = Class.forName("com.qualetro.kone.activity."
                + System.getProperty("screen", "HuhutongActivity")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        BleCard card = new BleCard(activity, CARD_MAC);
        for (String id : System.getProperty("press", "").split(",")) {
            if (!id.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(id, "id", "com.qualetro.kone")).performClick();
            }
        }
        int step = 0; // the card is found, then connected
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (step == 0 && card.advertise() || step == 1 && card.acceptConnection()) {
                step++;
            }
        }
        TextView number = activity.findViewById(R.id.edtNumber);
        if (number != null) {
            System.out.println("number: " + number.getText());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started.getComponent().getClassName() + " " + started.getExtras());
        }
        for (Call call : LinphoneManager.getInstance().getCore().getCalls()) {
            System.out.println("linphone call: " + call.getRemoteAddress().asString());
        }
        if (card.written() != null) {
            System.out.println("card written: " + new String(card.written(), StandardCharsets.UTF_8));
        }
        System.out.println("activated card: " + ActivateCardPopup.activatedMac);
        System.out.println("finishing: " + activity.isFinishing());
        server.stop();
    }
}
