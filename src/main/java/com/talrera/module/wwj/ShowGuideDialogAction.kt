/*
 * Acts as a callable step that shows PlayRoomGuideDialog for type, stores it in
 * fragment.entryPlayGuide and runs showGuideCoroutine on the IO dispatcher. When the dialog is
 * dismissed, the fragment reference is cleared and onFinished is posted through
 * fragment.mainHandler.
 */
package com.talrera.module.wwj

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talrera.bean.other.PlayTypeEntity
import com.talrera.module.repository.PlayGuide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文件名称 com.talrera.module.wwj.ShowGuideDialogAction
 *
 */
internal class ShowGuideDialogAction(
    private val fragment: WaWaFragmentV2,
    private val type: PlayTypeEntity,
    private val owner: LifecycleOwner,
    private val onFinished: () -> Unit,
    private val guide: PlayGuide?,
) : () -> Unit {

    override fun invoke() {
        val dialog = PlayRoomGuideDialog.newInstance(type)
        // The listener is attached before show, so every dismissal reaches postFinished.
        dialog.setOnDismissListening {
            // Clearing only on a match keeps a newer dialog stored in the field.
            if (fragment.entryPlayGuide == dialog) {
                fragment.entryPlayGuide = null
            }
            postFinished()
        }

        dialog.show(fragment.childFragmentManager, "room_entry_guide")
        fragment.entryPlayGuide = dialog

        // The work runs off the main thread and stops when owner's lifecycle is destroyed.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            showGuideCoroutine(fragment,type,guide)
        }
    }

    private fun postFinished() {
        fragment.mainHandler.post {
            onFinished() // 必须在主线程执行
        }
    }

}
