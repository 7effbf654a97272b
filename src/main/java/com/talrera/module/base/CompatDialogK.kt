/*
 * Base dialog fragment that builds its view binding by reflection from the subclass's generic type
 * argument. onCreateView looks up the static inflate method of that binding class and stores the
 * result in viewBinding, which subclasses use from onViewCreated onward. onCreate sets a no-title
 * style and, only if isSelfDissmiss is already true, sends dismissal to the overridable doDissmiss
 * hook. onDestroy cancels lifecycleScope before the superclass teardown.
 */
package com.talrera.module.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.ExposedDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dravitor.wheretogo.R
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.cancel

open class CompatDialogK<T : ViewBinding?> : ExposedDialogFragment() {

    @JvmField
    var onclickListener: OnclickListener? = null

    fun getOnclickListener(): OnclickListener? = onclickListener

    fun setOnclickListener(listener: OnclickListener?) {
        onclickListener = listener
    }

    /**
     * This is read only in onCreate, so a subclass must set it before onCreate runs.
     */
    protected var isSelfDissmiss = false

    @JvmField
    protected var viewBinding: T? = null

    protected fun getViewBinding(): T? = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.gw)
        if (isSelfDissmiss) {
            this.setOnDismissListening(DialogInterface.OnDismissListener { _ -> doDissmiss() })
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // This works only when the concrete class directly extends CompatDialogK with a
            // concrete binding, as SendGiftDialog does with DialogSendGiftBinding. A deeper
            // subclass or a type variable makes a cast fail; the catch then leaves viewBinding
            // null and the fragment has no view.
            val type = javaClass.genericSuperclass as ParameterizedType
            val tClass = type.actualTypeArguments[0] as Class<*>
            val inflate = tClass.getDeclaredMethod(
                "inflate", LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The receiver is null because inflate is static. attachToParent is false because the
            // dialog attaches the returned root itself.
            viewBinding = inflate.invoke(null, inflater, container, false) as T
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return viewBinding?.root
    }

    override fun onDestroy() {
        lifecycleScope.cancel()
        super.onDestroy()
    }

    /**
     * 窗口关闭时调用
     */
    protected open fun doDissmiss() {

    }

    /**
     * A fun interface, so a lambda can receive the data and which button was chosen.
     */
    fun interface OnclickListener {
        fun onClick(data: Any, code: ChooseCode)
    }

    /**
     * 选择的按钮
     */
    enum class ChooseCode {
        /**
         * 是按钮
         */
        OK,

        /**
         * 否按钮
         */
        CANCEL
    }
}
