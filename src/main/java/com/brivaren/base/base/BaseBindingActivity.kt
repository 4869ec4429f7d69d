package com.brivaren.base.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding named by the subclass's type argument, sets it as the content view, then
 * runs initView, initListener and initData in that order.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var mViewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = createBinding()
        setContentView(mViewBinding.root)
        initView(savedInstanceState)
        initListener()
        initData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBinding(): VB {
        var type = javaClass.genericSuperclass
        var clazz: Class<*>? = javaClass
        // Walks up until the class that fills in VB.
        while (type !is ParameterizedType || type.rawType != BaseBindingActivity::class.java) {
            clazz = clazz!!.superclass
            type = clazz.genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        return inflate.invoke(null, layoutInflater) as VB
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initListener()

    abstract fun initData()
}
