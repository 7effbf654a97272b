package com.talrera.module.repository.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrera.module.repository.MsgType;

import java.util.List;

@Dao
public interface MsgTypeDao {

    /**
     * The user's rows, updated whenever the table changes.
     */
    @Query("SELECT * FROM msgtype WHERE userId = :userId")
    LiveData<List<MsgType>> loadAllAsync(String userId);

    /**
     * Replaces the row of the same userId and type (or id).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MsgType msgType);
}
