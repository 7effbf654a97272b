package com.talrera.module.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * BaseActivity whose content is the ViewBinding named by the subclass's type argument, inflated
 * once when BaseActivity.onCreate asks for it.
 */
abstract class BaseKotlinActivity<T : ViewBinding?> : BaseActivity<Any, BasePresenter<*, *>>() {

    @JvmField
    var viewBinding: T? = null

    fun getViewBinding(): T? = viewBinding

    override fun getViewBing(): ViewBinding? {
        if (viewBinding == null) {
            // This needs a direct subclass that names the binding as its type argument.
            val type = javaClass.genericSuperclass as ParameterizedType
            val bindingClass = type.actualTypeArguments[0] as Class<*>
            val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST")
            viewBinding = inflate.invoke(null, layoutInflater) as T
        }
        return viewBinding
    }

    override fun getContentView(): Int = 0

    override fun initData() {
    }
}
