/*
 * Lists Bluetooth devices, paired ones first and then unpaired ones found by discovery, and opens
 * a connection screen for the device the user picks. onCreate runs init, which reads the launch
 * extras, fills the list, registers mReceiver and wires the buttons. Discovery results arrive
 * through mReceiver, which appends to the same list. After each edit the adapter must be told with
 * notifyDataSetChanged. A tapped row's address goes into BluetoothState before the confirm dialog
 * opens, and the type extra decides which connection activity is started.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * 类说明：显示所有的设备列表
 */
public class ChatDeviceActivity extends BaseActivity {
    // 请求打开蓝牙
    private static final int REQUEST_ENABLE_BT = 3;
    // 请求打开蓝牙后开始搜索
    private static final int REQUEST_ENABLE_AND_SEARCH = 4;

    /**
     * Backing rows for mAdapter. MyAdapter holds this same list object, so every add or clear here
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<SiriListItem> list;
    private ListView mListView;
    private MyAdapter mAdapter;
    private Button seachButton;
    private Button serviceButton;// 开启服务端
    private Button closeButton;
    private Context mContext;
    private Button startAutoConnectButton;
    /**
     * Overwritten in init from the "type" extra. Intent.getStringExtra returns null when that
     * extra is absent, so such a launch reaches the final else branch of the connect dialog, not
     * the "1" branch.
     */
    private String type = "1";
    /**
     * Read from the "printType" extra with 3 as its default, and passed on only by the fallback
     * branch of the connect dialog.
     */
    private int printType = 3;
    private String corpName = "";
    private String equipType = "";

    // 本地蓝牙适配器
    private BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    @Override
    public void onStart() {
        // Runs after onCreate, so init has already bound both buttons. Only the close button's
        // label depends on whether the adapter is on.
        super.onStart();
        // 检查蓝牙是否打开
        if (!mBtAdapter.isEnabled()) {
            seachButton.setText("开始\n搜索");
            closeButton.setText("打开蓝牙");
        } else {
            seachButton.setText("开始\n搜索");
            closeButton.setText("关闭蓝牙");
        }
    }

    private View.OnClickListener seachButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 如果此时蓝牙没有打开
            if (!mBtAdapter.isEnabled()) {
                // 开启蓝牙
                Intent enableIntent = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The search does not start here. It starts in onActivityResult under
                // REQUEST_ENABLE_AND_SEARCH, and only if the user allows Bluetooth.
                startActivityForResult(enableIntent,
                        REQUEST_ENABLE_AND_SEARCH);
            } else{
                // 如果此时正在扫描，表现为停止扫描
                if (mBtAdapter.isDiscovering()) {
                    // 停止扫描
                    mBtAdapter.cancelDiscovery();
                    // While discovery runs, the same button acts as a stop button.
                    seachButton.setText("重新\n搜索");
                } else {// 如果此时没在扫描，表现为开启扫描
                    // 先显示已经配对的蓝牙设备，再开启扫描
                    list.clear();
                    // Clears the old rows and redraws before paired devices are added again, so a
                    // repeated search never stacks results.
                    mAdapter.notifyDataSetChanged();

                    Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
                    // 如果有已经配对设备，添加进入列表
                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice device : pairedDevices) {
                            list.add(new SiriListItem(device.getName(), device.getAddress(),true));
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // This placeholder row is built with isSiri true, so it shows the paired
                        // icon.
                        list.add(new SiriListItem("No devices have been paired",true));
                        mAdapter.notifyDataSetChanged();
                    }
                    // 开始扫描
                    mBtAdapter.startDiscovery();
                    // mReceiver sets the label back to the restart text when
                    // ACTION_DISCOVERY_FINISHED arrives.
                    seachButton.setText("停止\n搜索");
                }
            }
        }
    };

    // 列表项目点击事件监听
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
            // arg2 is the row position, and it indexes list directly because getItem serves list
            // in order.
            SiriListItem item = list.get(arg2);
            // The dialog opens only for rows whose address StringUtils.isNull does not flag.
            if (!StringUtils.isNull(item.address)) {
                // The address is stored before the user answers the dialog. The negative button
                // and a cancel reset it to null so a cancelled choice is not left behind.
                BluetoothState.BlueToothAddress = item.address;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

                alertDialog.setTitle("连接");
                // For device rows the message is the name and the address on two lines.
                alertDialog.setMessage(item.message);
                alertDialog.setPositiveButton("连接", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 连接设备时应该取消搜索
                        mBtAdapter.cancelDiscovery();
                        // The label matches the stopped state, because discovery was just
                        // cancelled.
                        seachButton.setText("重新\n搜索");
                        // Records the client role in the shared BluetoothState. The server button
                        // stores SERVICE instead.
                        BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.CILENT;
                        Intent mNewIntent = new Intent();
                        // Each known type value opens its own connection activity. Every branch
                        // passes corpName, "11" also passes equipType, and only the fallback
                        // passes printType. For example, type "12" opens
                        // BluetoothConnGatewayTHActivity.
                        if ("1".equals(type)) {
                            mNewIntent.setClass(ChatDeviceActivity.this, BluetoothConnActivity.class);
                            mNewIntent.putExtra("corpName", corpName);
                        } else if ("2".equals(type)) {
                            mNewIntent.setClass(ChatDeviceActivity.this, BluetoothConnHActivity.class);
                            mNewIntent.putExtra("corpName", corpName);
                        } else if ("9".equals(type)) {
                            mNewIntent.setClass(ChatDeviceActivity.this, BluetoothConnAreaTHActivity.class);
                            mNewIntent.putExtra("corpName", corpName);
                        } else if ("11".equals(type)) {//设备列表
                            mNewIntent.setClass(ChatDeviceActivity.this, BluetoothConnEquipTHActivity.class);
                            mNewIntent.putExtra("corpName", corpName);
                            mNewIntent.putExtra("equipType", equipType);
                        } else if ("12".equals(type)) {
                            mNewIntent.setClass(ChatDeviceActivity.this, BluetoothConnGatewayTHActivity.class);
                            mNewIntent.putExtra("corpName", corpName);
                        } else if ("13".equals(type)) {
                            mNewIntent.setClass(ChatDeviceActivity.this, PrintTempBluetoothConnActivity.class);
                            mNewIntent.putExtra("corpName", corpName);
                        } else if ("99".equals(type)) {
                            mNewIntent.setClass(ChatDeviceActivity.this, BluetoothConnDriverOrderActivity.class);
                            mNewIntent.putExtra("corpName", corpName);
                        } else {
                            // Reached for any other type value, including null when the extra was
                            // missing.
                            mNewIntent.setClass(ChatDeviceActivity.this, BluetoothConnTHActivity.class);
                            mNewIntent.putExtra("printType", printType);
                            mNewIntent.putExtra("corpName", corpName);
                        }

                        // This activity is not finished here, so the device list stays on the back
                        // stack.
                        startActivity(mNewIntent);
                    }
                });
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        BluetoothState.BlueToothAddress = null;
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        BluetoothState.BlueToothAddress = null;
                    }
                });
                alertDialog.show();
            }
        }
    };
    // 刷新table的类
    public class MyAdapter extends BaseAdapter {
        /**
         * The activity's own list object, shared rather than copied in the constructor.
         */
        private ArrayList<SiriListItem> list;
        private LayoutInflater mInflater;

        /**
         * @内部类 控件防止重复加载
         */
        class ViewHolder {
            protected View child;
            protected TextView msg;
            ImageView peiduiImv;
            /**
             * The view lookups are done once per inflated row and stored as the row's tag, so
             * recycled rows skip findViewById.
             */
            public ViewHolder(View child, TextView msg,ImageView peiduiImv) {
                this.child = child;
                this.msg = msg;
                this.peiduiImv = peiduiImv;
            }
        }

        // 构造函数
        public MyAdapter(Context context, ArrayList<SiriListItem> list) {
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

        public View getView(int position, View convertView, ViewGroup parent) {
            SiriListItem item = list.get(position);
            ViewHolder vh = null;
            // A null convertView means a fresh row must be inflated. Otherwise the holder is taken
            // back from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_bluetooth_device, null);
                vh = new ViewHolder(convertView.findViewById(R.id.list_child),
                        (TextView) convertView.findViewById(R.id.chat_msg),
                        (ImageView) convertView.findViewById(R.id.imv_peidui));

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // isSiri alone controls the paired icon. GONE also frees the icon's space.
            if (item.isSiri) {
                vh.peiduiImv.setVisibility(View.VISIBLE);
            } else {
                vh.peiduiImv.setVisibility(View.GONE);
            }

            String name = item.name;
            String message = "";

            // 没有名称时显示地址
            if (StringUtils.isNull(name)) {
                message = item.address;

            } else {
                message = name;
            }
            // The list row shows only the name or the address. The combined message appears only
            // in the connect dialog.
            vh.msg.setText(message);
            return convertView;
        }
    }

    /**
     * ListItem 类说明
     */
    public class SiriListItem {
        String name;
        String address;
        String message;
        boolean isSiri = false;// 是否配对

        /**
         * Builds a row that carries only a message. Name and address are set to empty strings.
         */
        public SiriListItem(String message,boolean isSiri) {

            this.name = "";
            this.address = "";
            this.message = message;
            this.isSiri = isSiri;
        }

        public SiriListItem(String name, String address,boolean isSiri) {
            this.name = name;
            this.address = address;
            // For example, name "P1" and address "AA" give the message "P1\nAA".
            this.message = name + "\n" + address;
            this.isSiri = isSiri;
        }

    }

    // 广播接受者
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the three actions that init registers this receiver for.
            String action = intent.getAction();
            // 找到远程设备时候
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // BluetoothDevice对象，封装了一个蓝牙设备的名称， 硬件地址等
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 当远程设备连接状态是没有配对的时候
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    // Bonded devices are already listed from getBondedDevices, so only unbonded
                    // ones are added. A device reported twice is added twice, because there is no
                    // duplicate check.
                    list.add(new SiriListItem(device.getName(), device.getAddress(),false));
                    mAdapter.notifyDataSetChanged();
                }
                // 如果搜索完成
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Hides the window's indeterminate progress indicator.
                setProgressBarIndeterminateVisibility(false);
                // 当停止搜索时候判断如果没有搜索到任何一个设备
                if (mListView.getCount() == 0) {
                    list.add(new SiriListItem("没有发现蓝牙设备", "", false));
                    mAdapter.notifyDataSetChanged();
                }
                seachButton.setText("重新\n搜索");
            }else if(action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                // 配对请求时自动设置配对密码并取消用户输入
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Calls setPin with the password from BluetoothManager.GetPrinterPassword, then
                // createBond, then cancelPairingUserInput, in that order, on the requesting
                // device.
                try {
                    ClassUtils.setPin(device.getClass(), device, BluetoothManager.GetPrinterPassword());
                    ClassUtils.createBond(device.getClass(), device);
                    ClassUtils.cancelPairingUserInput(device.getClass(), device);
                } catch (Exception e1) {
                    // Any exception from the three calls is printed and swallowed, so the receiver
                    // returns normally.
                    e1.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_device);
        // mContext must be set before init, because MyAdapter's inflater and the connect dialog
        // are built from it.
        mContext = this;
        // 调用初始化
        init();

        // 然后查看蓝牙是否打开，没有打开的话提示打开，然后才能进行接下来的操作
        if (!mBtAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The answer arrives in onActivityResult under REQUEST_ENABLE_BT, which only relabels
            // the buttons. The list built in init is not refreshed.
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            return;
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code decides whether an accepted enable prompt should also start a search.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    // 蓝牙已经成功打开
                    seachButton.setText("开始\n搜索");
                    closeButton.setText("关闭蓝牙");
                } else {
                    //蓝牙没有打开
                    seachButton.setText("开始\n搜索");
                    closeButton.setText("打开蓝牙");
                }
                break;
            case REQUEST_ENABLE_AND_SEARCH:
                // 蓝牙打开后开始搜索
                if (resultCode == Activity.RESULT_OK) {
                    // Rebuilds the rows the same way the search button does, but notifies only
                    // once, after the loop.
                    mListView.removeAllViewsInLayout();
                    list.clear();
                    for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
                        list.add(new SiriListItem(device.getName(), device.getAddress(),true));
                    }
                    if (list.isEmpty()) {
                        // Unlike the placeholder set by the search button, this one has isSiri
                        // false, so it shows no paired icon.
                        list.add(new SiriListItem("没有设备已经配对", "", false));
                    }
                    mAdapter.notifyDataSetChanged();
                    mBtAdapter.startDiscovery();
                    seachButton.setText("停止\n搜索");
                } else {
                    seachButton.setText("开始\n搜索");
                    closeButton.setText("打开蓝牙");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 返回时关闭蓝牙
        if (mBtAdapter.isEnabled()) {
            // Leaving by the back key switches the adapter off whenever it is on, and then
            // finishes through the default handling.
            mBtAdapter.disable();
        }
        super.onBackPressed();
    }
    private void init() {
        // Read before the list and buttons are set up. A missing string extra leaves the field
        // null.
        type = getIntent().getStringExtra("type");
        printType = getIntent().getIntExtra("printType", 3);
        corpName = getIntent().getStringExtra("corpName");
        equipType = getIntent().getStringExtra("equipType");
        E6Log.d("msg","ChatDeviceActivity设备类型:"+equipType);
        // The list and adapter are created before the receiver is registered, so a broadcast that
        // arrives early finds them in place.
        list = new ArrayList<ChatDeviceActivity.SiriListItem>();
        mAdapter = new MyAdapter(mContext, list);
        // 显示列表，所有的
        mListView = (ListView) findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setFastScrollEnabled(true);
        mListView.setOnItemClickListener(mDeviceClickListener);
        // 注册配对请求广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // One receiver is registered under three separate filters. The single unregisterReceiver
        // in onDestroy removes all three.
        registerReceiver(mReceiver, filter);
        // 注册发现设备广播
        IntentFilter intent1 = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(mReceiver, intent1);
        // 注册搜索完成广播
        IntentFilter intent2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, intent2);
        // 首先显示已经配对的蓝牙设备
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        // 如果有已经配对的设备
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                list.add(new SiriListItem(device.getName(), device.getAddress(),true));

                mAdapter.notifyDataSetChanged();
            }
        } else {
            list.add(new SiriListItem("没有设备已经配对", "", false));
            mAdapter.notifyDataSetChanged();
        }

        // 开始搜索按钮
        seachButton = (Button) findViewById(R.id.start_seach);
        // Bound after the first list fill. onStart, which runs later, relies on this field being
        // set.
        seachButton.setOnClickListener(seachButtonClickListener);

        // 开启服务
        serviceButton = (Button) findViewById(R.id.start_service);
        // Only stores the role. No connection or listener is started here.
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启服务端，准备被连接
                BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.SERVICE;
            }
        });
        // 关闭蓝牙
        closeButton = (Button) findViewById(R.id.close_bluetooth);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button toggles the adapter: it asks the user to enable it, or disables it
                // directly and relabels itself.
                if (!mBtAdapter.isEnabled()){
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                }else {
                    mBtAdapter.disable();
                    closeButton.setText("打开蓝牙");
                }

            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stops any running discovery before the receiver that reports it is removed.
        if (mBtAdapter != null) {
            // 关闭蓝牙扫描
            mBtAdapter.cancelDiscovery();
        }
        this.unregisterReceiver(mReceiver);
    }


    /**
     * Unlike onBackPressed, this finishes without switching Bluetooth off.
     */
    public void onClickBack(View view) {
        finish();
    }
}
