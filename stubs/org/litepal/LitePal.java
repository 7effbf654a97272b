/* Stand-in for LitePal (not served by any registry here): only the members this app calls, plus
 * initialize(Context), which the application must call once before any row is read or saved.
 * Rows live in one SQLite table per model class, named after the class, with an "id" key and one
 * column per stored field (see crud.ModelColumns). */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelColumns;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LitePal {

    private static final Object LOCK = new Object();
    private static volatile SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();

    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            helper = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            readyTables.clear();
        }
    }

    /** conditions[0] is the SQL condition over the model's field names; the rest fill its '?'. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** The database, with the table of the model created and given any missing column. */
    public static SQLiteDatabase database(Class<? extends LitePalSupport> model) {
        SQLiteOpenHelper h = helper;
        if (h == null) throw new IllegalStateException("LitePal.initialize(Context) has not run");
        SQLiteDatabase db = h.getWritableDatabase();
        String table = model.getSimpleName();
        synchronized (LOCK) {
            if (readyTables.add(table)) {
                db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT)");
                Set<String> present = new HashSet<>();
                try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                    while (c.moveToNext()) present.add(c.getString(1).toLowerCase(Locale.ROOT));
                }
                for (java.lang.reflect.Field f : ModelColumns.of(model)) {
                    if (!present.contains(f.getName().toLowerCase(Locale.ROOT))) {
                        db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + f.getName() + "\" "
                                + ModelColumns.sqlType(f.getType()));
                    }
                }
            }
        }
        return db;
    }
}
