/*
 * Stores a report token as a string in the "lewei_bugtags" preferences file, under a default or
 * caller-chosen key.
 */
package com.talrera.bugtags;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesTokenStore implements ReportTokenStore {
    private final SharedPreferences prefs;
    private final String key;

    public SharedPreferencesTokenStore(Context context) {
        this(context, "com.talrera.bugtags.report-token");
    }

    public SharedPreferencesTokenStore(Context context, String key) {
        prefs = context.getApplicationContext().getSharedPreferences("lewei_bugtags", Context.MODE_PRIVATE);
        this.key = key;
    }

    @Override
    public String load() {
        // Returns "" when no token has been saved, or after clear.
        return prefs.getString(key, "");
    }

    @Override
    public void save(String token) {
        // A null token is stored as "", so load cannot tell it apart from a cleared token. apply
        // writes to disk asynchronously.
        prefs.edit().putString(key, token == null ? "" : token).apply();
    }

    @Override
    public void clear() {
        prefs.edit().remove(key).apply();
    }
}
