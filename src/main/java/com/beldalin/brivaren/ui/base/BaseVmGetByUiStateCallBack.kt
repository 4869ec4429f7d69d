package com.beldalin.brivaren.ui.base

import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.widget.UiHost
import java.lang.reflect.Type

/**
 * The GET-with-UI-state callback that BaseVm's view models hand to requestByGet.
 */
class BaseVmGetByUiStateCallBack<T>(uiHost: UiHost, type: Type, listener: IHttpServicesListener<T>) :
    UiStateCallBack<T>(uiHost, type, listener)
