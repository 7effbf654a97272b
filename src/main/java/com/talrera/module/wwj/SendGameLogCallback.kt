/*
 * Empty callback whose onCallback does nothing with the result or code.
 */
package com.talrera.module.wwj

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import org.json.JSONObject

class SendGameLogCallback : Tcallback<BaseEntity<JSONObject>>() {

    override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
    }

}
