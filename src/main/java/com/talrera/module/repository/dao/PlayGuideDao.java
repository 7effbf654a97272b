package com.talrera.module.repository.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talrera.module.repository.PlayGuide;

@Dao
public interface PlayGuideDao {

    /**
     * The user's record for a play type, or null when there is none.
     */
    @Query("SELECT * FROM playguide WHERE userId = :userId AND playTypeId = :playTypeId LIMIT 1")
    PlayGuide getUserPlayRoom(String userId, int playTypeId);

    @Insert
    void insert(PlayGuide playGuide);

    @Update
    void update(PlayGuide playGuide);
}
