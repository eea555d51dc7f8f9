/*
 * Robolectric test of the card list adapter. Three cards parsed by Gson are bound in a measured
 * RecyclerView, and each row's MAC and status text are checked. Card 2 is flagged "F" yet shows as
 * activated because its upper-cased number equals ActivateCardPopup.activatedMac. Card 3 matches
 * neither the flag nor the MAC, so it shows as not activated.
 */
package com.qualetro.kone.blecard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualetro.kone.R;
import com.qualetro.kone.popuwindow.ActivateCardPopup;
import com.qualetro.kone.vo.RsHousing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpdateBleAdapterTest {

    @Test
    public void eachCardShowsItsNumberUpperCasedAndWhetherItIsActivated() {
        // Set before the adapter binds, because rows compare each upper-cased CARDNO against this
        // value.
        ActivateCardPopup.activatedMac = "C8:FD:19:00:00:02";
        ArrayList<RsHousing.Housing.BCARDSBean> cards = new Gson().fromJson(
                "[{'CARDNO':'c8:fd:19:00:00:01','ACTIVATION':'T'},{'CARDNO':'c8:fd:19:00:00:02','ACTIVATION':'F'},"
                        + "{'CARDNO':'c8:fd:19:00:00:03','ACTIVATION':'F'}]",
                new TypeToken<ArrayList<RsHousing.Housing.BCARDSBean>>() {}.getType());
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Only after measure and layout does the RecyclerView create and bind rows; without them
        // getChildCount is 0.
        list.setAdapter(new UpdateBleAdapter(context, cards));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // 800 pixels of height fits all three rows, so every row is laid out as a child.
        list.layout(0, 0, 480, 800);

        // Lower-case numbers come back upper-cased. Row 1 is activated by its "T" flag, row 2 by
        // the MAC match, and row 3 by neither.
        String[][] rows = {{"C8:FD:19:00:00:01", "已激活"}, {"C8:FD:19:00:00:02", "已激活"}, {"C8:FD:19:00:00:03", "未激活"}};
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], ((TextView) list.getChildAt(i).findViewById(R.id.bleCardMac)).getText().toString());
            assertEquals(rows[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.bleCardStatus)).getText().toString());
        }
    }
}
