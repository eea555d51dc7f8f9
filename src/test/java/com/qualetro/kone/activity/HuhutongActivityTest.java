package com.qualetro.kone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qualetro.Host;
import com.qualetro.chat.AudioConverseActivity;
import com.qualetro.chat.VideoConverseActivity;
import com.qualetro.kone.R;
import com.qualetro.linphone.LinphoneManager;
import com.qualetro.stubs.DoorCloudServer;
import com.qualetro.util.PrefUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HuhutongActivityTest {

    /**
     * Static so it lives across all tests; it is started before any activity so that requests made
     * when a screen opens already reach it.
     */
    private static DoorCloudServer server;
    private HuhutongActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new DoorCloudServer();
        System.setProperty("doorcloud.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        Host.signIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Writing VIDEOCALL after signIn's default "Y" means the screen built next reads the given
     * mode.
     */
    private void open(String videoMode) {
        PrefUtil.putString("VIDEOCALL", videoMode, RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(HuhutongActivity.class).setup().get();
    }

    /** Presses the keys whose tags the text holds. */
    private void type(String keys) {
        // Each character is a key's view tag: "0201*#9" presses 0, 2, 0, 1, *, # and 9 in turn.
        for (char key : keys.toCharArray()) {
            activity.getWindow().getDecorView().findViewWithTag(String.valueOf(key)).performClick();
        }
    }

    /**
     * Sets the number text directly instead of typing it, then presses the video call button.
     */
    private void dial(String number) {
        ((EditText) activity.findViewById(R.id.edtNumber)).setText(number);
        activity.findViewById(R.id.huhuvideo).performClick();
    }

    /**
     * Waits because the call screen starts only after the HTTP answer is posted back to the main
     * looper. getNextStartedActivity consumes the intent, so the next started() sees the following
     * one.
     */
    private Intent started(Class<?> screen) {
        assertTrue(Host.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String prefs(String key) {
        return PrefUtil.getString(key, activity);
    }

    @Test
    public void dialPadTypesDeletesAndTogglesHelp() {
        open("Y");
        type("0201*#9");
        // Cancel removes one character, the trailing 9, leaving "0201*#".
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals("0201*#", ((EditText) activity.findViewById(R.id.edtNumber)).getText().toString());

        View help = activity.findViewById(R.id.tv_help);
        // The guide button toggles the help text between VISIBLE and INVISIBLE, not GONE.
        activity.findViewById(R.id.shiyongzhinan).performClick();
        assertEquals(View.VISIBLE, help.getVisibility());
        activity.findViewById(R.id.shiyongzhinan).performClick();
        assertEquals(View.INVISIBLE, help.getVisibility());
    }

    @Test
    public void videoCallOpensTheVideoScreenForTheUnitsFirstPhone() {
        open("Y");
        type("02010301");
        activity.findViewById(R.id.huhuvideo).performClick();
        Intent call = started(VideoConverseActivity.class);
        assertEquals("2栋1单元0301室", call.getStringExtra("userName"));
        assertEquals("13800000001", call.getStringExtra("userId"));
        // The screen stores the answer's phones, joined by '|', and a MAC in preferences as a side
        // effect; the first phone becomes userId.
        assertEquals("13800000001|13800000002", prefs("PHONE_ARRAY"));
        assertEquals("C8FD19000001", prefs("MAC_ADDRESS_HUHU"));

        // A second dial on the same screen must start another call. With the cell digits 00 the
        // name has no cell part, as the URL in the last test shows: BLOCKNO=05, an empty CELLNO
        // and UNITNO=1202.
        dial("05001202");
        assertEquals("5栋1202室", started(VideoConverseActivity.class).getStringExtra("userName"));
    }

    @Test
    public void videoCallGoesThroughNimOrLinphoneByMode() {
        // In mode W the call goes through NimCallLauncher, which passes the phone as both the
        // account and the display name.
        open("W");
        dial("02010301");
        Intent call = started(VideoConverseActivity.class);
        assertEquals("13800000001", call.getStringExtra("userId"));
        assertEquals("13800000001", call.getStringExtra("userName"));

        // In mode L the unit number becomes the SIP display name, giving "0301" <sip:13800000001>.
        // Only the last call is checked, since the LinphoneManager singleton keeps its calls
        // across tests.
        open("L");
        dial("02010301");
        assertTrue(Host.until(() -> {
            Call[] calls = LinphoneManager.getInstance().getCore().getCalls();
            return calls.length > 0 && calls[calls.length - 1].getRemoteAddress().asString().equals("\"0301\" <sip:13800000001>");
        }));
    }

    @Test
    public void wrongNumbersAndUnknownUnitsShowTheirToasts() {
        open("Y");
        // "" gives the empty-number toast. "0201" (too short) and "0201*301" (contains *) give the
        // format toast. "02010101" is the signed-in HOUSINGINFO unit, so it gives the
        // call-yourself toast. "09090909" is unknown to the server.
        String[][] cases = {{"", "呼叫号码不能为空"}, {"0201", "呼叫格式有误"}, {"0201*301", "呼叫格式有误"},
                {"02010101", "不能呼叫自己"}, {"09090909", "该房号不存在"}};
        for (String[] numberAndToast : cases) {
            // Cleared so that the previous case's toast cannot satisfy this case's wait.
            ShadowToast.reset();
            dial(numberAndToast[0]);
            assertTrue(numberAndToast[1], Host.until(() -> numberAndToast[1].equals(ShadowToast.getTextOfLatestToast())));
        }
        // None of the error cases may start a call screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherAnswersOpenTheAudioScreenGoThroughNimAndLogThePush() {
        open("Y");
        // The dial primes the screen. The test then calls its requester directly with other tags
        // to reach each answer branch.
        dial("05001202");
        started(VideoConverseActivity.class);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String url = "http://203.0.113.10:9090/doorcloud/appcity/findUnit.do?COMMUNITYID=1001&BLOCKNO=05&CELLNO="
                + "&UNITNO=1202&CELLID=5&FKEY=" + activity.requester.createKey("1001", timeStamp) + "&TIMESTAMP=" + timeStamp;

        // Tag 1 opens the audio screen with call_type 1 and the unit's name.
        activity.requester.request(url, 1);
        Intent audio = started(AudioConverseActivity.class);
        assertEquals("5栋1202室", audio.getStringExtra("userName"));
        assertEquals(1, audio.getIntExtra("call_type", 0));

        // Tag 3 opens the video screen for the phone 13800000021 from the same answer.
        activity.requester.request(url, 3);
        assertEquals("13800000021", started(VideoConverseActivity.class).getStringExtra("userId"));

        // Tag 4 starts no screen; it only logs "call sucess" under the tag "push operate".
        activity.requester.request(url, 4);
        assertTrue(Host.until(() -> ShadowLog.getLogsForTag("push operate").stream().anyMatch(log -> log.msg.equals("call sucess"))));
    }
}
