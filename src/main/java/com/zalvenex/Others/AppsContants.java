/*
 * Holds the preferences file name and one static handle that screens reassign before reading.
 */
package com.zalvenex.Others;

import android.content.SharedPreferences;

public class AppsContants {
    public static final String MyPREFERENCES = "MyPrefs";
    public static SharedPreferences sharedpreferences;
}
