// Replacement for LitePal's org.litepal.LitePal, written for this app: only the members the app calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

/** Keeps LitePalSupport objects in the app's "litepal.db": one table per class, one column per field. */
public class LitePal {
    private static SQLiteDatabase db;

    /** Opens the app's database; the app calls it once at start. */
    public static void initialize(Context context) {
        // The file name is fixed and the database opens here, whereas LitePal itself takes the
        // database name and version from litepal.xml in the app's assets.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** Every row of the class's table, in id order. */
    public static <T> List<T> findAll(Class<T> clazz) {
        List<Field> fields = fields(clazz);
        String table = table(clazz, fields);
        List<T> list = new ArrayList<>();
        try (Cursor c = db.query(table, null, null, null, null, null, "id")) {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Field baseObjId = null;
            if (LitePalSupport.class.isAssignableFrom(clazz)) {
                baseObjId = LitePalSupport.class.getDeclaredField("baseObjId");
                baseObjId.setAccessible(true);
            }
            while (c.moveToNext()) {
                T obj = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) read(c, i, f, obj);
                }
                if (baseObjId != null) baseObjId.setLong(obj, c.getLong(c.getColumnIndexOrThrow("id")));
                list.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal cannot build " + clazz.getName(), e);
        }
        return list;
    }

    /** Used by LitePalSupport.save(): updates row id (if > 0 and present) or inserts; returns the row id, -1 on failure. */
    public static long saveRow(Object obj, long id) {
        List<Field> fields = fields(obj.getClass());
        String table = table(obj.getClass(), fields);
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields) put(values, f.getName(), f.get(obj));
        } catch (IllegalAccessException e) {
            return -1;
        }
        if (id > 0 && (values.size() == 0 || db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0)) {
            return id;
        }
        return db.insert(table, "id", values);
    }

    private static String table(Class<?> clazz, List<Field> fields) {
        String table = clazz.getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) sql.append(", \"").append(f.getName()).append("\" ").append(type(f.getType()));
        // Tables are only ever created, never altered, so a field added after its table exists
        // gets no column, whereas LitePal itself upgrades tables when the litepal.xml version
        // rises.
        db.execSQL(sql.append(')').toString());
        return table;
    }

    /** Stored fields of the class and its superclasses below LitePalSupport; a subclass field wins a name clash. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        names.add("id");
        for (Class<?> k = clazz; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || type(f.getType()) == null
                        || !names.add(f.getName().toLowerCase(Locale.ROOT))) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String type(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || t == boolean.class) return "INTEGER";
        if (t == float.class || t == double.class) return "REAL";
        return null;
    }

    private static void put(ContentValues v, String key, Object o) {
        if (o == null) v.putNull(key);
        else if (o instanceof String) v.put(key, (String) o);
        else if (o instanceof Integer) v.put(key, (Integer) o);
        else if (o instanceof Long) v.put(key, (Long) o);
        else if (o instanceof Boolean) v.put(key, (Boolean) o ? 1 : 0);
        else if (o instanceof Float) v.put(key, (Float) o);
        else if (o instanceof Double) v.put(key, (Double) o);
    }

    private static void read(Cursor c, int i, Field f, Object obj) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (t == String.class) f.set(obj, null);
        } else if (t == String.class) f.set(obj, c.getString(i));
        else if (t == int.class) f.setInt(obj, c.getInt(i));
        else if (t == long.class) f.setLong(obj, c.getLong(i));
        else if (t == boolean.class) f.setBoolean(obj, c.getInt(i) != 0);
        else if (t == float.class) f.setFloat(obj, c.getFloat(i));
        else if (t == double.class) f.setDouble(obj, c.getDouble(i));
    }
}
