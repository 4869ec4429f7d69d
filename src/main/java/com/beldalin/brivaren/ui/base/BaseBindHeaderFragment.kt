/*
 * Base fragment that inflates its view binding by reflection, sets up optional header, placeholder
 * and dialog helpers once the view exists, then hands the binding to the subclass through
 * startInit. The three helper interfaces are delegated to the constructor's host objects, so calls
 * a subclass makes through those interfaces reach the same instances initialized in onViewCreated.
 * The fragment is registered with EventBus from onCreateView until onDestroyView. View models are
 * cached per class, and a reflective constructor search builds those that need arguments.
 */
package com.beldalin.brivaren.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding

import com.beldalin.brivaren.widget.ActivityPlaceHolderHost
import com.beldalin.brivaren.widget.CommonDialogHost
import com.beldalin.brivaren.widget.CommonHeaderHost
import com.beldalin.brivaren.widget.ICommonDialogHost
import com.beldalin.brivaren.widget.ICommonHeaderHost
import com.beldalin.brivaren.widget.ICommonPlaceHolderHost
import com.beldalin.brivaren.widget.UiHost

import de.greenrobot.event.EventBus

import java.lang.reflect.ParameterizedType
import java.util.HashMap

import org.xutils.common.util.LogUtil

/**
 * desc : Fragment 通用页面:PlaceHolderView(异步加载数据功能)和 header View(有些没有)
 *
 */
abstract class BaseBindHeaderFragment<T : ViewBinding>(private val mPlaceHolderHost: ICommonPlaceHolderHost = ActivityPlaceHolderHost(),
                                                       private val commonDialogHost: ICommonDialogHost = CommonDialogHost(),
                                                       private val commonHeaderHost: ICommonHeaderHost = CommonHeaderHost())
    : Fragment(), UiHost, ICommonPlaceHolderHost by mPlaceHolderHost, ICommonDialogHost by commonDialogHost,
        ICommonHeaderHost by commonHeaderHost {

    /**
     * 自定义 layout
     */
    val contentViewBinding by lazy {
        // The binding class is read from the direct superclass's first type argument, so the
        // concrete fragment must extend this class directly with a concrete ViewBinding type, or
        // this cast fails.
        val vbType = ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>)
        // Generated binding classes expose a static inflate(LayoutInflater), which is why invoke
        // below passes null as the receiver.
        val methodInflate = vbType.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // 静态方法 inflate(LayoutInflater) 反射调用
        methodInflate.invoke(null, layoutInflater) as T
    }

    /**
     * Public because the inline getDefaultViewModel reads it from callers' code; keyed by the view
     * model class.
     */
    var defaultVmMap: MutableMap<Class<*>, BaseVm> = HashMap()

    open fun eventRefresh(event: String) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered under the method name eventRefresh, which subclasses override to receive
        // posted events; the registration is undone in onDestroyView.
        EventBus.getDefault().register(this, "eventRefresh")
        return contentViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // for header
        attachHeaderParent()?.let {
            commonHeaderHost.apply {
                init(lifecycleActivity as AppCompatActivity)
                setupCreate(it)
            }
        }
        // for Place holder
        attachPlaceHolderParent()?.let {
            // The placeholder host needs the activity to be a BaseBindHeaderActivity; the dialog
            // host below only needs an AppCompatActivity.
            mPlaceHolderHost.init(lifecycleActivity as BaseBindHeaderActivity<*>, it)
        }
        // for dialog
        commonDialogHost.init(lifecycleActivity as AppCompatActivity)
        // Runs last, so subclass setup can already rely on the header, placeholder and dialog
        // hosts.
        startInit(contentViewBinding)
    }

    abstract fun startInit(contentViewBinding: T)

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fragment 自身的泛型方式，直接拿到已有的 VM----getDefaultViewModel
     */
    inline fun <reified VM : BaseVm> getDefaultViewModel(vararg parameters: Any): VM {
        // 先从 map 中查找
        val lookByMap = defaultVmMap[VM::class.java]
        if (lookByMap != null) {
            return lookByMap as VM
        }
        if (parameters.isEmpty()) {
            // Without parameters the default factory is used, which needs a no-argument
            // constructor.
            return ViewModelProviders.of(this).get(VM::class.java).apply {
                // 保存在 map 中，后续再使用
                defaultVmMap[VM::class.java] = this
            }
        } else {
            return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(VM::class.java)) {
                        // Only reached when the requested class matches VM; any other request
                        // throws below.
                        var instance = recurseFind(VM::class.java, parameters)
                        if (instance != null) {
                            return instance as T
                        }
                    }
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }).get(VM::class.java).apply {
                // 保存在 map 中，后续再使用
                defaultVmMap[VM::class.java] = this
            }
        }
    }

    /**
     * 递归试错，找到可用的 VM
     */
    fun <VM> recurseFind(clazz: Class<VM>, parameters: Array<out Any>) : Any? {
        return try {
            // Looks for a constructor whose parameter types are exactly the arguments' runtime
            // classes; for example, an argument of class B, which extends A, does not match a
            // constructor taking A here.
            clazz.getConstructor(*parameters.map { it.javaClass }.toTypedArray()).newInstance(*parameters)
        } catch (e: java.lang.Exception) {
            LogUtil.d("getDefaultViewModel find fail " + e)
            // Only a single argument gets the superclass fallback; with several arguments a
            // mismatch returns null, and the factory then throws.
            if (parameters.size==1) {
                val pType: Class<*>? = parameters.first().javaClass.superclass
                if (pType!=null && pType!=Object::class.java) {
                    recurseFind2(clazz, pType, parameters.first())
                } else null
            } else null
        }
    }
    /**
     * 递归试错，找到可用的 VM
     */
    fun <VM> recurseFind2(clazz: Class<VM>,pType:Class<*>, parameter: Any) : Any? {
        return try {
            clazz.getConstructor(pType).newInstance(parameter)
        } catch (e: java.lang.Exception) {
            LogUtil.d("getDefaultViewModel find fail " + e)
            // Continuing the example, a failed constructor for B is retried with A, then with A's
            // superclass, stopping before Object; interfaces are never tried.
            val ptype2: Class<*>? = pType.superclass
            if (ptype2!=null && ptype2!=Object::class.java) {
                recurseFind2(clazz,ptype2, parameter)
            } else null
        }
    }

    /**
     * 指定的 父容器，后续的 PlaceHolderView 会显示在这里(始终只有一个)
     */
    open fun attachPlaceHolderParent(): ViewGroup? {
        // Returning null skips placeholder setup in onViewCreated.
        return null
    }

    /**
     * header 的父容器，返回 null 时不设置 header
     */
    open fun attachHeaderParent(): ViewGroup? = null
}
