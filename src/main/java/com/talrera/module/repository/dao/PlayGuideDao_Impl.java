/*
 * Implements the play-guide DAO: an insert adapter, an update adapter keyed on id, and a
 * single-row lookup that runs on the calling thread. bindValues fills the four columns in the same
 * order for both statements, and update binds the id once more as its WHERE value. Inserts use OR
 * ABORT and the table has no unique index, so nothing here keeps one row per user and play type;
 * the lookup returns the single row LIMIT 1 reaches.
 */
package com.talrera.module.repository.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrera.module.repository.PlayGuide;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of PlayGuideDao, in the form Room's processor writes it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayGuideDao_Impl implements PlayGuideDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayGuide> __insertionAdapterOfPlayGuide;

  private final EntityDeletionOrUpdateAdapter<PlayGuide> __updateAdapterOfPlayGuide;

  public PlayGuideDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayGuide = new EntityInsertionAdapter<PlayGuide>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so a new row gets the next id.
        return "INSERT OR ABORT INTO `playguide` (`id`,`userId`,`playShow`,`playTypeId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayGuide value) {
        bindValues(stmt, value);
      }
    };
    this.__updateAdapterOfPlayGuide = new EntityDeletionOrUpdateAdapter<PlayGuide>(__db) {
      @Override
      public String createQuery() {
        // id is set to its own value; if no row has that id, nothing changes.
        return "UPDATE OR ABORT `playguide` SET `id` = ?,`userId` = ?,`playShow` = ?,`playTypeId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayGuide value) {
        bindValues(stmt, value);
        // Index 5 is the WHERE id, after the four values bindValues filled.
        stmt.bindLong(5, value.id);
      }
    };
  }

  // The binding order must match the column lists of both the insert and the update.
  private static void bindValues(SupportSQLiteStatement stmt, PlayGuide value) {
    stmt.bindLong(1, value.id);
    if (value.userId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.userId);
    }
    stmt.bindLong(3, value.playShow);
    stmt.bindLong(4, value.playTypeId);
  }

  @Override
  public void insert(final PlayGuide playGuide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction makes a failed insert roll back rather than leave a partial write.
      __insertionAdapterOfPlayGuide.insert(playGuide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlayGuide playGuide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is not used here.
      __updateAdapterOfPlayGuide.handle(playGuide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PlayGuide getUserPlayRoom(final String userId, final int playTypeId) {
    final String _sql = "SELECT * FROM playguide WHERE userId = ? AND playTypeId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Ints go through bindLong, the only integer binding SQLite statements have.
    _statement.bindLong(2, playTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlayShow = CursorUtil.getColumnIndexOrThrow(_cursor, "playShow");
      final int _cursorIndexOfPlayTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "playTypeId");
      final PlayGuide _result;
      // No matching row gives null, which is how the caller sees that the user has no record yet
      // for this play type.
      if (_cursor.moveToFirst()) {
        _result = new PlayGuide();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.userId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
        _result.playShow = _cursor.getInt(_cursorIndexOfPlayShow);
        _result.playTypeId = _cursor.getInt(_cursorIndexOfPlayTypeId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away, unlike the LiveData query, because this statement runs only once.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // PlayGuide's columns need no type converters.
    return Collections.emptyList();
  }
}
