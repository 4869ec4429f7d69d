/*
 * Shows a bottom-anchored dialog where the user picks a saved preset message or types one, then
 * sends it to a single vehicle. The caller must pass the vehicle through setVehicleId before
 * showing the dialog. onActivityCreated wires the buttons and fetches the presets, and a
 * successful fetch fills the RecyclerView. Row clicks either toggle a single selection, copying
 * the text into the input, or delete a preset on the server. The list, adapter and one progress
 * dialog are shared by all three requests, and each callback checks isAdded before it touches the
 * UI.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.model.SelectModel;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.FragmentVoiceRemindBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.ui.adapter.VoiceRemindAdapter;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VoiceRemindFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "VoiceRemindFragment";

    private Dialog mDialog;
    private Button mBtnOk;
    private Button mBtnCancel;
    /**
     * Zero means no vehicle was set. The field is not saved in the instance state, so a recreated
     * fragment sees zero and closes itself.
     */
    private int mVehicleId;
    private FragmentVoiceRemindBinding mViewBinding;
    private RecyclerView.LayoutManager mLayoutManager;
    private VoiceRemindAdapter mAdapter;
    /**
     * Stays null until the first fetch succeeds and is then replaced as a whole. Row positions
     * reported by the adapter index into this list.
     */
    private ArrayList<SelectModel> mListData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept so that later code can read the input field et, the save checkbox cb
        // and the list rv.
        mViewBinding = FragmentVoiceRemindBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreated by the system (rotation, process death) without the screen's vehicle: closes.
        if (mVehicleId == 0) {
            dismiss();
            return;
        }
        initView();
        requestData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its attributes can be changed here. The dialog
        // is stretched to the full screen width in pixels and pinned to the bottom edge.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        p.width = dm.widthPixels;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    private void initView() {
        // Both buttons are looked up by id and routed to this fragment's onClick. The confirm
        // button's label is replaced with the send string.
        mBtnOk = (Button) getView().findViewById(R.id.btn_submit);
        mBtnCancel = (Button) getView().findViewById(R.id.btn_cancle);
        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setText(getString(R.string.send));
    }

    private void setData() {
        // Runs after each successful fetch and builds a fresh adapter over the current list. It
        // passes mListener so that row taps reach this fragment.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new VoiceRemindAdapter(getActivity(), mListData, mListener);
        mViewBinding.rv.setLayoutManager(mLayoutManager);
        mViewBinding.rv.setAdapter(mAdapter);
    }

    /**
     * The id stored here is later sent as the only element of vehicleIds.
     */
    public void setVehicleId(int vehicleId){
        mVehicleId = vehicleId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            case R.id.btn_submit://语音发送
                // The text is trimmed, so whitespace-only input counts as empty. The same trimmed
                // text is what requestSend sends.
                if (TextUtils.isEmpty(mViewBinding.et.getText().toString().trim())){
                    showToast(getString(R.string.select_input_message));
                }else {
                    requestSend();
                    // The analytics event is recorded once the send request has started, whatever
                    // its result.
                    G7BuryPointUtils.G7EventClick(6);
                }
                break;
        }
    }

    /**
     * Each row view carries its list position as its tag.
     */
    private E6OnClickListener mListener = new E6OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            if (v.getId() == R.id.cb_voice_remind || v.getId() == R.id.tv_voice_remind){
                // Tapping the selected row only clears it and leaves the input text as it is.
                // Tapping another row selects it alone. For example, with rows 0–2 and row 0
                // selected, tapping row 2 sets rows 0 and 1 false, row 2 true, and copies row 2's
                // name into the input.
                if (mListData.get(position).isSelect()){
                    mListData.get(position).setSelect(false);
                }
                else {
                    for (int i = 0 ; i < mListData.size() ; i ++){
                        if (i == position){
                            mListData.get(i).setSelect(true);
                            mViewBinding.et.setText(mListData.get(i).getName());
                        }
                        else {
                            mListData.get(i).setSelect(false);
                        }
                    }
                }
                // A full refresh so that every row's checkbox redraws to match the new selection
                // flags.
                mAdapter.notifyDataSetChanged();
            } else if (v.getId() == R.id.ib_voice_remind){
                requestDelete(position);
            }
        }
    };

    protected void showLoadingDialog(int messageRid) {
        // Dismissing the previous dialog first keeps mDialog the only progress dialog. Without
        // this, a dialog it no longer referenced could never be closed by stopDialog.
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(getActivity(), getString(messageRid),
                true);
        mDialog.show();
    }

    protected void stopDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    protected void showToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    private void requestData(){
        showLoadingDialog(R.string.loading);
        E6Log.i(TAG, "requestData");
        E6Log.d(TAG, YunUrlHelper.getFixedMessages());
        // The preset list is requested with no parameters. Delete and send use the SSL JSON
        // parameter builder instead.
        RequestParams params = HttpUtils.getxUtils3Param(getActivity(), YunUrlHelper.getFixedMessages(), null);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG,"requestData result:" + result);
                // Closed (its wait cancelled) before the reply came: nothing is left to show it in.
                if (!isAdded()) {
                    return;
                }
                stopDialog();
                HttpResponseModel model = new HttpResponseModel(result);
                if (model.isSuccess()){
                    // The presets come from the "result" array inside the response's data object.
                    mListData = SelectModel.createByJsonArrayInMessage(model.getData().optJSONArray("result"));
                    if (!mListData.isEmpty()) {
                        E6Log.d(TAG,"requestData result:" + mListData.get(0).getName());
                    }
                    // The adapter is attached only on success. After a failed fetch the list stays
                    // null and the RecyclerView shows nothing.
                    setData();
                }else {
                    // On failure the server's own message is shown to the user.
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                E6Log.w(TAG, "requestData onError");
                if (!isAdded()) {
                    return;
                }
                // The progress dialog is closed only while the fragment is still attached. A
                // network error shows a generic message.
                stopDialog();
                showToast(getString(R.string.internet_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The position is the one captured when the row was tapped, and the same index is removed when
     * the request succeeds.
     */
    private void requestDelete(final int position){
        showLoadingDialog(R.string.progressing);
        E6Log.i(TAG, "requestDelete");
        JSONObject jsonParam = new JSONObject();
        try {
            // The row's id and text identify the preset to delete. A failure in put is only
            // logged, so the request is still sent.
            jsonParam.put("id", mListData.get(position).getId());
            jsonParam.put("content", mListData.get(position).getName());
        }catch (Exception e){
            E6Log.w(TAG, e.toString());
        }
        E6Log.d(TAG, YunUrlHelper.deleteFixedMessages());
        E6Log.d(TAG, jsonParam.toString());
        RequestParams params = HttpUtils.getSSLxUtils3JsonParam(getActivity(), YunUrlHelper.deleteFixedMessages(), jsonParam);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG,"requestDelete result:" + result);
                if (!isAdded()) {
                    return;
                }
                stopDialog();
                HttpResponseModel model = new HttpResponseModel(result);
                if (model.isSuccess()){
                    // The row is removed locally by index instead of fetching the list again, then
                    // the whole list is refreshed.
                    mListData.remove(position);
                    mAdapter.notifyDataSetChanged();
                }else {
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                E6Log.w(TAG, "requestDelete onError");
                if (!isAdded()) {
                    return;
                }
                stopDialog();
                showToast(getString(R.string.internet_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {
            }
        });
    }

    private void requestSend(){
        showLoadingDialog(R.string.progressing);
        E6Log.i(TAG, "requestSend");
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("content", mViewBinding.et.getText().toString().trim());
            // The save flag is sent as 1 when the checkbox is ticked and as 0 otherwise.
            jsonParam.put("isSaveMessage", mViewBinding.cb.isChecked()? 1 : 0);
            // The endpoint takes an array of vehicles, but only this dialog's vehicle is sent. For
            // example, id 42 becomes [42].
            JSONArray ids = new JSONArray();
            ids.put(mVehicleId);
            jsonParam.put("vehicleIds", ids);
        }catch (Exception e){
            E6Log.w(TAG, e.toString());
        }
        E6Log.d(TAG, YunUrlHelper.shortMessage());
        E6Log.d(TAG, jsonParam.toString());
        RequestParams params = HttpUtils.getSSLxUtils3JsonParam(getActivity(), YunUrlHelper.shortMessage(), jsonParam);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG,"requestSend result:" + result);
                if (!isAdded()) {
                    return;
                }
                stopDialog();
                HttpResponseModel model = new HttpResponseModel(result);
                if (model.isSuccess()){
                    // On success a confirmation is shown and the dialog closes. On failure it
                    // stays open with the input intact, so the user can try again.
                    showToast(getString(R.string.send_success));
                    dismiss();
                }else {
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                E6Log.w(TAG, "requestDelete onError");
                if (!isAdded()) {
                    return;
                }
                stopDialog();
                showToast(getString(R.string.internet_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {
            }
        });
    }

}
