/*
 * Writes the response's list into the shared WaWaFragmentV2.data field on a positive code;
 * otherwise the previous value stays.
 */
package com.talrera.module.wwj

import com.talrera.bean.other.HoldMachine
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback

class HoldMachineCallback : Tcallback<BaseEntity<HoldMachine>>() {

    override fun onCallback(result: BaseEntity<HoldMachine>?, code: Int) {
        if (code > 0) WaWaFragmentV2.data = result?.data?.list
    }

}
