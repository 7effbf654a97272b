/* Stand-in for LitePal (not served by any registry here): only the members this app calls.
 * What a model stores is described in ModelColumns. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** Row id; 0 while the object is not saved. */
    long baseObjId;

    /** Inserts the object, or updates its row when it was saved before. */
    public boolean save() {
        Class<? extends LitePalSupport> model = getClass();
        SQLiteDatabase db = LitePal.database(model);
        ContentValues values = new ContentValues();
        try {
            for (Field f : ModelColumns.of(model)) ModelColumns.put(values, f.getName(), f.get(this));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = ModelColumns.quote(model.getSimpleName());
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id == -1) return false;
        baseObjId = id;
        return true;
    }

    /** Deletes the saved row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) return 0;
        Class<? extends LitePalSupport> model = getClass();
        int n = LitePal.database(model).delete(ModelColumns.quote(model.getSimpleName()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }
}
