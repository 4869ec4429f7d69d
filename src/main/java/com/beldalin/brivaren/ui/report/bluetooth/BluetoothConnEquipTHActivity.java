/*
 * Connects to a Bluetooth peer as client or server, shows connection status lines in a list, and
 * sends a formatted temperature and humidity report through the shared BluetoothManager. onResume
 * starts a clientThread or a ServerThread according to BluetoothState. That thread blocks on the
 * connection, posts status messages to LinkDetectedHandler and enables the print button once
 * connected. The print button reads the selections, titles and rows held in static fields of
 * EquipThPrintDialogActivity and prints a header, one or two column tables, a separator and a
 * signature footer. Disconnect and onDestroy shut the active role down and reset BluetoothState.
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
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.ui.report.equiptemp.EquipThPrintDialogActivity;
import com.beldalin.brivaren.utils.E6Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothConnEquipTHActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "BluetoothConnEquipTHActivity";
    /**
     * Backs the status list; it wraps the same ArrayList as the list field, so the handler adds
     * rows to that list and then calls notifyDataSetChanged.
     */
    MyAdapter mAdapter;
    private ListView mListView;
    private Button printButton, disconnectButton;
    private ArrayList<deviceListItem> list;
    // 线程部分
    private ServerThread startServerThread = null;
    private clientThread clientConnectThread = null;
    /**
     * Static, so the connection and its handler belong to the class rather than to one activity
     * instance, and they outlive any single instance.
     */
    public static BluetoothManager m_BluetoothManager = new BluetoothManager();
    private String equipType = "";

    Context mContext;
    private String corpName = "";
    private String corpId;
    /**
     * Width of one printed line in GB2312 bytes; used to centre titles and to size the separator
     * line.
     */
    private static final int LINE_BYTE_SIZE = 32;
    private static final String SEPARATOR = "*";
    /**
     * One shared buffer for every static formatter below. Each formatter clears it first, so a
     * returned string must be taken before the next formatter is called.
     */
    private static StringBuffer sb = new StringBuffer();
    /**
     * Column selections copied from EquipThPrintDialogActivity on each print click; printContent1
     * and printContent2 read these copies, not the dialog's fields.
     */
    public static boolean isT1 = false;
    public static boolean isT2 = false;
    public static boolean isT3 = false;
    public static boolean isT4 = false;
    public static boolean isH1 = false;
    public static boolean isH2 = false;
    public static boolean isH3 = false;
    public static boolean isH4 = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_print);
        mContext = this;
        // Reads the corp id from stored user preferences before init(), so it is set before any
        // view is wired.
        corpId = new UserMsgSharedPreference(BluetoothConnEquipTHActivity.this).getCorpId();
        init();
    }

    /**
     * Reads corpName and equipType from the launching intent, binds the status list and the two
     * buttons, and registers LinkDetectedHandler with the manager. Printing stays disabled until a
     * connection thread enables it.
     */
    private void init() {

        corpName = getIntent().getStringExtra("corpName");
        equipType = getIntent().getStringExtra("equipType");
        E6Log.d("msg", "BluetoothConnEquipTHActivity设备类型:" + equipType);
        list = new ArrayList<deviceListItem>();
        mAdapter = new MyAdapter(this, list);
        // listview部分
        mListView = (ListView) findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setFastScrollEnabled(true);

        printButton = (Button) findViewById(R.id.btn_print_data);
        // Enabled only from the connection threads, via runOnUiThread, after ConnectServer or
        // Accept returns without an exception.
        printButton.setEnabled(false);
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any IOException from PrintData stops the rest of the report and shows a toast,
                // so a failure part way through leaves the output partly printed.
                try {
                    E6Log.d(TAG, getCorpNameString());
                    E6Log.d(TAG, printTitle("设备温湿度数据\n"));
                    E6Log.d(TAG, printTime());
                    E6Log.d(TAG, printItemTitle1());
                    E6Log.d(TAG, printContent1());
                    // The company header is sent only when corpName differs from the empty string;
                    // a null extra is not equal to "", so the header is still sent in that case.
                    if (!"".equals(corpName)){
                        m_BluetoothManager.PrintData(getCorpNameString());
                    }
                    // The flags must be copied before printContent1 runs, because printContent1
                    // decides which columns to emit from these copies.
                    isT1 = EquipThPrintDialogActivity.isT1;
                    isT2 = EquipThPrintDialogActivity.isT2;
                    isT3 = EquipThPrintDialogActivity.isT3;
                    isT4 = EquipThPrintDialogActivity.isT4;
                    isH1 = EquipThPrintDialogActivity.isH1;
                    isH2 = EquipThPrintDialogActivity.isH2;
                    isH3 = EquipThPrintDialogActivity.isH3;
                    isH4 = EquipThPrintDialogActivity.isH4;
                    // More than five titles means the columns do not fit in one table. In that
                    // case a second table is printed, whose header starts at title index 5. For
                    // example, 7 titles give two header-and-content pairs, while 5 give one.
                    if(EquipThPrintDialogActivity.titleLst.size()>5){
                        m_BluetoothManager.PrintData(printItemTitle1());
                        m_BluetoothManager.PrintData(printContent1());
                        m_BluetoothManager.PrintData(printItemTitle2());
                        m_BluetoothManager.PrintData(printContent2());
                    }else{
                        m_BluetoothManager.PrintData(printItemTitle1());
                        m_BluetoothManager.PrintData(printContent1());
                    }

                    // Closes the report with a 32-asterisk separator followed by the signature
                    // footer.
                    m_BluetoothManager.PrintData(getLineString());
                    m_BluetoothManager.PrintData(printEndString());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "打印失败，请检查连接后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        disconnectButton = (Button) findViewById(R.id.btn_disconnect);
        disconnectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the role recorded in BluetoothState is shut down; with NONE neither branch
                // runs, but the state is still reset and the activity finishes.
                if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
                    shutdownClient();
                } else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
                    shutdownServer();
                }
                // Because the role is set to NONE here, the onDestroy that follows finish() finds
                // no role and does not shut down a second time.
                BluetoothState.isOpen = false;
                BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.NONE;

                Toast.makeText(mContext, "已断开连接！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        // Gives the manager the same handler the connection threads post to.
        m_BluetoothManager.SetHandler(LinkDetectedHandler);
    }

    public synchronized void onPause() {
        super.onPause();
    }

    /**
     * Starts at most one connection: if BluetoothState.isOpen is already true it only shows a
     * toast, so returning to this screen does not open a second link.
     */
    public synchronized void onResume() {
        super.onResume();
        if (BluetoothState.isOpen) {
            Toast.makeText(mContext, "连接已经打开，可以通信。如果要再建立连接，请先断开！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The client branch needs a non-null BlueToothAddress. The literal text "null" is treated
        // as no address, and an actual null reference would throw on equals.
        if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
            String address = BluetoothState.BlueToothAddress;
            if (!address.equals("null")) {
                m_BluetoothManager.setServerAddress(address);
                clientConnectThread = new clientThread();
                clientConnectThread.start();
                // isOpen becomes true as soon as the thread starts, before the connection
                // succeeds, and it stays set if the connection then fails.
                BluetoothState.isOpen = true;
            } else {
                Toast.makeText(mContext, "address is null !", Toast.LENGTH_SHORT).show();
            }
        } else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
            // Server role: the thread listens and blocks in Accept, so nothing blocks onResume
            // itself.
            startServerThread = new ServerThread();
            startServerThread.start();
            BluetoothState.isOpen = true;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // getDefaultAdapter returns null on a device without Bluetooth, so this assumes an adapter
        // exists. Bluetooth is switched off before the normal back handling runs.
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter.isEnabled()) {
            mBtAdapter.disable();
        }
        super.onBackPressed();
    }

    /**
     * Interrupts and drops the server thread, then closes the server socket. All of this runs on a
     * new thread, so the caller does not wait for the close; a close failure is only logged.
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
     * Same pattern as shutdownServer for the client role; shutdownClient on the manager declares
     * no IOException, so there is no catch.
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
     * Schedules a one-off reset 100 ms later on a new Timer thread. 0 resets print model, rotation
     * and white mode; 1, 2 and 3 reset one of them each; any other value does nothing.
     */
    private void sendResetCommand(final int resetCommand) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    switch (resetCommand) {
                        case 0: {
                            m_BluetoothManager.SetPrintModel(0, 0);
                            m_BluetoothManager.SetPrintRotate(0);
                            m_BluetoothManager.SetWhiteModel(0);
                            break;
                        }
                        case 1: {
                            m_BluetoothManager.SetPrintModel(0, 0);
                            break;
                        }
                        case 2: {
                            m_BluetoothManager.SetPrintRotate(0);
                            break;
                        }
                        case 3: {
                            m_BluetoothManager.SetWhiteModel(0);
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    // 在onDestroy的时候关闭接收服务
    protected void onDestroy() {
        // Repeats the disconnect cleanup for when the activity is destroyed without the disconnect
        // button, for example after the back key.
        super.onDestroy();
        if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
            shutdownClient();
        } else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
            shutdownServer();
        }
        BluetoothState.isOpen = false;
        BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.NONE;
    }

    // 点击listview中的项目事件
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {

    }

    //运单打印头部的公司名称和设备等数据
    public String getCorpNameString() {
        // Builds the report header: two blank lines, then company, device type, interval in
        // minutes, print type, and start and end times, each on its own line.
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n");
        buffer.append("\n");
        buffer.append("公司名称:" + corpName).append("\n");
        buffer.append("设备类型:" + equipType).append("\n");
        buffer.append("时间间隔:" + EquipThPrintDialogActivity.minutes + "分钟").append("\n");
        String temperatureType = EquipThPrintDialogActivity.temperatureType;
        String humidityType = EquipThPrintDialogActivity.humidityType;
        // Humidity is added after temperature when both are selected, and stands alone when only
        // humidity is selected.
        String type = "1".equals(temperatureType)?"温度":"";
        if("1".equals(humidityType)){
            type = "".equals(type) ? "湿度" : type + "  湿度";
        }
        buffer.append("打印类型:" + type).append("\n");
        buffer.append("开始时间:" + EquipThPrintDialogActivity.startTime).append("\n");
        buffer.append("结束时间:" + EquipThPrintDialogActivity.endTime).append("\n");
        return buffer.toString();
    }

    //运单打印结尾
    public static String printEndString() {
        // Footer with label lines for the signer, signing time and remarks, each followed by a
        // blank line to leave room to write.
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n");
        buffer.append("签收人:").append("\n");
        buffer.append("\n");
        buffer.append("签收时间:").append("\n");
        buffer.append("\n");
        buffer.append("备注:").append("\n");
        buffer.append("\n");

        return buffer.toString();
    }

    //打印运单的代表分割线的字符串
    public static String getLineString() {
        // Returns LINE_BYTE_SIZE copies of SEPARATOR, that is 32 asterisks, which span one printed
        // line because each asterisk is one byte.
        String str = "";
        for (int i = 0; i < LINE_BYTE_SIZE; i++) {
            str = str + SEPARATOR;
        }
        return str;
    }

    public void onClickBack(View v) {
        finish();
    }

    /**************** 线程部分 ****************/

    private class clientThread extends Thread {
        /**
         * Runs the blocking connect off the UI thread; status lines reach the list only through
         * LinkDetectedHandler.
         */
        public void run() {
            try {

                // what is 0, so the handler adds this line with the flag false.
                Message msg = new Message();
                msg.obj = "请稍候，正在连接服务器:" + BluetoothState.BlueToothAddress;
                msg.what = 0;
                LinkDetectedHandler.sendMessage(msg);

                // Blocks until connected or until it throws; the print button is enabled only when
                // this returns normally.
                m_BluetoothManager.ConnectServer();

                msg = new Message();
                msg.obj = "已经连接上服务端！可以发送信息。";
                msg.what = 0;
                LinkDetectedHandler.sendMessage(msg);
                // Views may only be touched on the UI thread, so the enable is posted there rather
                // than done on this thread.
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
    };

    private class ServerThread extends Thread {
        public void run() {

            try {
                // ListenAsServer runs first, then Accept blocks until a client connects, and only
                // then does StartReceive run. An IOException posts a status message and ends the
                // thread.
                m_BluetoothManager.ListenAsServer();
                Log.d("server", "wait cilent connect...");

                Message msg = new Message();
                msg.obj = "请稍候，正在等待客户端的连接...";
                msg.what = 0;
                LinkDetectedHandler.sendMessage(msg);

                /* Server阻塞 */
                m_BluetoothManager.Accept();
                Log.d("server", "accept success !");

                msg = new Message();
                msg.obj = "客户端已经连接上！可以发送信息。";
                msg.what = 0;
                LinkDetectedHandler.sendMessage(msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        printButton.setEnabled(true);
                    }
                });

                // StartReceive runs on this server thread after the print button is enabled; an
                // IOException from it posts the same failure message as a failed Accept.
                m_BluetoothManager.StartReceive();

            } catch (IOException e) {
                e.printStackTrace();
                Message msg3 = new Message();
                msg3.obj = "等待客户端连接异常！断开连接重新试一试。";
                msg3.what = 0;
                LinkDetectedHandler.sendMessage(msg3);
            }

        }
    };

    /**
     * Created when the activity is constructed, so it handles messages on the main thread; this
     * makes it the only place where the list is changed.
     */
    private Handler LinkDetectedHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A what of 1 marks the line with the flag true; the threads in this class always send
            // 0.
            if (msg.what == 1) {
                list.add(new deviceListItem((String) msg.obj, true));
            } else
                list.add(new deviceListItem((String) msg.obj, false));
            // 更新列表
            mAdapter.notifyDataSetChanged();
            // Scrolls to the newest status line after each message.
            mListView.setSelection(list.size() - 1);
        }
    };

    public class SiriListItem {
        String message;
        boolean isSiri;

        public SiriListItem(String msg, boolean siri) {
            message = msg;
            isSiri = siri;
        }
    }

    /**
     * One status line in the list: the message text and a flag taken from msg.what.
     */
    public class deviceListItem {
        String message;
        boolean isSiri;

        public deviceListItem(String msg, boolean siri) {
            message = msg;
            isSiri = siri;
        }
    }

    /**
     * Shows each deviceListItem as one row of the item_print layout; item ids are list positions.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private ArrayList<deviceListItem> list;

        public MyAdapter(Context context, ArrayList<deviceListItem> list) {

            this.list = list;

            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Inflates item_print only when no view is recycled, and stores a ViewHolder in the view's
         * tag so a reused row skips the findViewById lookups.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            deviceListItem item = list.get(position);

            ViewHolder holder = null;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_print, null);
                TextView msg = (TextView) convertView.findViewById(R.id.chat_msg);
                View child = (View) convertView.findViewById(R.id.list_child);
                holder = new ViewHolder(child, msg);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            holder.msg.setText(item.message);

            return convertView;
        }

        class ViewHolder {
            protected TextView msg;
            protected View child;

            public ViewHolder(View child, TextView text) {
                this.child = child;
                this.msg = text;
            }
        }
    }

    /**
     * Counts GB2312 bytes, where a Chinese character takes 2 bytes and an ASCII character 1. It
     * returns 0 if the encoding is unsupported.
     */
    private static int getBytesLength(String msg) {
        try {
            return msg.getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String printTitle(String title) {
        sb.delete(0, sb.length());
        // Integer division centres by bytes. "设备温湿度数据\n" is 7×2+1 = 15 bytes, so (32-15)/2 = 8
        // leading spaces. A title over 32 bytes gives a negative count and no padding.
        int space = (LINE_BYTE_SIZE - getBytesLength(title)) / 2;
        for (int i = 0; i < space; i++) {
            sb.append(" ");
        }
        sb.append(title);
        return sb.toString();
    }
    /**
     * Returns the start and end times from the dialog, one per line; used here only for the debug
     * log.
     */
    public static String printTime() {
        sb.delete(0, sb.length());
        String startTime = EquipThPrintDialogActivity.startTime;
        sb.append("开始时间:" + startTime);
        sb.append("\n");
        String endTime = EquipThPrintDialogActivity.endTime;
        sb.append("结束时间:" + endTime);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Joins every title into one header line; null titles are skipped.
     */
    public static String printItemTitle1(){
        sb.delete(0, sb.length());
        ArrayList<String> titleLst = EquipThPrintDialogActivity.titleLst;
        for(int i=0;i<titleLst.size();i++){
            // The first title is dropped when it is null or empty, and otherwise it is followed by
            // two spaces. Later titles get one space each.
            if(i==0){
                if(titleLst.get(i)!=null && !"".equals(titleLst.get(i))){
                    sb.append(titleLst.get(i));
                    sb.append("  ");
                }
            }else{
                if(titleLst.get(i)!=null){
                    sb.append(titleLst.get(i));
                    sb.append(" ");
                }
            }
        }
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Header for the second table: a time label padded to 6 characters, then the titles from index
     * 5 onward, each padded to 6 characters.
     */
    public static String printItemTitle2(){
        sb.delete(0, sb.length());
        sb.append("时间");
        sb.append(" ");
        // Character count, not bytes: "时间" plus a space is 3 characters, so 3 more spaces are
        // added to reach 6.
        if (sb.length() < 6) {
            int num = 6 - sb.length();
            for (int i = 0; i < num; i++) {
                sb.append(" ");
            }
        }
        ArrayList<String> titleLst = EquipThPrintDialogActivity.titleLst;
        for(int i=5;i<titleLst.size();i++){
            if(titleLst.get(i)!=null){
                sb.append(titleLst.get(i));
                // A title longer than 6 characters gives a negative count, so the loop adds no
                // spaces and the title runs into the next one.
                int num = 6 - titleLst.get(i).length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
        }
        sb.append("\n");
        return sb.toString();
    }
    /**
     * Set by printContent1 from the first row and read by printContent2 to skip those columns.
     * Nothing shown here resets them, so they keep their value for the life of the activity.
     */
    private boolean printT1=false;
    private boolean printT2=false;
    private boolean printT3=false;
    private boolean printT4=false;
    private boolean printH1=false;
    private boolean printH2=false;
    private boolean printH3=false;
    private boolean printH4=false;
    /**
     * One line per row of prtLst: a time, then each selected and non-null value in the order T1 H1
     * T2 H2 T3 H3 T4 H4, each padded to 6 characters.
     */
    public String printContent1() {
        sb.delete(0, sb.length());
        List<EquipTHBean> prtLst = EquipThPrintDialogActivity.prtLst;
        for (int i=0; i<prtLst.size();i++){
            EquipTHBean equipTHBean = prtLst.get(i);
            // pickTime needs at least 16 characters or substring throws, and that exception is not
            // an IOException. With minutes "0", everything from index 11 on is kept instead; for a
            // 19-character pickTime that is 8 characters, otherwise 5.
            String time = equipTHBean.getPickTime().substring(11, 16);
            if(EquipThPrintDialogActivity.minutes.equals("0")){
                time = equipTHBean.getPickTime().substring(11);
            }
            String temp1 = equipTHBean.getT1();
            String temp2 = equipTHBean.getT2();
            String temp3 = equipTHBean.getT3();
            String temp4 = equipTHBean.getT4();
            String huminty1 = equipTHBean.getH1();
            String huminty2 = equipTHBean.getH2();
            String huminty3 = equipTHBean.getH3();
            String huminty4 = equipTHBean.getH4();
            // Only the first row decides the print flags: a column counts as printed when that row
            // has a non-null value and the column is selected.
            if(i==0){
                if(temp1!=null&&isT1){
                    printT1 = true;
                }
                if(temp2!=null&&isT2){
                    printT2 = true;
                }
                if(temp3!=null&&isT3){
                    printT3 = true;
                }
                if(temp4!=null&&isT4){
                    printT4 = true;
                }
                if(huminty1!=null&&isH1){
                    printH1 = true;
                }
                if(huminty2!=null&&isH2){
                    printH2 = true;
                }
                if(huminty3!=null&&isH3){
                    printH3 = true;
                }
                if(huminty4!=null&&isH4){
                    printH4 = true;
                }
            }

            // A 5-character time plus a space already reaches 6, and later rows find the buffer
            // longer, so this padding adds nothing in those cases.
            if (time != null && !"".equals(time)) {
                sb.append(time);
                sb.append(" ");
                if (sb.length() < 6) {
                    int num = 6 - sb.length();
                    for (int j = 0; j < num; j++) {
                        sb.append(" ");
                    }
                }
            }
            if (temp1 != null&&isT1) {
                sb.append(temp1);
                // Pads each value to 6 characters; for example, "23.5" gets 2 spaces. A value of 6
                // or more characters gets none.
                int num = 6 - temp1.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (huminty1 != null&&isH1) {
                sb.append(huminty1);
                int num = 6 - huminty1.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (temp2 != null&&isT2) {
                sb.append(temp2);
                int num = 6 - temp2.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (huminty2 != null&&isH2) {
                sb.append(huminty2);
                int num = 6 - huminty2.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (temp3 != null&&isT3) {
                sb.append(temp3);
                int num = 6 - temp3.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (huminty3 != null&&isH3) {
                sb.append(huminty3);
                int num = 6 - huminty3.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }

            if (temp4 != null&&isT4) {
                sb.append(temp4);
                int num = 6 - temp4.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }

            if (huminty4 != null&&isH4) {
                sb.append(huminty4);
                int num = 6 - huminty4.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            sb.append("\n");

        }
        return sb.toString();
    }

    /**
     * Same row layout as printContent1, but a column is added only while its printX flag is still
     * false. The flags are read as printContent1 left them.
     */
    public String printContent2(){
        sb.delete(0, sb.length());
        List<EquipTHBean> prtLst = EquipThPrintDialogActivity.prtLst;
        for (int i=0; i<prtLst.size();i++){
            EquipTHBean equipTHBean = prtLst.get(i);
            String time = equipTHBean.getPickTime().substring(11, 16);
            if(EquipThPrintDialogActivity.minutes.equals("0")){
                time = equipTHBean.getPickTime().substring(11);
            }
            String temp1 = equipTHBean.getT1();
            String temp2 = equipTHBean.getT2();
            String temp3 = equipTHBean.getT3();
            String temp4 = equipTHBean.getT4();
            String huminty1 = equipTHBean.getH1();
            String huminty2 = equipTHBean.getH2();
            String huminty3 = equipTHBean.getH3();
            String huminty4 = equipTHBean.getH4();
            if (time != null && !"".equals(time)) {
                sb.append(time);
                sb.append(" ");
                if (sb.length() < 6) {
                    int num = 6 - sb.length();
                    for (int j = 0; j < num; j++) {
                        sb.append(" ");
                    }
                }
            }
            // The !printT1 test drops any column that printContent1 marked as printed from its
            // first row.
            if (temp1 != null&&isT1&&!printT1) {
                sb.append(temp1);
                int num = 6 - temp1.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (huminty1 != null&&isH1&&!printH1) {
                sb.append(huminty1);
                int num = 6 - huminty1.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (temp2 != null&&isT2&&!printT2) {
                sb.append(temp2);
                int num = 6 - temp2.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (huminty2 != null&&isH2&&!printH2) {
                sb.append(huminty2);
                int num = 6 - huminty2.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (temp3 != null&&isT3&&!printT3) {
                sb.append(temp3);
                int num = 6 - temp3.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            if (huminty3 != null&&isH3&&!printH3) {
                sb.append(huminty3);
                int num = 6 - huminty3.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }

            if (temp4 != null&&isT4&&!printT4) {
                sb.append(temp4);
                int num = 6 - temp4.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }

            if (huminty4 != null&&isH4&&!printH4) {
                sb.append(huminty4);
                int num = 6 - huminty4.length();
                for (int k = 0; k < num; k++) {
                    sb.append(" ");
                }
            }
            sb.append("\n");

        }
        return sb.toString();
    }
}
