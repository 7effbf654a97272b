/*
 * Room database with the message-type and play-guide tables, kept as a single process-wide
 * instance. getInstance builds it lazily with the application context. It also records in a
 * LiveData when the database file is created or already exists, so observers can wait for it.
 */
package com.talrera.module.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talrera.module.repository.dao.MsgTypeDao;
import com.talrera.module.repository.dao.PlayGuideDao;

import java.io.File;

@Database(entities = { MsgType.class,PlayGuide.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    @VisibleForTesting
    public static final String DATABASE_NAME = "dbPq";
    // volatile makes the double-checked locking in getInstance publish a fully built instance to
    // other threads.
    private static volatile AppDatabase instance;

    // Never set to false; observers see either no value yet or true.
    private final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();

    public abstract MsgTypeDao unreadDao();

    public abstract PlayGuideDao playGuideDao();


    // The application context is used so that the singleton does not hold an activity.
    public static AppDatabase getInstance(final Context context) {
        if (null == instance) {
            synchronized (AppDatabase.class) {
                if (null == instance) {
                    instance = buildDatabase(context.getApplicationContext());
                    // This covers the case where the file already exists, because the onCreate
                    // callback only fires for a newly created file.
                    instance.notifyIfDatabaseExists(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Build the database. {@link RoomDatabase.Builder#build()} only sets up the
     * database configuration and creates a new instance of the database. The SQLite database is
     * only created when it's accessed for the first time.
     */
    private static AppDatabase buildDatabase(final Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {

                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // This re-enters getInstance, which works because Room only creates the
                        // file on first access, after instance has been assigned.
                        getInstance(context).notifyDatabaseCreated();
                    }
                })
                .allowMainThreadQueries()
                .build();
    }

    private void notifyDatabaseCreated() {
        // postValue can be called from any thread; observers receive the value on the main thread.
        databaseCreated.postValue(true);
    }

    private void notifyIfDatabaseExists(final Context context) {
        final File dbFile = context.getDatabasePath(DATABASE_NAME);
        if (dbFile.exists()) {
            notifyDatabaseCreated();
        }
    }

    /**
     * Emits true once the database has been created or is found to already exist.
     */
    @SuppressWarnings("unused")
    public LiveData<Boolean> getDatabaseCreated() {
        return databaseCreated;
    }
}
