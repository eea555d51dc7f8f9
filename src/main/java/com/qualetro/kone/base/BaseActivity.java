/*
 * Adds nothing to Activity, so any subclass is a plain Activity.
 */
package com.qualetro.kone.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
