/*
 * Shows a dialog with a text tip and closes it when an EventBus message with code 2061 arrives. It
 * registers with EventBus in onCreate and unregisters in onDestroy, so it gets events for the
 * fragment's whole lifetime, not only while it is visible.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.FrPermissionFloatBinding
import de.greenrobot.event.EventBus

class PermissionFloatDialog : CompatDialogK<FrPermissionFloatBinding>() {

    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gy)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            2061 -> dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            // The field set by newInstance is used first. After recreation that field is null, so
            // the copy saved in the arguments under content is read instead.
            stTips.text = content ?: arguments?.getString("content")
        }

    }

    companion object {

        @JvmStatic
        fun newInstance(content: String): PermissionFloatDialog {
            val args = Bundle()
            args.putString("content", content)
            val fragment = PermissionFloatDialog()
            fragment.arguments = args
            fragment.content = content
            return fragment
        }

    }
}
