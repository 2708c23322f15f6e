package com.solvelin.newhope;

import app.config.AppConfig;

/**
 * Build constants; the values are the app's, in {@link AppConfig}.
 */
public final class BuildConfig {
    public static final boolean DEBUG = AppConfig.DEBUG;
}
