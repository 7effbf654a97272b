package com.talrera.compose.google

import android.app.Activity
import android.content.Context
import retrofit2.Retrofit

/**
 * Google Play billing. Google services are not part of this build, so billing is not available:
 * as with HwHelper, there is nothing to set up, to verify against the pay server or to query, and
 * each call does nothing.
 */
object GoogleHelper {

    fun init(activity: Activity?) {
    }

    /** Called on every IM reconnect, to settle purchases left open. */
    fun checkOrder(context: Context?) {
    }

    fun bindVerify(uid: String?, retrofit: Retrofit?) {
    }
}
