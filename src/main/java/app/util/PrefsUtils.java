/*
 * Static wrapper over one private SharedPreferences file holding plain strings and Java-serialized
 * objects stored as Base64 text. init must run before any other method, since each reads the
 * static prefs field. putObject serializes then encodes, and getObject decodes then deserializes,
 * falling back to the default on read errors.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PrefsUtils {

    /**
     * Null until init; every accessor dereferences it.
     */
    public static SharedPreferences prefs;

    public static void init(Context context) {
        // The fixed name means repeated init calls reach the same file.
        prefs = context.getSharedPreferences("app_share", Context.MODE_PRIVATE);
    }

    public static Object getObject(String key, Object defaultObject) {
        // A missing key reads back as empty text, which the next check treats as absent.
        String storedBase64 = prefs.getString(key, "");
        // 未保存过时返回 null
        if (TextUtils.isEmpty(storedBase64)) {
            return null;
        }
        // Decoding with DEFAULT matches putObject, which also encodes with DEFAULT and so may
        // insert line breaks.
        byte[] base64Bytes = Base64.decode(storedBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The stored class must be loadable and stream-compatible; otherwise
            // ClassNotFoundException or IOException leads to defaultObject.
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a caught exception: corrupt data, a missing class or another I/O
        // error.
        return defaultObject;
    }

    public static void putObject(String key, Object object) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The object must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, and nothing is stored.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, base64);
            // apply writes asynchronously, unlike the commit in putString and remove.
            editor.apply();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultValue only for a missing key; a value stored by putObject comes back as its
     * Base64 text.
     */
    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
    /**
     * Returns false when the key is absent or the commit fails; commit blocks until the write
     * finishes.
     */
    public static boolean remove(String key) {
        boolean resultValue = false;
        if (prefs.contains(key)) {
            resultValue = prefs.edit().remove(key).commit();
        }
        return resultValue;
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // Synchronous write; the boolean result is discarded.
        editor.commit();
    }

}
