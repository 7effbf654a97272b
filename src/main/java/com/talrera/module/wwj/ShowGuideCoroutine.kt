package com.talrera.module.wwj

import com.talrera.bean.other.PlayTypeEntity
import com.talrera.module.repository.PlayGuide

/**
 * Runs off the main thread once the guide dialog is up, and records that this user has seen the
 * guide of the play type. Without the record read before the dialog, the stored one is looked up
 * again; a user with none gets a new record.
 */
internal suspend fun showGuideCoroutine(fragment: WaWaFragmentV2, type: PlayTypeEntity, guide: PlayGuide?) {
    fragment.saveGuideRecord(type, guide ?: loadPlayGuide(type) ?: PlayGuide())
}
