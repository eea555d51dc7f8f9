/*
 * Adds nothing to Activity, so subclasses behave as plain Activity screens.
 */
package com.qualetro.kone.activity;

import android.app.Activity;

public class MBaseActivity extends Activity {
}
