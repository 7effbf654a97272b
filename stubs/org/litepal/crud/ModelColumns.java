/* Stand-in for LitePal (not served by any registry here): the stand-in's own helper.
 * A model's stored fields are its own and its superclasses' (up to LitePalSupport) non-static,
 * non-transient fields of simple types (String, boolean, int, long, float, double and their
 * boxes), except those marked @Column(ignore = true) and one named "id". Each is a column of the
 * same name; names are double-quoted in SQL, as fields may be named like SQL words ("to"). */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class ModelColumns {

    private ModelColumns() {
    }

    public static String quote(String name) {
        return '"' + name + '"';
    }

    public static List<Field> of(Class<? extends LitePalSupport> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) continue;
                if (sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The SQLite column type of a simple field type, or null for a type that is not stored. */
    public static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class
                || t == long.class || t == Long.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    static void put(ContentValues values, String name, Object v) {
        String key = quote(name);
        if (v == null) values.putNull(key);
        else if (v instanceof String) values.put(key, (String) v);
        else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Integer) values.put(key, (Integer) v);
        else if (v instanceof Long) values.put(key, (Long) v);
        else if (v instanceof Float) values.put(key, (Float) v);
        else values.put(key, (Double) v);
    }

    /** Builds a model object from the cursor's current row. */
    public static LitePalSupport fromRow(Class<? extends LitePalSupport> model, List<Field> fields, Cursor c) {
        try {
            Constructor<? extends LitePalSupport> ctor = model.getDeclaredConstructor();
            ctor.setAccessible(true);
            LitePalSupport row = ctor.newInstance();
            row.baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
            for (Field f : fields) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0) continue;
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    if (!t.isPrimitive()) f.set(row, null);
                } else if (t == String.class) f.set(row, c.getString(i));
                else if (t == boolean.class || t == Boolean.class) f.set(row, c.getLong(i) != 0);
                else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
                else f.set(row, c.getDouble(i));
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read a " + model.getName() + " row", e);
        }
    }
}
