/*
 * Connects to a Bluetooth peer as client or server and then prints a vehicle temperature report as
 * fixed-width text through one shared static BluetoothManager. onResume reads the role in
 * BluetoothState and starts a worker thread, which posts status text through LinkDetectedHandler
 * into the on-screen list and enables the print button once linked. The print click copies column
 * flags and report data from TPrintDriverOrderDialog's static fields, then sends, in order, the
 * company line, a centred title, the route and time summary, one or two table blocks, a separator
 * and a footer. Every table and summary helper rebuilds the same static StringBuffer, so they must
 * run one after another on one thread. Disconnect, back and destroy all tear the link down.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.DriverOrderLstDataBean;
import com.beldalin.brivaren.ui.report.drivertemp.TPrintDriverOrderDialog;
import com.beldalin.brivaren.utils.E6Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothConnDriverOrderActivity extends Activity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "BluetoothConnActivity";

    /**
     * One manager serves every instance of this activity; init points it at LinkDetectedHandler,
     * and all connect, listen, shutdown and PrintData calls go through it.
     */
    public static BluetoothManager m_BluetoothManager = new BluetoothManager();
    private ListView mListView;
    MyAdapter mAdapter;
    private Button printButton;
    private Button disconnectButton;
    Context mContext;

    private String corpName = "";

    private static final String SEPARATOR = "*";
    private ServerThread startServerThread = null;
    private clientThread clientConnectThread = null;
    private ArrayList<deviceListItem> list;
    /**
     * Printable line width in bytes as counted by getBytesLength (GB2312). It drives title
     * centring, footer right-alignment and the separator length.
     */
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * These eight flags are copied from the dialog on each print click. printTime uses them to
     * pick min/max lines, and the content builders use them to pick columns.
     */
    private boolean isT1 = false;
    private boolean isT2 = false;
    private boolean isT3 = false;
    private boolean isT4 = false;
    private boolean isT5 = false;
    private boolean isT6 = false;
    private boolean isT7 = false;
    private boolean isT8 = false;

    /**
     * These are references taken when the activity object is built. If the dialog later assigns a
     * new list or map to its static field, this activity keeps the one it saw at construction.
     */
    ArrayList<String> titleList = TPrintDriverOrderDialog.titleLst;
    List<DriverOrderLstDataBean> prtLst = TPrintDriverOrderDialog.dbLst;
    List<AvgeBean> maxminLst = TPrintDriverOrderDialog.avgLst;

    /**
     * Shared by printTitle, printTime, printItemTitle1/2 and printContent1/2. Each clears it first
     * and returns a toString copy, so an earlier result stays valid after the next helper reuses
     * the buffer.
     */
    private static StringBuffer sb = new StringBuffer();
    private String corpId;

    /**
     * Created on the thread that builds the activity, so worker threads can post status strings
     * here and the list is changed only on that thread. what == 1 flags the row true; every sender
     * in this class uses 0.
     */
    private Handler LinkDetectedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                list.add(new deviceListItem((String) msg.obj, true));
            } else {
                list.add(new deviceListItem((String) msg.obj, false));
            }

            mAdapter.notifyDataSetChanged();

            // Keeps the newest status row visible after each append.
            mListView.setSelection(list.size() - 1);
        }
    };
    /**
     * Report parameters read by the print helpers under the keys vehicleName, spantime, spantime1,
     * startTime and endTime.
     */
    Map<String, String> map = TPrintDriverOrderDialog.map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_print);
        mContext = this;

        UserMsgSharedPreference preference = new UserMsgSharedPreference(this);
        corpId = preference.getCorpId();

        init();
    }

    private void init() {
        // An empty string here makes the print step skip the company-name line.
        corpName = getIntent().getStringExtra("corpName");
        list = new ArrayList<BluetoothConnDriverOrderActivity.deviceListItem>();

        mAdapter = new MyAdapter(this, list);
        mListView = (ListView) findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setFastScrollEnabled(true);
        printButton = (Button) findViewById(R.id.btn_print_data);
        // Stays disabled until ServerThread or clientThread reports a link and enables it on the
        // UI thread.
        printButton.setEnabled(false);
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The flags are refreshed before any string is built, because printTime and both
                // content builders read them. Building first would use stale column choices.
                isT1 = TPrintDriverOrderDialog.hasT1;
                isT2 = TPrintDriverOrderDialog.hasT2;
                isT3 = TPrintDriverOrderDialog.hasT3;
                isT4 = TPrintDriverOrderDialog.hasT4;
                isT5 = TPrintDriverOrderDialog.hasT5;
                isT6 = TPrintDriverOrderDialog.hasT6;
                isT7 = TPrintDriverOrderDialog.hasT7;
                isT8 = TPrintDriverOrderDialog.hasT8;
                try {
                    E6Log.d(TAG, getCorpNameString());
                    E6Log.d(TAG, getTitleString());
                    E6Log.d(TAG, getTimeString());
                    //可在此处进行打印数据的逻辑操作
                    if(!"".equals(corpName)){
                        m_BluetoothManager.PrintData(getCorpNameString());
                    }
                    m_BluetoothManager.PrintData(getTitleString());
                    m_BluetoothManager.PrintData(getTimeString());
                    // More than five titles splits the table in two. The first block carries title
                    // indexes 0 to 3 and T1 to T4, and the second carries index 4 onward and T5 to
                    // T8. For example, 6 titles give blocks of 4 and 2 columns. With five or fewer
                    // titles, one block holds everything.
                    if (titleList.size() > 5) {
                        m_BluetoothManager.PrintData(printItemTitle1());
                        m_BluetoothManager.PrintData(printContent1());
                        m_BluetoothManager.PrintData(printItemTitle2());
                        m_BluetoothManager.PrintData(printContent2());
                    } else {
                        m_BluetoothManager.PrintData(printItemTitle1());
                        m_BluetoothManager.PrintData(printContent1());
                    }
                    // The separator and footer are sent last. Any exception, including a short
                    // time string in the content builders, jumps to the toast, and pieces already
                    // sent stay printed.
                    m_BluetoothManager.PrintData(getLineString());
                    m_BluetoothManager.PrintData(printEndString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "打印失败，请检查连接后重试！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        disconnectButton = (Button) findViewById(R.id.btn_disconnect);
        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //判断客户端和服务器端状态进行关闭操作
                if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
                    shutdownClient();
                } else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
                    shutdownServer();
                }
                BluetoothState.isOpen = false;
                BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.NONE;
                Toast.makeText(mContext, "已断开连接！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        m_BluetoothManager.SetHandler(LinkDetectedHandler);
    }


    public synchronized void onPause() {
        super.onPause();
    }

    public synchronized void onResume() {
        super.onResume();

        // Prevents a second connect or listen thread when the activity resumes while a link is
        // marked open.
        if (true == BluetoothState.isOpen) {
            Toast.makeText(mContext, "连接已经打开，可以通信。如果要再建立连接，请先断开！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
            String address = BluetoothState.BlueToothAddress;
            // This compares against the four-letter text "null", not a null reference.
            if (!address.equals("null")) {
                m_BluetoothManager.setServerAddress(address);
                clientConnectThread = new clientThread();
                clientConnectThread.start();
                // Marked open as soon as the thread starts, not when the connection completes.
                BluetoothState.isOpen = true;
            } else {
                Toast.makeText(mContext, "address is null !", Toast.LENGTH_SHORT).show();
            }
        } else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
            startServerThread = new ServerThread();
            startServerThread.start();
            BluetoothState.isOpen = true;
        }

    }

    /**
     * Turns the whole device Bluetooth adapter off if it is on, then does the normal back
     * handling.
     */
    public void onBackPressed() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isEnabled()) {
            adapter.disable();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same role-based teardown and state reset as the disconnect button, so leaving the screen
        // any way releases the link.
        if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
            shutdownClient();
        } else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
            shutdownServer();
        }
        BluetoothState.isOpen = false;
        BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.NONE;
    }

    /**
     * Runs the server role off the UI thread: listen, post a waiting message, block in Accept
     * until a client connects, post success, enable printing, then start receiving. Any
     * IOException in these steps posts a failure message instead.
     */
    private class ServerThread extends Thread {
        public void run() {

            try {
                /*
                 * 接受客户端的连接请求
				 */
                m_BluetoothManager.ListenAsServer();
                Log.d("server", "wait cilent connect...");

                Message msg = new Message();
                msg.obj = "请稍候，正在等待客户端的连接...";
                msg.what = 0;
                LinkDetectedHandler.sendMessage(msg);

            /*接受连接*/
                m_BluetoothManager.Accept();
                Log.d("server", "accept success !");

                Message msg2 = new Message();
                String info = "客户端已经连接上！可以发送信息。";
                msg2.obj = info;
                msg2.what = 0;
                LinkDetectedHandler.sendMessage(msg2);

                // Views may be touched only on the UI thread, so the enable is posted there from
                // this worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        printButton.setEnabled(true);
                    }
                });

                //启动接受数据
                m_BluetoothManager.StartReceive();
            } catch (IOException e) {
                e.printStackTrace();
                Message msg3 = new Message();
                msg3.obj = "等待客户端连接异常！断开连接重新试一试。";
                msg3.what = 0;
                LinkDetectedHandler.sendMessage(msg3);
            }
        }
    }

    /**
     * Runs on a new thread so that closing the server socket does not block the UI. It interrupts
     * the listener, clears the reference, then asks the manager to close; an IOException is only
     * logged.
     */
    private void shutdownServer() {
        new Thread() {
            public void run() {
                if (startServerThread != null) {
                    startServerThread.interrupt();
                    startServerThread = null;
                }
                try {
                    m_BluetoothManager.shutdownServer();
                } catch (IOException e) {
                    Log.e("server", "mserverSocket.close()", e);
                }
            }
        }.start();
    }


    /**
     * Client role: post the target address, block in ConnectServer, then post success and enable
     * printing. An IOException posts a failure message and leaves the button disabled.
     */
    private class clientThread extends Thread {
        public void run() {

            try {
                Message msg = new Message();
                msg.obj = "请稍候，正在连接服务器:" + BluetoothState.BlueToothAddress;
                msg.what = 0;
                LinkDetectedHandler.sendMessage(msg);

                m_BluetoothManager.ConnectServer();
                Message msg2 = new Message();
                String info = "已经连接上服务端！可以发送信息。";
                msg2.obj = info;
                msg2.what = 0;
                LinkDetectedHandler.sendMessage(msg2);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        printButton.setEnabled(true);
                    }
                });

            } catch (IOException e) {
                Log.e("connect", "", e);

                Message msg = new Message();
                msg.obj = "连接服务端异常！断开连接重新试一试。";
                msg.what = 0;
                LinkDetectedHandler.sendMessage(msg);
            }

        }
    }

    /**
     * Mirrors shutdownServer for the client role: it interrupts and drops the connect thread, then
     * closes through the manager, all off the UI thread.
     */
    private void shutdownClient() {
        new Thread() {
            public void run() {
                if (clientConnectThread != null) {
                    clientConnectThread.interrupt();
                    clientConnectThread = null;
                }
                m_BluetoothManager.shutdownClient();
            }
        }.start();
    }

    /**
     * 延时100毫秒后复位打印机设置：0全部复位，1打印模式，2旋转，3反白
     */
    private void sendResetCommand(final int resetCommand) {
        // Each call creates its own Timer that fires once after 100 ms. Codes 0 to 3 select what
        // is reset, and any other value does nothing. IOExceptions are only printed.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    switch (resetCommand) {
                        case 0:
                            m_BluetoothManager.SetPrintModel(0, 0);
                            m_BluetoothManager.SetPrintRotate(0);
                            m_BluetoothManager.SetWhiteModel(0);
                            break;
                        case 1:
                            m_BluetoothManager.SetPrintModel(0, 0);
                            break;
                        case 2:
                            m_BluetoothManager.SetPrintRotate(0);
                            break;
                        case 3:
                            m_BluetoothManager.SetWhiteModel(0);
                            break;
                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 100L);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Row model for the status list. The flag mirrors whether the handler message had what == 1.
     */
    public class deviceListItem {
        String message;
        boolean isSiri;

        public deviceListItem(String msg, boolean fromSiri) {
            message = msg;
            isSiri = fromSiri;
        }
    }

    /**
     * Same two fields and constructor as deviceListItem.
     */
    public class SiriListItem {
        String message;
        boolean isSiri;

        public SiriListItem(String msg, boolean fromSiri) {
            message = msg;
            isSiri = fromSiri;
        }
    }

    /**
     * Holds the same ArrayList object as the activity, so rows the handler adds show up after
     * notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<deviceListItem> list;

        public MyAdapter(Context context, ArrayList<deviceListItem> list) {
            super();
            this.list = list;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            deviceListItem entity = list.get(position);

            ViewHolder holder = null;
            // A new row view is inflated only when none is recycled. Its child views are cached in
            // a ViewHolder tag, so reuse skips findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_print, null);

                holder = new ViewHolder(convertView.findViewById(R.id.list_child), (TextView) convertView.findViewById(R.id.chat_msg));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.msg.setText(entity.message);

            return convertView;
        }

        class ViewHolder {
            protected TextView msg;
            protected View child;

            public ViewHolder(View c, TextView m) {
                child = c;
                msg = m;
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Delegates to printTime with the dialog's map. It depends on the isT flags already being set
     * for the min/max lines.
     */
    public String getTimeString() {
        return printTime(map);
    }

    public String getCorpNameString() {
        // This local buffer shadows the shared static one, so this method leaves the table buffer
        // untouched.
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        sb.append("\n");
        sb.append("公司名称:" + corpName);
        sb.append("\n");
        sb.append("\n");
        return sb.toString();
    }

    /**
     * The vehicle name plus a fixed suffix, centred by printTitle.
     */
    public String getTitleString() {
        return printTitle(map.get("vehicleName") + "_温度数据");
    }

    /**
     * Builds blank signature, time and remark fields, then two right-aligned footer lines.
     */
    public String printEndString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        sb.append("签收人:");
        sb.append("\n");
        sb.append("\n");
        sb.append("签收时间:");
        sb.append("\n");
        sb.append("\n");
        sb.append("备注:");
        sb.append("\n");
        sb.append("\n");
        // Right-alignment padding equals 32 minus the GB2312 byte length. This four-character
        // Chinese label is 8 bytes, so 24 spaces go before it. A text over 32 bytes gets no
        // padding because the loop does not run for a negative count.
        int endLength = LINE_BYTE_SIZE - getBytesLength("示例单位");
        for (int k = 0; k < endLength; k++) {
            sb.append(" ");
        }
        sb.append("示例单位" );
        sb.append("\n");

        endLength = LINE_BYTE_SIZE - getBytesLength("客服热线 400-000-0000");
        for (int k = 0; k < endLength; k++) {
            sb.append(" ");
        }
        sb.append("客服热线 400-000-0000");
        sb.append("\n");
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Returns 32 asterisks with no trailing newline.
     */
    public static String getLineString() {
        String line = "";
        for (int i = 0; i < LINE_BYTE_SIZE; i++) {
            line += SEPARATOR;
        }
        return line;
    }


    public void onClickBack(View v) {
        finish();
    }

    /**
     * 居中的标题
     *
     * @param title 标题
     * @return String
     */
    public String printTitle(String title) {
        sb.delete(0,sb.length());
        int spaceLen = 0;
        spaceLen = (LINE_BYTE_SIZE - getBytesLength(title)) / 2;
        for (int i = 0; i < spaceLen; i++) {
            sb.append(" ");
        }
        sb.append(title);
        return sb.toString();
    }

    public String printTime(Map<String, String> map) {
        // sb_tt is the same static buffer, so clearing it clears sb.
        StringBuffer sb_tt = sb;
        sb_tt.delete(0, sb_tt.length());
        // With up to four titles, the route names are joined on one line by the enumeration comma.
        // With more, the fourth name (index 3) ends in a newline so the rest wrap. For example,
        // names A to F give "A、B、C、D", a newline, then "E、F". The substring drops the final
        // separator.
        if (titleList.size() <= 4) {
            String t_route = "";
            for (int i = 0; i < titleList.size(); i++) {

                t_route += titleList.get(i) + "、";
            }
            if (t_route.length() > 0) {
                t_route = t_route.substring(0, t_route.length() - 1);
            }
            sb.append("温度路数:" + t_route);
            sb.append("\n");

        } else {
            String t_route = "";
            for (int i = 0; i < titleList.size(); i++) {
                if (i == 3) {
                    t_route += titleList.get(i) + "\n";
                } else {
                    t_route += titleList.get(i) + "、";
                }
            }
            if (t_route.length() > 0) {
                t_route = t_route.substring(0, t_route.length() - 1);
            }
            sb.append("温度路数:" + t_route);
            sb.append("\n");
        }


        sb.append("\n");

        sb.append("正常数据间隔:" + map.get("spantime") + "分钟");
        sb.append("\n");

        String a = map.get("spantime1");
        sb.append("超温数据间隔:" + a + "分钟");
        sb.append("\n");
        sb.append("\n");

        // Adds one max/min line per AvgeBean whose route text is "1" to "8" and whose matching
        // flag is set. A blank line follows only if the list is non-empty.
        if (maxminLst.size() > 0) {
            for (int i = 0; i < maxminLst.size(); i++) {
                AvgeBean avgeBean = maxminLst.get(i);
                if (isT1 && "1".equals(avgeBean.getRoute())) {
                    sb.append("温度1 ");
                    sb.append("最高温:" + avgeBean.getMaxT() + "℃ ");
                    sb.append("最低温:" + avgeBean.getMinT() + "℃" + "\n");
                }
                if (isT2 && "2".equals(avgeBean.getRoute())) {
                    sb.append("温度2 ");
                    sb.append("最高温:" + avgeBean.getMaxT() + "℃ ");
                    sb.append("最低温:" + avgeBean.getMinT() + "℃" + "\n");
                }
                if (isT3 && "3".equals(avgeBean.getRoute())) {
                    sb.append("温度3 ");
                    sb.append("最高温:" + avgeBean.getMaxT() + "℃ ");
                    sb.append("最低温:" + avgeBean.getMinT() + "℃" + "\n");
                }
                if (isT4 && "4".equals(avgeBean.getRoute())) {
                    sb.append("温度4 ");
                    sb.append("最高温:" + avgeBean.getMaxT() + "℃ ");
                    sb.append("最低温:" + avgeBean.getMinT() + "℃" + "\n");
                }
                if (isT5 && "5".equals(avgeBean.getRoute())) {
                    sb.append("温度5 ");
                    sb.append("最高温:" + avgeBean.getMaxT() + "℃ ");
                    sb.append("最低温:" + avgeBean.getMinT() + "℃" + "\n");
                }

                if (isT6 && "6".equals(avgeBean.getRoute())) {
                    sb.append("温度6 ");
                    sb.append("最高温:" + avgeBean.getMaxT() + "℃ ");
                    sb.append("最低温:" + avgeBean.getMinT() + "℃" + "\n");
                }
                if (isT7 && "7".equals(avgeBean.getRoute())) {
                    sb.append("温度7 ");
                    sb.append("最高温:" + avgeBean.getMaxT() + "℃ ");
                    sb.append("最低温:" + avgeBean.getMinT() + "℃" + "\n");
                }
                if (isT8 && "8".equals(avgeBean.getRoute())) {
                    sb.append("温度8 ");
                    sb.append("最高温:" + avgeBean.getMaxT() + "℃ ");
                    sb.append("最低温:" + avgeBean.getMinT() + "℃" + "\n");
                }
            }
            sb.append("\n");
        }


        String s1 = map.get("startTime");
        sb.append("开始时间:" + s1);
        sb.append("\n");
        String s2 = map.get("endTime");
        sb.append("结束时间:" + s2);
        sb.append("\n");


        return sb.toString();
    }

    /**
     * The "time" label plus a space is 3 characters and is padded to 5. With five or fewer titles,
     * every title is printed; otherwise only indexes 0 to 3, leaving the rest to printItemTitle2.
     */
    public String printItemTitle1() {
        sb.delete(0,sb.length());
        sb.append("时间");
        sb.append(" ");
        if (sb.length() < 5) {
            int cv = 5 - sb.length();
            for (int i = 0; i < cv; i++) {
                sb.append(" ");
            }
        }
        for (int i = 0; i < titleList.size() && (i < 4 || titleList.size() <= 5); i++) {
            if (i == 0) {
                if (titleList.get(i) != null && !"".equals(titleList.get(i))) {
                    sb.append(titleList.get(i));
                    sb.append(" ");
                    if (sb.length() < 5) {
                        int cv = 5 - sb.length();
                        for (int j = 0; j < cv; j++) {
                            sb.append(" ");
                        }
                    }
                }

            } else {
                if (titleList.get(i) != null && !"".equals(titleList.get(i))) {
                    // Later headers are right-aligned in 4 characters by char count, not GB2312
                    // bytes. For example, a 2-character title gets 2 spaces. Titles of 4 or more
                    // characters get none.
                    int cv = 4 - titleList.get(i).length();
                    for (int j = 0; j < cv; j++) {
                        sb.append(" ");
                    }
                    sb.append(titleList.get(i));
                }
            }
        }
        sb.append("\n");
        return sb.toString();
    }

    public String printItemTitle2() {
        // Same 5-character time label as printItemTitle1, so both blocks start their columns at
        // the same position.
        sb.delete(0,sb.length());
        sb.append("时间");
        sb.append(" ");
        if (sb.length() < 5) {
            int cv = 5 - sb.length();
            for (int i = 0; i < cv; i++) {
                sb.append(" ");
            }
        }
        // The second header block starts at title index 4.
        for (int i = 4; i < titleList.size(); i++) {

            if (titleList.get(i) != null && !"".equals(titleList.get(i))) {
                int cv = 4 - titleList.get(i).length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(titleList.get(i));
            }

        }
        sb.append("\n");

        return sb.toString();
    }

    /**
     * One row per record: the last five characters of its time string, then the enabled T1 to T4
     * values and, only when there are at most five titles, T5 to T8. Each time string needs at
     * least 10 characters, or substring throws and the print click shows its failure toast.
     */
    public String printContent1() {

        sb.delete(0,sb.length());

        String before = "";
        for (int i = 0; i < prtLst.size(); i++) {

            DriverOrderLstDataBean driverOrderLstDataBean = prtLst.get(i);

            String time = driverOrderLstDataBean.getTime();
            String ntime = time.substring(time.length() - 5);
            String T1 = driverOrderLstDataBean.getT1();
            String T2 = driverOrderLstDataBean.getT2();
            String T3 = driverOrderLstDataBean.getT3();
            String T4 = driverOrderLstDataBean.getT4();
            String T5 = driverOrderLstDataBean.getT5();
            String T6 = driverOrderLstDataBean.getT6();
            String T7 = driverOrderLstDataBean.getT7();
            String T8 = driverOrderLstDataBean.getT8();
            String recordTime = driverOrderLstDataBean.getTime()
                    .substring(0, 10);

            // A date heading (the first 10 characters of the time) is written for the first record
            // and again whenever it differs from the previous record's. Records are grouped under
            // one heading only when same-date records are adjacent in prtLst.
            if (i == 0) {
                sb.append(recordTime + "\n");
                before = recordTime;
            } else {
                if (!recordTime.equals(before)) {
                    sb.append(recordTime + "\n");
                    before = recordTime;
                }
            }
            if (ntime != null && !"".equals(ntime)) {
                //时间
                sb.append(ntime);
                sb.append(" ");
                if (sb.length() < 6) {
                    int cv = 6 - sb.length();
                    for (int j = 0; j < cv; j++) {
                        sb.append(" ");
                    }
                }
            }
            if (T1 != null && isT1) {
                // Each value is right-aligned in a 6-character field. For example, "-18.5" (5
                // chars) gets 1 space, and values of 6 or more characters get none. A null value
                // or a cleared flag drops the whole column.
                int cv = 6 - T1.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T1);
            }
            if (T2 != null && isT2) {
                int cv = 6 - T2.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T2);
            }
            if (T3 != null && isT3) {
                int cv = 6 - T3.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T3);
            }
            if (T4 != null && isT4) {
                int cv = 6 - T4.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T4);
            }
            // The extra titles-count check keeps T5 to T8 out of the first block when
            // printContent2 will print them.
            if (T5 != null && isT5 && titleList.size() <= 5) {
                int cv = 6 - T5.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T5);
            }
            if (T6 != null && isT6 && titleList.size() <= 5) {
                int cv = 6 - T6.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T6);
            }
            if (T7 != null && isT7 && titleList.size() <= 5) {
                int cv = 6 - T7.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T7);
            }
            if (T8 != null && isT8 && titleList.size() <= 5) {
                int cv = 6 - T8.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T8);
            }

            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Second table block, used only when there are more than five titles. It repeats the date
     * headings and time cells but prints only the enabled T5 to T8 values, in the same 6-character
     * fields.
     */
    public String printContent2() {

        sb.delete(0,sb.length());

        String before = "";
        for (int i = 0; i < prtLst.size(); i++) {

            DriverOrderLstDataBean driverOrderLstDataBean = prtLst.get(i);

            String time = driverOrderLstDataBean.getTime();
            String ntime = time.substring(time.length() - 5);
            String T1 = driverOrderLstDataBean.getT1();
            String T2 = driverOrderLstDataBean.getT2();
            String T3 = driverOrderLstDataBean.getT3();
            String T4 = driverOrderLstDataBean.getT4();
            String T5 = driverOrderLstDataBean.getT5();
            String T6 = driverOrderLstDataBean.getT6();
            String T7 = driverOrderLstDataBean.getT7();
            String T8 = driverOrderLstDataBean.getT8();
            String recordTime = driverOrderLstDataBean.getTime()
                    .substring(0, 10);
            if (i == 0) {
                sb.append(recordTime + "\n");
                before = recordTime;
            } else {
                if (!recordTime.equals(before)) {
                    sb.append(recordTime + "\n");
                    before = recordTime;
                }
            }
            if (ntime != null && !"".equals(ntime)) {
                //时间
                sb.append(ntime);
                sb.append(" ");
                if (sb.length() < 6) {
                    int cv = 6 - sb.length();
                    for (int j = 0; j < cv; j++) {
                        sb.append(" ");
                    }
                }
            }
            if (T5 != null && isT5) {
                int cv = 6 - T5.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T5);
            }
            if (T6 != null && isT6) {
                int cv = 6 - T6.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T6);
            }
            if (T7 != null && isT7) {
                int cv = 6 - T7.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T7);
            }
            if (T8 != null && isT8) {
                int cv = 6 - T8.length();
                for (int j = 0; j < cv; j++) {
                    sb.append(" ");
                }
                sb.append(T8);
            }

            sb.append("\n");
        }

        return sb.toString();
    }


    /**
     *计算字符串按GB2312编码所占字节数
     * @param str
     * @return
     */
    private int getBytesLength(String str){
        try {
            return str.getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
