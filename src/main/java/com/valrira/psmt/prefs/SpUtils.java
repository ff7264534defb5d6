/*
 * Reads and writes values in one private SharedPreferences file. put picks the storage type from
 * the value's runtime class, the typed getters read values back with fixed defaults, and objects
 * that were serialized come back through getObject. Writes use apply, so put returns before the
 * data reaches disk.
 */
package com.valrira.psmt.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SpUtils {
    private static final String FILE_NAME = "psmt_prefs";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a boolean, int or String as such; any other (Serializable) object as Base64 of its serialized form.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value deletes the key instead of storing null.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            // Only Integer maps to putInt. A Long, Float or Double falls through to the serialized
            // branch and must be read back with getObject.
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // A value that is not Serializable throws ClassCastException to the caller. An
                // IOException while writing is rethrown as IllegalArgumentException, and in both
                // cases nothing is stored.
                out.writeObject((Serializable) value);
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot store " + key, e);
            }
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        }
        editor.apply();
    }

    /**
     * Each getter returns its default when the key is absent: false, 0, or the given defValue.
     * Reading a key that was stored under another type throws ClassCastException from
     * SharedPreferences.
     */
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * The object stored by put, or null when there is none or it cannot be read back.
     */
    public static Object getObject(Context context, String key) {
        String data = sp(context).getString(key, null);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
