/*
 * Robolectric check that the app's launcher entries are exactly the intercom and card screens, and
 * that each screen opens with its layout and closes from its back view. It asks the package
 * manager which activities answer a MAIN/LAUNCHER intent in the app package, then builds each
 * screen through its full lifecycle.
 */
package com.qualetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.qualetro.app.App;
import com.qualetro.kone.R;
import com.qualetro.kone.activity.BleCardActivity;
import com.qualetro.kone.activity.HuhutongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherScreensOpenWithTheirLayoutsAndBackClosesThem() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.qualetro.kone");
        List<String> entries = new ArrayList<>();
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(entry.activityInfo.name);
        }
        // Compared as sets, so the order of the entries does not matter, and neither do
        // duplicates.
        assertEquals(new HashSet<>(Arrays.asList(HuhutongActivity.class.getName(), BleCardActivity.class.getName())),
                new HashSet<>(entries));

        // setup() runs create, start and resume and makes the screen visible, so views are
        // inflated before findViewById.
        HuhutongActivity intercom = Robolectric.buildActivity(HuhutongActivity.class).setup().get();
        assertNotNull(intercom.findViewById(R.id.edtNumber));
        intercom.findViewById(R.id.regis_back).performClick();
        // isFinishing only turns true after finish(), so this proves the back click closed the
        // screen.
        assertTrue(intercom.isFinishing());

        BleCardActivity cards = Robolectric.buildActivity(BleCardActivity.class).setup().get();
        // The field is set only in App.onCreate, so this also shows the manifest's application
        // class is App and has started.
        assertNotNull(((App) cards.getApplication()).bleClient);
        cards.findViewById(R.id.bcard_back).performClick();
        assertTrue(cards.isFinishing());
    }
}
