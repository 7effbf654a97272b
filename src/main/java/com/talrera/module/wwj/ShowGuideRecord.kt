/*
 * Extension that saves a play-guide record via insertPlayShow, logging any Exception so it does
 * not reach the caller.
 */
package com.talrera.module.wwj

import com.talrera.bean.other.PlayTypeEntity
import com.talrera.module.repository.PlayGuide
import com.talrera.util.LogUtil

/**
 * 保存玩法指引记录
 * @param type 玩法类型
 * @param guide 玩法指引
 */
fun WaWaFragmentV2.saveGuideRecord(type: PlayTypeEntity, guide: PlayGuide) {
    try {
        insertPlayShow(type, guide)
    } catch (e: Exception) {
        LogUtil.dx("保存玩法指引记录失败：" + e.message)
    }
}
