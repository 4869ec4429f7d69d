/*
 * Loads the vehicles a user corp can share, marks which ones already hold the permission being
 * edited, filters them for display, and turns the selection back into permission changes. The
 * first load goes over the network and fills both a list and an id-keyed map pointing at the same
 * model objects. Later loads filter that cached list on a background thread.
 * setupLastSelectCarData and setupSelectCarData adjust the cache, and startAuthorize converts
 * every cached model in place and broadcasts them on the default EventBus.
 */
package com.beldalin.brivaren.ui.sharecenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beldalin.brivaren.data.event.LastVehicleDataEvent
import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.model.common.SelectCarModel
import com.beldalin.brivaren.data.model.common.ifMonitor
import com.beldalin.brivaren.data.model.common.ifService
import com.beldalin.brivaren.data.model.common.transformMonitor
import com.beldalin.brivaren.data.model.common.transformNoAuthorize
import com.beldalin.brivaren.data.model.common.transformService
import com.beldalin.brivaren.data.request.SelectCarReqData
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseVm
import com.beldalin.brivaren.ui.base.PostByNoUIStateCallBack
import com.beldalin.brivaren.ui.sharecenter.ShareCenterSelectCarActivity
import com.beldalin.brivaren.ui.sharecenter.ShareCenterSelectCarActivity.ModeType.SELECT_ALL
import com.beldalin.brivaren.ui.sharecenter.ShareCenterSelectCarActivity.ModeType.SELECT_MONITOR
import com.beldalin.brivaren.ui.sharecenter.ShareCenterSelectCarActivity.ModeType.SELECT_SERVICE
import com.beldalin.brivaren.widget.UiHost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * sourceSelectMode is the permission being edited: it decides which loaded vehicles start as
 * selected and what a selection is converted into.
 */
class SelectCarVm(val sourceSelectMode: ShareCenterSelectCarActivity.ModeType) : BaseVm() {

    val selectCarNum = MutableLiveData("0")

    val sourceCarList by lazy { ArrayList<SelectCarModel>() }

    /**
     * Indexes the same objects as sourceCarList by vehicleId, so a change made through the map
     * shows in the list; only the network load fills it, and a later duplicate id replaces the
     * earlier entry.
     */
    val sourceCarMap = hashMapOf<Long, SelectCarModel>()

    /**
     * 获取权限地的车辆列表
     *
     * @param ifCheck 为true时不请求网络，只筛选本地数据
     * @param uiHost
     * @param userCorpId  用户企业ID
     * @param carNo       车牌号(模糊匹配)
     * @param modeTyp     类型
     * @param listener    回调
     */
    fun getShareVehicleList(
        ifCheck: Boolean = false,
        uiHost: UiHost,
        userCorpId: String,
        carNo: String?,
        modeTyp: ShareCenterSelectCarActivity.ModeType,
        listener: IHttpServicesListener<List<SelectCarModel>>
    ) {

        // The network is hit only on a non-check call with an empty cache; once the list holds
        // anything, even ifCheck = false falls through to local filtering.
        if (!ifCheck && sourceCarList.isEmpty()) {

            val url = "BASIC" + url_getShareVehicleList

            val gson = Gson()

            val valueSend = gson.toJson(SelectCarReqData(userCorpId))

            val apiUrl = getCommonMsappUrl(url)

            val typeToken = object : TypeToken<CommonBaseModel<List<SelectCarModel>>>() {}.type

            val resultListener = object : IHttpServicesListener<List<SelectCarModel>> {
                override fun onRes(httpResult: HttpResult.Success<out List<SelectCarModel>>) {
                    // Replaces the cached list with the response; a vehicle is preselected when
                    // its own permission type matches sourceSelectMode, e.g. a service vehicle
                    // while editing service permission.
                    sourceCarList.clear()
                    httpResult.data.forEach { model: SelectCarModel ->
                        when {
                            model.ifService() ->
                                if (sourceSelectMode.ifService()) {
                                    model.ifSelect = true
                                }
                            model.ifMonitor() ->
                                if (sourceSelectMode.ifMonitor()) {
                                    model.ifSelect = true
                                }
                        }
                        sourceCarList.add(model)
                        sourceCarMap[model.vehicleId] = model
                    }
                    // The caller gets the full response, not filtered by modeTyp or carNo.
                    listener.onRes(httpResult)
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    //重试不通知外部回调
                    super.onRetry()
                }
            }

            val callback = PostByNoUIStateCallBack(
                uiHost,
                typeToken,
                object : IHttpServicesListener<CommonBaseModel<List<SelectCarModel>>> {
                    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<List<SelectCarModel>>>) {
                        resultListener.onRes(HttpResult.Success(httpResult.data.result))
                    }

                    override fun onFail(httpResult: HttpResult) {
                        super.onFail(httpResult)
                        resultListener.onFail(httpResult)
                    }

                    override fun onRetry() {
                        super.onRetry()
                        resultListener.onRetry()
                    }
                }
            )
            uiHost.showLoadingDialog()
            httpCore.requestByPost(apiUrl, valueSend, callback)

        } else {

            uiHost.showLoadingDialog()

            // Filtering runs off the main thread; the dialog is dismissed and the listener called
            // back on Main.
            viewModelScope.launch(Dispatchers.Default) {

                val temp: List<SelectCarModel> = sourceCarList.filter {
                    // Both conditions must hold: the mode test, then a case-sensitive substring
                    // match on the plate, e.g. SELECT_SERVICE with carNo "A1" keeps a service
                    // vehicle "XA12" and drops a monitor one; a null or empty carNo matches every
                    // plate.
                    when (modeTyp) {
                        SELECT_ALL -> true
                        SELECT_SERVICE -> it.ifService()
                        SELECT_MONITOR -> it.ifMonitor()
                    } && (carNo.isNullOrEmpty() || it.vehicleNo.contains(carNo))

                }

                withContext(Dispatchers.Main) {

                    uiHost.dismissLoadingDialog()

                    listener.onRes(
                        HttpResult.Success(
                            temp
                        )
                    )
                }
            }.start()
        }

    }

    /**
     * 将选中的车辆转换为原始数据后返回
     *
     * @return List<SelectCarModel>
     */
    private fun getTransformData() =
        sourceCarList.map { model: SelectCarModel ->
            if (model.ifSelect) {
                //如果已选
                if (sourceSelectMode.ifService()) {
                    //服务权限
                    transformService(model)
                    // Clearing ifSelect after the transform means a later call sees this model as
                    // unselected.
                    model.ifSelect = false
                } else if (sourceSelectMode.ifMonitor()) {
                    //监控权限
                    transformMonitor(model)
                    model.ifSelect = false
                }
            } else {
                //未选中
                if (sourceSelectMode.ifService() && model.ifService()) {
                    //服务该车授权为无权限
                    transformNoAuthorize(model)
                }

                // Both checks run on the same model, the second after any change made by the
                // first.
                if (sourceSelectMode.ifMonitor() && model.ifMonitor()) {
                    //监控该车授权为无权限
                    transformNoAuthorize(model)
                }
            }
            // The same object is returned, so the result list and sourceCarList share every
            // element, and the event posted by startAuthorize carries the cached models
            // themselves.
            model
        }

    /**
     * 开始授权
     *
     * @see LastVehicleDataEvent
     */
    fun startAuthorize() {
        EventBus.getDefault().post(LastVehicleDataEvent(getTransformData()))
    }

    /**
     * 将上次选择的车辆状态同步到当前车辆
     *
     * @param lastSelectCarData List<SelectCarModel>
     */
    fun setupLastSelectCarData(lastSelectCarData: List<SelectCarModel>) {
        // Only vehicles already in sourceCarMap are updated, so this needs a prior network load;
        // unknown ids are skipped.
        lastSelectCarData.forEach { newModel: SelectCarModel ->
            sourceCarMap[newModel.vehicleId]?.also { source ->
                source.isAuthorization = newModel.isAuthorization
                // A vehicle becomes selected when its saved permission matches sourceSelectMode
                // and deselected otherwise; if it is neither service nor monitor, ifSelect is left
                // as it was.
                when {
                    newModel.ifService() -> source.ifSelect = sourceSelectMode.ifService()
                    newModel.ifMonitor() -> source.ifSelect = sourceSelectMode.ifMonitor()
                }
            }
        }
    }

    fun setupSelectCarData(lastSelectCarData: List<SelectCarModel>) {
        // Replaces the list contents without touching sourceCarMap; a non-empty list makes later
        // getShareVehicleList calls filter locally instead of fetching.
        sourceCarList.clear()
        sourceCarList.addAll(lastSelectCarData)
    }

    companion object {

        const val url_getShareVehicleList = "/app/shareCenter/getShareVehicleList"
    }


}
