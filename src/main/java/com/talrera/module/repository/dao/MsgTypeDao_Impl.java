/*
 * Implements the message-kind DAO on a RoomDatabase. Inserts go through an EntityInsertionAdapter
 * inside a transaction, and the per-user query is wrapped in LiveData driven by the database's
 * invalidation tracker. INSERT OR REPLACE together with MsgType's unique (userId, type) index
 * means writing an existing pair deletes the old row and writes the new one, so one row per kind
 * is kept. name is never written or read, so rows loaded here have a null name.
 */
package com.talrera.module.repository.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrera.module.repository.MsgType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of MsgTypeDao, in the form Room's processor writes it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgTypeDao_Impl implements MsgTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MsgType> __insertionAdapterOfMsgType;

  public MsgTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO instance and reused for every insert.
    this.__insertionAdapterOfMsgType = new EntityInsertionAdapter<MsgType>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so a new row gets the next id.
        return "INSERT OR REPLACE INTO `msgtype` (`id`,`userId`,`unread`,`type`,`icon`,`content`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgType value) {
        // Example: an existing row with id 5 for ("u", "t"); inserting id 0 for ("u", "t") removes
        // row 5 and stores the new one under the next id.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getUserId());
        stmt.bindLong(3, value.getUnread());
        bindText(stmt, 4, value.getType());
        bindText(stmt, 5, value.getIcon());
        bindText(stmt, 6, value.getContent());
        stmt.bindLong(7, value.getTime());
      }
    };
  }

  // bindString does not take null, so a null field must be bound as NULL.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final MsgType msgType) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgType.insert(msgType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MsgType>> loadAllAsync(final String userId) {
    final String _sql = "SELECT * FROM msgtype WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId binds NULL, and "userId = NULL" matches no row in SQL, so the list comes back
    // empty.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // The callable runs again whenever "msgtype" changes while the LiveData is observed, so each
    // insert pushes a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"msgtype"}, false, new Callable<List<MsgType>>() {
      @Override
      public List<MsgType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // getCount sizes the list exactly to the rows read.
          final List<MsgType> _result = new ArrayList<MsgType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MsgType _item = new MsgType();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
            _item.setUnread(_cursor.getInt(_cursorIndexOfUnread));
            _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            _item.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
            _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept for reruns and released
          // only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // MsgType's columns need no type converters.
    return Collections.emptyList();
  }
}
