package com.talrera.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * BaseFragment whose content is the ViewBinding named by the subclass's type argument. The
 * binding is inflated in each onCreateView; a subclass may set viewBinding to null in
 * onDestroyView.
 */
abstract class BaseKotlinFragment<T : ViewBinding?> : BaseFragment<Any, BasePresenter<*, *>>() {

    @JvmField
    var viewBinding: T? = null

    fun getViewBinding(): T? = viewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This needs a direct subclass that names the binding as its type argument.
        val type = javaClass.genericSuperclass as ParameterizedType
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        viewBinding = inflate.invoke(null, inflater, container, false) as T
        // BaseFragment takes the binding's root as the content through getViewBing.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getViewBing(): ViewBinding? = viewBinding

    override fun setContentView(): Int = 0

    override fun initData() {
    }
}
