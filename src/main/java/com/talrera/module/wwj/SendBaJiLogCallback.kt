/*
 * Empty callback: the response and code of this request are ignored.
 */
package com.talrera.module.wwj

import com.talrera.bean.Data
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback

class SendBaJiLogCallback : Tcallback<BaseEntity<Data>>() {

    override fun onCallback(result: BaseEntity<Data>?, code: Int) {
    }

}
