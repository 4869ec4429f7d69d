/*
 * Base activity that wraps a view-binding content view inside a common header layout and hands
 * placeholder, dialog and header behaviour to host objects through interface delegation. onCreate
 * wires the hosts, sets the header root as the content view, inserts the inflated binding and then
 * calls the subclass's startInit. Subclasses get view models from getDefaultViewModel, which
 * caches one instance per class and can build view models with constructor arguments by
 * reflection. EventBus registration in onCreate is paired with unregistration in onDestroy, and
 * Umeng analytics calls are paired across onResume and onPause.
 */
package com.beldalin.brivaren.ui.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding

import com.beldalin.brivaren.R
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunCore
import com.beldalin.brivaren.utils.NetworkUtils
import com.beldalin.brivaren.widget.ActivityPlaceHolderHost
import com.beldalin.brivaren.widget.CommonDialogHost
import com.beldalin.brivaren.widget.CommonHeaderHost
import com.beldalin.brivaren.widget.CommonHeaderView
import com.beldalin.brivaren.widget.ICommonDialogHost
import com.beldalin.brivaren.widget.ICommonHeaderHost
import com.beldalin.brivaren.widget.ICommonPlaceHolderHost
import com.beldalin.brivaren.widget.UiHost
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import java.lang.reflect.ParameterizedType

import org.xutils.common.util.LogUtil

abstract class BaseBindHeaderActivity<T : ViewBinding>(
    private val mPlaceHolderHost: ICommonPlaceHolderHost = ActivityPlaceHolderHost(),
    private val commonDialogHost: ICommonDialogHost = CommonDialogHost(),
    private val commonHeaderHost: ICommonHeaderHost = CommonHeaderHost()
) : AppCompatActivity(), UiHost, ICommonPlaceHolderHost by mPlaceHolderHost,
    ICommonDialogHost by commonDialogHost, ICommonHeaderHost by commonHeaderHost {

    /**
     * Reads the first type argument of the direct generic superclass and calls its static
     * inflate(LayoutInflater) with a null receiver. For example, a subclass declared as
     * BaseBindHeaderActivity<XBinding> gets XBinding.inflate(layoutInflater). The subclass must
     * name the binding type directly, since an intermediate generic class would leave a type
     * variable that is not a Class. Inflation first happens when onCreate reads root.
     */
    val contentViewBinding: T by lazy {
        val viewBinding =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val method = (viewBinding as Class<*>).getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        )
        method.invoke(null, layoutInflater) as T
    }

    protected var mCore: YunCore = YunApplication.getInstance().core

    /**
     * Cache keyed by view-model class. Once an entry exists, getDefaultViewModel returns it and
     * ignores any new parameters.
     */
    var defaultVmMap: MutableMap<Class<*>, BaseVm> = HashMap()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The header host is initialised first because the placeholder host is given the header's
        // outer content container.
        commonHeaderHost.init(this)
        mPlaceHolderHost.init(this, commonHeaderHost.getOuterCommonFlContent())
        commonDialogHost.init(this)
        setContentView(commonHeaderHost.getHeaderRoot())
        // Reading contentViewBinding here triggers the lazy inflation, so the binding exists
        // before startInit receives it.
        commonHeaderHost.setupCreate(contentViewBinding.root)
        initImmersionBar()

        startInit(commonHeaderHost.getHeaderView(), contentViewBinding)

        // Registers after startInit has run. Events are delivered to the method named
        // eventRefresh, and onDestroy unregisters.
        EventBus.getDefault().register(this, "eventRefresh")
    }

    override fun onResume() {
        super.onResume()
        // Reports the resume to Umeng analytics, matched by MobclickAgent.onPause below.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    abstract fun startInit(commonHeaderView: CommonHeaderView, contentViewBinding: T)

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .barColor(R.color.white)
            .autoDarkModeEnable(true)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .init()
    }

    /**
     * Without parameters, the default provider creates the view model. With parameters, a factory
     * looks up a public constructor whose parameter types are exactly the runtime classes of the
     * arguments. Either way, the result is stored in defaultVmMap.
     */
    inline fun <reified VM : BaseVm> getDefaultViewModel(vararg parameters: Any): VM {
        if (defaultVmMap[VM::class.java] != null) return defaultVmMap[VM::class.java] as VM
        return if (parameters.isNullOrEmpty()) ViewModelProviders.of(this).get(VM::class.java)
            .also {
                defaultVmMap[VM::class.java] = it
            } as VM else ViewModelProviders.of(
            this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    val fromMethod = if (modelClass.isAssignableFrom(VM::class.java)) {
                        try {
                            val cls = VM::class.java
                            val c =
                                cls.getConstructor(*parameters.map { it.javaClass }.toTypedArray())
                            c.newInstance(*parameters)
                        } catch (e: Exception) {
                            LogUtil.d("getDefaultViewModel find fail $e")
                            // With a single argument, the factory retries constructors that take
                            // the argument's superclasses. For instance, an argument of class
                            // RepoImpl extends BaseRepo fails on getConstructor(RepoImpl) and then
                            // succeeds on BaseRepo. Only the superclass chain is walked, not
                            // interfaces.
                            if (parameters.size == 1) {
                                var p: Class<*>? = parameters.first().javaClass.superclass
                                if (p != null && p != Any::class.java) {
                                    recurseFind2(
                                        VM::class.java, p as Class<Any>, parameters.first()
                                    )
                                } else null
                            } else null
                        }
                    } else null
                    if (fromMethod != null) {
                        return fromMethod as T
                    } else {
                        // Reached when no matching constructor was found or when the requested
                        // class is not VM.
                        throw IllegalArgumentException("Unknown ViewModel class")
                    }
                }
            }

        ).get(VM::class.java).also {
            defaultVmMap[VM::class.java] = it
        } as VM
    }

    /**
     * Performs the same exact-type lookup and single-argument superclass fallback as the factory
     * above, but for any class. It returns null instead of throwing when nothing matches.
     */
    fun <VM> recurseFind(clazz: Class<VM>, parameters: Array<Any>): Any? {
        return try {
            val c = clazz.getConstructor(*parameters.map { it.javaClass }.toTypedArray())
            c.newInstance(*parameters)
        } catch (e: Exception) {
            LogUtil.d("getDefaultViewModel find fail $e")
            if (parameters.size == 1) {
                var p: Class<*>? = parameters.first().javaClass.superclass
                if (p != null && p != Any::class.java) {
                    recurseFind2(
                        clazz, p as Class<Any>, parameters.first()
                    )
                } else null
            } else null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tries a constructor that takes pType, then climbs one superclass per failure. It stops with
     * null when the next superclass would be Object or does not exist.
     */
    fun <VM> recurseFind2(clazz: Class<VM>, pType: Class<Any>, parameter: Any): Any? {
        return try {
            val c = clazz.getConstructor(pType)
            c.newInstance(parameter)
        } catch (e: Exception) {
            LogUtil.d("getDefaultViewModel find fail $e")
            pType.superclass?.takeIf { it != Any::class.java }?.let {
                recurseFind2(
                    clazz, it as Class<Any>, parameter
                )
            }
        }
    }

    fun isNetworkConnected(): Boolean {
        // Passes the application context rather than the activity to the network check.
        return NetworkUtils.isNetworkConnected(this@BaseBindHeaderActivity.applicationContext)
    }

    override fun dismissLoadingDialog() {
        commonDialogHost.dismissLoadingDialog()
    }

    /**
     * 全局通用刷新事件
     */
    fun eventRefresh(event: String) {

    }
}
