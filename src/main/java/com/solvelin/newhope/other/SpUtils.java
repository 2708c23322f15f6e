/*
 * Wraps one SharedPreferences file per file name and caches a wrapper per name in a static map, so
 * repeated get calls with the same name share one instance. Blank or null names map to the default
 * file. The getters delegate with fixed defaults, and each put, remove or clear method applies its
 * own single edit at once.
 */
package com.solvelin.newhope.other;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 工具类，支持多实例管理与常用数据类型的存取操作。
 *
 * <p>默认文件名 {@code spUtils}。可通过 {@link #get(String)} 获取指定文件名的实例。
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class SpUtils {

    /**
     * SharedPreferences 实例
     */
    private SharedPreferences preferences;

    /**
     * 实例缓存
     */
    private static Map<String, SpUtils> instances = new HashMap<>();

    /**
     * 构造函数
     *
     * @param spFileName SP 文件名
     */
    private SpUtils(final String spFileName) {
        // Opens the file through the context returned by Util.getContext, in private mode.
        preferences = Util.getContext()
                .getSharedPreferences(spFileName, Context.MODE_PRIVATE);
    }

    /**
     * 获取默认文件名 {@code "spUtils"} 的实例
     *
     * @return SpUtils 默认实例
     */
    public static SpUtils getDefault() {
        // An empty name is blank, so get resolves it to the default file name.
        return get("");
    }

    /**
     * 获取指定文件名的实例。相同文件名会返回同一实例。
     *
     * @param spFileName SP 文件名
     * @return SpUtils 实例
     */
    public static SpUtils get(String spFileName) {
        // Null, empty and whitespace-only names, e.g. "  ", all select the same default file and
        // so the same cached instance.
        if (isBlank(spFileName)) {
            spFileName = "spUtils";
        }
        SpUtils spUtils = instances.get(spFileName);
        // Instances are created lazily and never removed from the cache.
        if (spUtils == null) {
            spUtils = new SpUtils(spFileName);
            instances.put(spFileName, spUtils);
        }
        return spUtils;
    }

    // True for null, for an empty string, and for strings made only of whitespace characters.
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public String getString(@NonNull final String key,
                            @NonNull final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString2(@NonNull final String key, @NonNull final String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(@NonNull final String key) {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
        // key without contains.
        return getInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt2(@NonNull final String key, final int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(@NonNull final String key) {
        // Defaults to -1 when the key is absent.
        return getLong(key, -1);
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong2(@NonNull final String key, final long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public float getFloat(@NonNull final String key) {
        // Defaults to -1f when the key is absent.
        return getFloat(key, -1f);
    }

    public float getFloat(@NonNull final String key, final float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putFloat2(@NonNull final String key, final float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    // Returns false when the key is absent.
    public boolean getBooleanOrFalse(@NonNull final String key) {
        return getBoolean(key, false);
    }

    public void putBoolean2(@NonNull final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public Set<String> getStringSet(@NonNull final String key,
                                    @NonNull final Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public Set<String> getStringSetOrEmpty(@NonNull final String key) {
        // A missing key yields an immutable empty set, so callers must not add to the result.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public String getStringOrEmpty(@NonNull final String key) {
        // A missing key yields an empty string instead of null.
        return getString(key, "");
    }

    public void putStringSet2(@NonNull final String key, @NonNull final Set<String> value) {
        // The set is handed straight to the editor.
        preferences.edit().putStringSet(key, value).apply();
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public boolean contains(@NonNull final String key) {
        return preferences.contains(key);
    }

    public void remove2(@NonNull final String key) {
        preferences.edit().remove(key).apply();
    }

    // Removes every key in this file only, not in other cached files.
    public void clear2() {
        preferences.edit().clear().apply();
    }
}
