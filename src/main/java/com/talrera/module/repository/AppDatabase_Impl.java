/*
 * Room implementation of AppDatabase. It creates the SQLite open helper whose delegate creates,
 * drops, opens and validates the msgtype and playguide tables. It also sets up the invalidation
 * tracker for those tables and clears both in one transaction. DAO instances are created lazily
 * and reused. The delegate forwards create, open and destructive-migration events to the callbacks
 * registered on the builder, and AppDatabase's onCreate notification relies on this.
 */
package com.talrera.module.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talrera.module.repository.dao.MsgTypeDao;
import com.talrera.module.repository.dao.MsgTypeDao_Impl;
import com.talrera.module.repository.dao.PlayGuideDao;
import com.talrera.module.repository.dao.PlayGuideDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Lazily created in unreadDao; volatile so the unlocked null check sees a fully constructed DAO.
   */
  private volatile MsgTypeDao msgTypeDao;

  private volatile PlayGuideDao playGuideDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 1 is the schema version and must match the version in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msgtype` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `unread` INTEGER NOT NULL, `type` TEXT, `icon` TEXT, `content` TEXT, `time` INTEGER NOT NULL)");
        // The unique index allows at most one msgtype row per (userId, type) pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msgtype_userId_type` ON `msgtype` (`userId`, `type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playguide` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `playShow` INTEGER NOT NULL, `playTypeId` INTEGER NOT NULL)");
        // Room stores a schema identity hash in this table and compares it on open to detect a
        // schema that does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2eb8a95b428d818d6b379a56b3c019e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: both tables are dropped before the registered callbacks
        // are told.
        _db.execSQL("DROP TABLE IF EXISTS `msgtype`");
        _db.execSQL("DROP TABLE IF EXISTS `playguide`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up, because the
        // tracker works against it.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table, reads the actual one from disk, and reports
        // the first mismatch with both descriptions.
        final HashMap<String, TableInfo.Column> _columnsMsgtype = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type affinity, not-null flag, primary-key position (1 for id, 0
        // otherwise), default value, and origin.
        _columnsMsgtype.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgtype.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgtype.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgtype.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgtype.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgtype.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgtype.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgtype = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgtype = new HashSet<TableInfo.Index>(1);
        _indicesMsgtype.add(new TableInfo.Index("index_msgtype_userId_type", true, Arrays.asList("userId", "type")));
        final TableInfo _infoMsgtype = new TableInfo("msgtype", _columnsMsgtype, _foreignKeysMsgtype, _indicesMsgtype);
        final TableInfo _existingMsgtype = TableInfo.read(_db, "msgtype");
        // For example, a file whose msgtype table lacks the time column fails here, and playguide
        // is never checked.
        if (! _infoMsgtype.equals(_existingMsgtype)) {
          return new RoomOpenHelper.ValidationResult(false, "msgtype(com.talrera.module.repository.MsgType).\n"
                  + " Expected:\n" + _infoMsgtype + "\n"
                  + " Found:\n" + _existingMsgtype);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayguide = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayguide.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayguide.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayguide.put("playShow", new TableInfo.Column("playShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayguide.put("playTypeId", new TableInfo.Column("playTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayguide = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayguide = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayguide = new TableInfo("playguide", _columnsPlayguide, _foreignKeysPlayguide, _indicesPlayguide);
        final TableInfo _existingPlayguide = TableInfo.read(_db, "playguide");
        if (! _infoPlayguide.equals(_existingPlayguide)) {
          return new RoomOpenHelper.ValidationResult(false, "playguide(com.talrera.module.repository.PlayGuide).\n"
                  + " Expected:\n" + _infoPlayguide + "\n"
                  + " Found:\n" + _existingPlayguide);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f2eb8a95b428d818d6b379a56b3c019e", "180c9e6c9f682ea7dfa6649b4c1e18c6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper factory comes from the builder configuration, so the SQLite backend is chosen
    // there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no FTS shadow tables or views, so only the two plain tables are watched for
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "msgtype","playguide");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so a failure leaves neither table partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `msgtype`");
      _db.execSQL("DELETE FROM `playguide`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction has ended. VACUUM is
      // skipped while an outer transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO's converter list is defined in this class; each comes from its generated
    // implementation.
    _typeConvertersMap.put(MsgTypeDao.class, MsgTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayGuideDao.class, PlayGuideDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MsgTypeDao unreadDao() {
    // Double-checked creation: the fast path reads the volatile field without locking, and the
    // synchronized block makes sure only one DAO is built.
    if (msgTypeDao != null) {
      return msgTypeDao;
    } else {
      synchronized(this) {
        if(msgTypeDao == null) {
          msgTypeDao = new MsgTypeDao_Impl(this);
        }
        return msgTypeDao;
      }
    }
  }

  @Override
  public PlayGuideDao playGuideDao() {
    // Same lazy, locked creation as unreadDao, with its own field.
    if (playGuideDao != null) {
      return playGuideDao;
    } else {
      synchronized(this) {
        if(playGuideDao == null) {
          playGuideDao = new PlayGuideDao_Impl(this);
        }
        return playGuideDao;
      }
    }
  }
}
