/*
 * Builds its whole view in code, a single TextView filled from the launching intent, so no layout
 * resource is used.
 */
package com.qualetro.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The call screen: shows whom it calls (extra userName).
 */
public class AudioConverseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView callee = new TextView(this);
        // When the extra is absent, getStringExtra gives null, and TextView shows that as empty
        // text.
        callee.setText(getIntent().getStringExtra("userName"));
        setContentView(callee);
    }
}
