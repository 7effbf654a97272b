package com.talrera.module.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Whether a user has seen the guide of one play type (playShow 1 = shown).
 */
@Entity(tableName = "playguide")
public class PlayGuide {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String userId;
    public int playShow;
    public int playTypeId;
}
