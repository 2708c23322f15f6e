/*
 * Holds app-wide constants and exposes the build's application id. APK_DIR is resolved once, when
 * the class loads, from the external storage root, and it ends with a slash so file names can be
 * appended.
 */
package com.solvelin.newhope.other;

import android.os.Environment;

import app.config.AppConfig;

/**
 * The app's constants.
 */
public final class AppConstants {

    /** Where the update's APK is downloaded to. */
    public static final String APK_DIR = Environment.getExternalStorageDirectory().getPath() + "/newhope/";

    /** Fixed height in px of a picker whose list has more than 15 entries. */
    public static final int DIALOG_HEIGHT = 900;

    private AppConstants() {
    }

    public static String getAppId() {
        return AppConfig.APPLICATION_ID;
    }
}
