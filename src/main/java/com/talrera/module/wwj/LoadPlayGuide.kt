/*
 * Reads the play guide record for the current account and the given play type from the local
 * database, as a nullable result.
 */
package com.talrera.module.wwj

import com.talrera.bean.other.PlayTypeEntity
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.repository.AppDatabase
import com.talrera.module.repository.PlayGuide

internal suspend fun loadPlayGuide(type: PlayTypeEntity): PlayGuide? {

    val dao = AppDatabase.getInstance(App.mContext)
        .playGuideDao()

    // The lookup is keyed on both uid and playTypeId.
    return dao.getUserPlayRoom(Account.curUid(), type.playTypeId)
}
