/*
 * Builds the customer-service session page in code: a status line, a list of message texts and a
 * hidden "more" area. SessionPresenter sends a message by appending it to two parallel lists:
 * message objects, and the display texts that back the list adapter. It then refreshes the status
 * line from TOSClientKit.isConnected(). The toolbar and list-click listeners come from overridable
 * factory methods and are assigned in onViewCreated, so subclasses can replace them. The fragment
 * also asks for camera and audio permissions, opens the file picker and closes the session through
 * OnlineMessageManager.
 */
package com.sytenix.oskit.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sytenix.oskit.TOSClientKit;
import com.sytenix.oskit.listener.FuncListener;
import com.sytenix.oskit.listener.SessionClickListener;
import com.sytenix.oskit.listener.impl.FuncListenerImpl;
import com.sytenix.oskit.listener.impl.SessionClickListenerImpl;
import com.sytenix.oslib.manager.OnlineMessageManager;
import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.OnlineServiceMessage;
import com.sytenix.timclientlib.utils.TToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The customer-service session page: the connection state and the visitor's messages. The chat
 * service is not part of this build, so messages are kept on the page and nothing is answered.
 */
public class SessionFragment extends Fragment {
    /**
     * Request code of the picker started by selectFile; the picked file comes back to this
     * fragment's onActivityResult with this code.
     */
    public static final int REQUEST_CODE_SELECT_FILE = 1664;

    /** Session status codes passed to OnlineMessageManager. */
    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_ROBOT = 1;
    public static final int STATUS_ONLINE = 2;

    /**
     * Message objects in display order; index i always matches index i of mMessageTexts, which the
     * item click relies on to map a list row back to its message.
     */
    private final List<OnlineMessage> mMessages = new ArrayList<>();
    /**
     * The ArrayAdapter is built over this very list, so adding to it and calling
     * notifyDataSetChanged shows the new row.
     */
    private final List<String> mMessageTexts = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mStatusView;
    private View mMoreLayout;
    /**
     * Created on first use by getPresent.
     */
    private SessionPresenter mPresent;
    private FuncListener mFuncListener;
    /**
     * Null until onViewCreated, so a row click before then is ignored.
     */
    private SessionClickListener mSessionClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mStatusView = new TextView(inflater.getContext());
        // 12 dp in pixels, truncated by the cast: density 2.0 gives 24 px and density 1.5 gives 18
        // px.
        int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        mStatusView.setPadding(pad, pad, pad, pad);
        root.addView(mStatusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(inflater.getContext());
        // The adapter wraps the existing list, so messages added before the view existed are shown
        // as soon as it is built.
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, mMessageTexts);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The bound check skips any row position that has no matching message object.
            if (mSessionClickListener != null && position < mMessages.size()) {
                mSessionClickListener.onClick(view, mMessages.get(position));
            }
        });
        // Height 0 with weight 1 lets the list fill the space between the status line and the more
        // area.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mMoreLayout = new LinearLayout(inflater.getContext());
        // Starts hidden; hideMoreLayout sets it back to this state.
        mMoreLayout.setVisibility(View.GONE);
        root.addView(mMoreLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sets the first status text, because nothing else updates it until a message is sent or
        // the session is closed.
        updateStatus();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned only after the view exists; subclasses change behaviour by overriding the two
        // factory methods below.
        mFuncListener = getFuncListener();
        mSessionClickListener = getListener();
    }

    /**
     * Default handler, bound to this fragment; override to supply another.
     */
    protected FuncListener getFuncListener() {
        return new FuncListenerImpl(this);
    }

    protected SessionClickListener getListener() {
        return new SessionClickListenerImpl(this);
    }

    /**
     * Whether to explain a permission before asking for it.
     */
    protected boolean isOpenRequestPermissionTip() {
        // With false, requestPermission shows no tip and goes straight to the system dialog.
        return false;
    }

    /**
     * Builds one presenter per fragment and returns that same instance on every later call.
     */
    public SessionPresenter getPresent() {
        if (mPresent == null) {
            mPresent = new SessionPresenter();
        }
        return mPresent;
    }

    /**
     * The result comes back to this fragment's onRequestPermissionsResult with the given request
     * code.
     */
    public void requestCameraPermission(int requestCode) {
        requestPermission(new String[]{Manifest.permission.CAMERA}, requestCode, "拍照需要相机权限");
    }

    public void requestVideoPermission(int requestCode) {
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, requestCode,
                "拍摄需要相机和录音权限");
    }

    /**
     * When enabled, the tip toast is shown just before the system permission dialog opens.
     */
    private void requestPermission(String[] permissions, int requestCode, String tip) {
        if (isOpenRequestPermissionTip()) {
            TToastUtils.showShortToast(getContext(), tip);
        }
        requestPermissions(permissions, requestCode);
    }

    public void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type, limited by CATEGORY_OPENABLE to content that can be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    public void hideMoreLayout() {
        if (mMoreLayout != null) {
            mMoreLayout.setVisibility(View.GONE);
        }
    }

    public void closeSession() {
        // Notifies the single status listener with code 0, then redraws the status line from the
        // current connection state.
        OnlineMessageManager.notifyStatusChanged(STATUS_CLOSED);
        updateStatus();
    }

    public void toOnline() {
        // Goes through the presenter, so this text is listed like any other visitor message.
        getPresent().sendText("转人工");
    }

    /**
     * The order list needs the service to run the order query, so without a connection only the
     * state is shown.
     */
    public void showOrderListDialog(JSONObject orderRequestBean) {
        // The request is not used; only the missing connection is reported.
        TToastUtils.showShortToast(getContext(), "在线客服未连接");
    }

    private void updateStatus() {
        // Guarded because closeSession and sendText can run before onCreateView has built the
        // status view.
        if (mStatusView != null) {
            mStatusView.setText(TOSClientKit.isConnected() ? "在线客服已连接" : "在线客服未连接");
        }
    }

    /**
     * Both lists grow together to keep their indexes aligned; before the view exists only the
     * adapter refresh is skipped.
     */
    private void addMessage(OnlineMessage message, String text) {
        mMessages.add(message);
        mMessageTexts.add(text);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the visitor's messages of this page.
     */
    public class SessionPresenter {
        /**
         * The text is listed whether or not a connection exists; without one, a toast adds that it
         * was not sent.
         */
        public void sendText(String text) {
            // An empty string gives an empty JSON body, which then gets the device info and the
            // text under "content".
            OnlineServiceMessage content = new OnlineServiceMessage("");
            content.setSystemInfo();
            content.put("content", text);
            addMessage(new OnlineMessage(content), text);
            if (!TOSClientKit.isConnected()) {
                TToastUtils.showShortToast(getContext(), "在线客服未连接，消息未发送");
            }
            updateStatus();
        }
    }
}
