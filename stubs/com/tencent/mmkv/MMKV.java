package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV (com.tencent:mmkv), whose library is native code that cannot load on the JVM:
 * the members this app calls, own code written from its callers.
 *
 * <p>Values live in a SharedPreferences file of the application context, so they survive a
 * restart of the app. Every write is committed at once, as MMKV writes through at once too.
 */
public class MMKV {

    /** Name of the SharedPreferences file that holds the default instance's values. */
    private static final String DEFAULT_NAME = "mmkv.default";

    private static Context sContext;
    private static MMKV sDefault;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Remembers the application context; call it once before {@link #defaultMMKV()}.
     *
     * @return the name of the SharedPreferences file that holds the values (the real library
     * returns its root directory here)
     */
    public static synchronized String initialize(Context context) {
        sContext = context.getApplicationContext();
        // A later call (a new application, as in each Robolectric test) opens its own file.
        sDefault = null;
        return DEFAULT_NAME;
    }

    /**
     * The app-wide store.
     *
     * @throws IllegalStateException when {@link #initialize(Context)} has not been called
     */
    public static synchronized MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (sDefault == null) {
            sDefault = new MMKV(sContext.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    /** Stores a string; a null value removes the key. Returns whether the write succeeded. */
    public boolean encode(String key, String value) {
        if (value == null) {
            return mPreferences.edit().remove(key).commit();
        }
        return mPreferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    /** The stored string, or null when the key is absent. */
    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    /**
     * SharedPreferences-style write, which MMKV applies at once like {@link #encode(String, boolean)}.
     * The real method returns a SharedPreferences.Editor (the instance itself); this returns the
     * instance.
     */
    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }
}
