package com.qualetro.yx;

import android.content.Context;
import android.content.Intent;

import com.qualetro.chat.VideoConverseActivity;

/**
 * Starts a NetEase call. The NetEase service cannot be reached here, so the call goes to the app's
 * own video call screen for the account.
 */
public class NimCallLauncher {

    public static void launch(Context context, String account, String displayName, int callType, int source) {
        Intent intent = new Intent(context, VideoConverseActivity.class);
        intent.putExtra("userId", account);
        intent.putExtra("userName", displayName);
        intent.putExtra("call_type", callType);
        context.startActivity(intent);
    }
}
