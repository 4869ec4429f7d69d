/*
 * Shows a log of Bluetooth connection messages and, once a link is up, prints a temperature report
 * as a series of text blocks. onResume starts a client thread or a server thread, chosen by the
 * role stored in BluetoothState. Both threads post status text to LinkDetectedHandler, which
 * appends it to the list that MyAdapter shows, and they enable the print button once connected.
 * The print click copies the channel flags from PrintTempConditionActivity, builds each block from
 * that activity's static titleList, map, prtLst and maxminT, and passes the blocks to
 * m_BluetoothManager.PrintData in order. Disconnect and onDestroy close the connection for the
 * current role and reset BluetoothState.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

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
import com.beldalin.brivaren.data.model.THBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.report.TempDetailActivity;
import com.beldalin.brivaren.ui.report.tempprint.PrintTempConditionActivity;
import com.beldalin.brivaren.utils.E6Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PrintTempBluetoothConnActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * The ruler line is SEPARATOR repeated LINE_BYTE_SIZE times. printTitle also uses
	 * LINE_BYTE_SIZE as the width for centring, counted in GB2312 bytes rather than in characters.
	 */
	private static final String SEPARATOR = "*";// 分隔符
	private static final int LINE_BYTE_SIZE = 32;// 每行字符长度（字节）
	private static final String TAG = "BluetoothConnActivity";
	private String corpName = "";
	/**
	 * Being static, one manager and its connection are shared by every instance of this activity.
	 * init points its handler at the current instance's LinkDetectedHandler.
	 */
	public static BluetoothManager m_BluetoothManager = new BluetoothManager();
	private ArrayList<deviceListItem> list;
	MyAdapter mAdapter;

	private Button printButton, disconnectButton;
	private ListView mListView;
	private ServerThread startServerThread = null;
	private clientThread clientConnectThread = null;

	Context mContext;

	/**
	 * The eight channel flags are copied from PrintTempConditionActivity on each print click. The
	 * header and content builders emit a column only when its flag is set, so the copy must run
	 * before any builder.
	 */
	private boolean isT1 = false;
	private boolean isT2 = false;
	private boolean isT3 = false;
	private boolean isT4 = false;
	private boolean isT5 = false;
	private boolean isT6 = false;
	private boolean isT7 = false;
	private boolean isT8 = false;
	public String checkItem;

	/**
	 * These fields take the references held by PrintTempConditionActivity's statics when this
	 * activity is constructed. If those statics are later reassigned, this instance keeps the
	 * earlier objects.
	 */
	ArrayList<String> titleList = PrintTempConditionActivity.titleLst;
	Map<String, String> map = PrintTempConditionActivity.map;
	List<THBean> prtLst = PrintTempConditionActivity.prtLst;
	/**
	 * One static buffer is shared by printTitle, printTime and the column builders. Each of them
	 * clears it first and returns toString, so calls must not overlap across threads; a returned
	 * string is not changed by later reuse of the buffer.
	 */
	private static StringBuffer sb = new StringBuffer();
	private String corpId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blue_tooth_print);
		mContext = this;
		// The corpId defaults to "" when the setting is absent. It is only compared with one fixed
		// value to pick the four-column layout.
		corpId = mCore.getShareHelper().getSetting("CorpID", "");
		init();
	}

	private void init() {
		corpName = getIntent().getStringExtra("corpName");
		list = new ArrayList<deviceListItem>();
		mAdapter = new MyAdapter(this, list);
		mListView = (ListView) findViewById(R.id.list);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setFastScrollEnabled(true);

		printButton = (Button) findViewById(R.id.btn_print_data);
		printButton.setEnabled(false);
		printButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isT1 = PrintTempConditionActivity.isT1;
				isT2 = PrintTempConditionActivity.isT2;
				isT3 = PrintTempConditionActivity.isT3;
				isT4 = PrintTempConditionActivity.isT4;
				isT5 = PrintTempConditionActivity.isT5;
				isT6 = PrintTempConditionActivity.isT6;
				isT7 = PrintTempConditionActivity.isT7;
				isT8 = PrintTempConditionActivity.isT8;

				// Blocks are sent one at a time. Any exception stops the remaining blocks and
				// shows a failure toast, and blocks already sent stay printed.
				try {
					E6Log.d(TAG, getCorpNameString());
					E6Log.d(TAG, getTitleString());
					E6Log.d(TAG, getTimeString());
					// The company header is skipped only when corpName is exactly the empty
					// string.
					if (!"".equals(corpName))
						m_BluetoothManager.PrintData(getCorpNameString());
					m_BluetoothManager.PrintData(getTitleString());
					m_BluetoothManager.PrintData(getTimeString());

					// For this one corpId, a fixed header of time plus four labels and rows of
					// time plus channels 1 to 4 replace the configurable table.
					if ("108635".equals(corpId)) {
						m_BluetoothManager
								.PrintData(printInstallPlaceItemTitle());
						m_BluetoothManager
								.PrintData(printInstallPlaceContent());
					} else {
						// Index 0 of titleList is the time column. With more than five titles,
						// table 1 holds titles 0 to 4 and table 2 holds the time label plus the
						// rest. For example, 7 titles give table 1 titles 0 to 4, and table 2 the
						// time label plus titles 5 and 6.
						if (titleList.size() > 5) {
							m_BluetoothManager.PrintData(printItemTitle1());
							m_BluetoothManager.PrintData(printContent1());
							m_BluetoothManager.PrintData(printItemTitle2());
							m_BluetoothManager.PrintData(printContent2());
						} else {
							m_BluetoothManager.PrintData(printItemTitle1());
							m_BluetoothManager.PrintData(printContent1());
						}
					}

					m_BluetoothManager.PrintData(getLineString());
					m_BluetoothManager.PrintData(printEndString());
					// The max/min block, after its own ruler line, is added only when PT is 1.
					if (PrintTempConditionActivity.PT == 1) {
						m_BluetoothManager.PrintData(getLineString());
						m_BluetoothManager.PrintData(printMaxMinT());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "打印失败，请检查连接后重试！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		disconnectButton = (Button) findViewById(R.id.btn_disconnect);
		disconnectButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the side that matches the current role is closed. The shared state is then
				// cleared, so the next onResume starts a new connection instead of returning
				// early.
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

	@Override
	public synchronized void onPause() {
		super.onPause();
	}

	@Override
	public synchronized void onResume() {
		super.onResume();
		// isOpen is shared state. When it is already set, onResume does nothing else, which keeps
		// a return to this screen from starting a second connection thread.
		if (BluetoothState.isOpen) {
			Toast.makeText(mContext, "连接已经打开，可以通信。如果要再建立连接，请先断开！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
			String address = BluetoothState.BlueToothAddress;
			// Only an address other than the text "null" starts a client connection. Otherwise a
			// toast is shown and isOpen stays false.
			if (!address.equals("null")) {
				m_BluetoothManager.setServerAddress(address);
				clientConnectThread = new clientThread();
				clientConnectThread.start();
				// isOpen is set as soon as the thread starts, before the connect has succeeded. A
				// failed connect leaves it true until disconnect or onDestroy clears it.
				BluetoothState.isOpen = true;
			} else {
				Toast.makeText(mContext, "address is null !", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
			startServerThread = new ServerThread();
			startServerThread.start();
			BluetoothState.isOpen = true;
		}
	}

	@Override
	public void onBackPressed() {
		// Going back turns the device's Bluetooth adapter off if it is on, before the activity
		// finishes.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter.isEnabled())
			adapter.disable();
		super.onBackPressed();
	}

	/**
	 * Server listen to client's connect, and receive message from client
	 */
	private class ServerThread extends Thread {
		/**
		 * Steps run in order: listen, report waiting, block in Accept until a client connects,
		 * report success, enable printing, then StartReceive. An IOException at any step posts an
		 * error message instead. If the exception comes before the enable step, printing stays
		 * disabled.
		 */
		public void run() {
			try {
				m_BluetoothManager.ListenAsServer();
				Log.d("server", "wait cilent connect...");
				// what is set to 0, so the handler adds the entry with its flag false.
				Message msg = new Message();
				msg.obj = "请稍候，正在等待客户端的连接...";
				msg.what = 0;
				LinkDetectedHandler.sendMessage(msg);
				m_BluetoothManager.Accept();
				Log.d("server", "accept success !");
				Message msg2 = new Message();
				msg2.obj = "客户端已经连接上！可以发送信息。";
				msg2.what = 0;
				LinkDetectedHandler.sendMessage(msg2);
				// printButton is a view, so it is enabled through runOnUiThread rather than from
				// this worker thread.
				PrintTempBluetoothConnActivity.this
						.runOnUiThread(new Runnable() {
							public void run() {
								printButton.setEnabled(true);
							}
						});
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
	 * Connect to server
	 */
	private class clientThread extends Thread {
		/**
		 * A waiting message goes out before ConnectServer blocks. Printing is enabled only after
		 * ConnectServer returns without an IOException; a failure posts an error message and
		 * leaves the button disabled.
		 */
		public void run() {
			try {
				Message msg = new Message();
				msg.obj = "请稍候，正在连接服务器:"
						+ BluetoothState.BlueToothAddress;
				msg.what = 0;
				LinkDetectedHandler.sendMessage(msg);
				m_BluetoothManager.ConnectServer();
				Message msg2 = new Message();
				msg2.obj = "已经连接上服务端！可以发送信息。";
				msg2.what = 0;
				LinkDetectedHandler.sendMessage(msg2);
				PrintTempBluetoothConnActivity.this
						.runOnUiThread(new Runnable() {
							public void run() {
								printButton.setEnabled(true);
							}
						});

			} catch (IOException e) {
				Log.e("connect", "", e);
				Message msg2 = new Message();
				msg2.obj = "连接服务端异常！断开连接重新试一试。";
				msg2.what = 0;
				LinkDetectedHandler.sendMessage(msg2);
			}
		}

	};

	/**
	 * close the connections
	 */
	private void shutdownServer() {
		// The work runs on a new thread so that closing the server socket does not block the UI
		// thread. The listening thread is interrupted and cleared before the socket is closed, and
		// a close error is only logged.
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
			};
		}.start();
	}

	private void shutdownClient() {
		// The same pattern as shutdownServer is used for the client side, on a new thread.
		new Thread() {
			public void run() {
				if (clientConnectThread != null) {
					clientConnectThread.interrupt();
					clientConnectThread = null;
				}
				m_BluetoothManager.shutdownClient();
			};
		}.start();
	}

	/**
	 * 100毫秒后向打印机发送复位命令，flag 0 为全部复位
	 */
	private void sendResetCommand(final int flag) {
		// The flag chooses what is reset: 1 resets the print model, 2 the rotation, 3 the white
		// mode, 0 all three, and any other value nothing. The work runs on the Timer's thread, and
		// an IOException is only printed.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					switch (flag) {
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
		}, 100);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the disconnect button, but without the toast. Shared BluetoothState is cleared,
		// so the next instance starts from role NONE.
		if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
			shutdownClient();
		} else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
			shutdownServer();
		}
		BluetoothState.isOpen = false;
		BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.NONE;
	}

	/**
	 * The Handler is built without a Looper argument, so it binds to the thread that constructs
	 * the activity, which is the main thread. Worker threads post to it, and the list and view
	 * changes happen there. A what of 1 sets the entry's flag; any other value clears it. Each new
	 * entry is selected, which scrolls the list to the bottom.
	 */
	private Handler LinkDetectedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				list.add(new deviceListItem((String) msg.obj, true));
			else
				list.add(new deviceListItem((String) msg.obj, false));
			mAdapter.notifyDataSetChanged();
			mListView.setSelection(list.size() - 1);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Holds one log line plus a flag that is true when the posting Message had what equal to 1.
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
	 * 手机蓝牙显示的adapter
	 * 
	 */
	public class MyAdapter extends BaseAdapter {
		/**
		 * This is the same list object the activity fills, so entries added by the handler appear
		 * after notifyDataSetChanged.
		 */
		private ArrayList<deviceListItem> list;
		private LayoutInflater mInflater;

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

		public View getView(int position, View view, ViewGroup arg2) {
			deviceListItem messageItem = list.get(position);
			ViewHolder viewHolder;
			// A row is inflated only when no recycled view is given. The holder is stored in the
			// view's tag so that reused rows skip findViewById.
			if (view == null) {
				view = mInflater.inflate(R.layout.item_print, null);
				viewHolder = new ViewHolder(view.findViewById(R.id.list_child),
						(TextView) view.findViewById(R.id.chat_msg));

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.msg.setText(messageItem.message);
			return view;

		}

		class ViewHolder {
			protected View child;
			protected TextView msg;

			public ViewHolder(View child, TextView msg) {
				this.child = child;
				this.msg = msg;
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	public class SiriListItem {
		String message;
		boolean isSiri;

		public SiriListItem(String msg, boolean siri) {
			message = msg;
			isSiri = siri;
		}
	}

	public String getTimeString() {
		// Formats the shared map through printTime, which fills the static buffer.
		return printTime(map);
	}

	public String getCorpNameString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		sb.append("\n");
		sb.append("公司名称:" + corpName);
		sb.append("\n");
		sb.append("\n");
		return sb.toString();
	}

	public String getTitleString() {
		// The vehicleName from the map plus a fixed suffix is centred by printTitle. A missing
		// vehicleName appears as the text null.
		return printTitle(map.get("vehicleName") + "_温度数据");
	}

	public static String printEndString() {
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
		return sb.toString();
	}

	public static String getLineString() {
		String str = "";
		// Concatenates SEPARATOR 32 times into one ruler line with no newline.
		for (int i = 0; i < LINE_BYTE_SIZE; i++) {
			str += SEPARATOR;
		}
		return str;
	}

	public void onClickBack(View v) {
		finish();
	}

	// 标题
	public String printTitle(String title) {
		sb.delete(0, sb.length());
		// Integer division rounds the pad down. A 20-byte title gives (32 - 20) / 2 = 6 spaces. A
		// title wider than 32 bytes gives a negative pad, so the loop adds no spaces.
		int pad = (LINE_BYTE_SIZE - getBytesLength(title)) / 2;
		for (int i = 0; i < pad; i++) {
			sb.append(" ");
		}
		sb.append(title);
		return sb.toString();
	}

	/* 打印时间： */
	public static String printTime(Map<String, String> map) {
		sb.delete(0, sb.length());

		// 温度路数:
		String tLsStr = map.get("tLsStr");
		// Each value comes from the map and is followed by a newline. A missing key appears as the
		// text null because string concatenation converts null that way.
		sb.append("温度路数:" + tLsStr);
		sb.append("\n");

		// 正常间隔:
		String spantime = map.get("spantime");
		sb.append("正常数据间隔:" + spantime + "分钟");
		sb.append("\n");

		// 超温间隔:
		String spantime1 = map.get("spantime1");
		sb.append("超温数据间隔:" + spantime1 + "分钟");
		sb.append("\n");

		// 开始时间:
		String startTime = map.get("startTime");
		sb.append("开始时间:" + startTime);
		sb.append("\n");

		// 结束时间:
		String endTime = map.get("endTime");
		sb.append("结束时间:" + endTime);
		sb.append("\n");
		return sb.toString();
	}

	public String printInstallPlaceItemTitle() {
		checkItem = TempDetailActivity.temSB;
		sb.delete(0, sb.length());

		// The header comes from a one-entry list. The time label is always added, and each of the
		// four labels only when its channel flag is set.
		List<Map<String, String>> thList = new ArrayList<Map<String, String>>();
		Map<String, String> thItem = new HashMap<String, String>();
		thItem.put("time", " 时间");
		thItem.put("temp1", "冻货");
		thItem.put("temp2", "藏货");
		thItem.put("temp3", "冻空");
		thItem.put("temp4", "藏空");
		thList.add(thItem);

		for (int i = 0; i < thList.size(); i++) {
			Map<String, String> thbean = thList.get(i);
			String time = thbean.get("time");
			String temp1 = thbean.get("temp1");
			String temp2 = thbean.get("temp2");
			String temp3 = thbean.get("temp3");
			String temp4 = thbean.get("temp4");

			if (time != null && !"".equals(time)) {
				sb.append(time);
				sb.append(" ");
				// The buffer was just cleared, so its length equals the time cell's width. The
				// 3-character time label plus a space is 4, so one space is added to reach 5.
				if (sb.length() < 5) {
					int a = 5 - sb.length();
					for (int j = 0; j < a; j++) {
						sb.append(" ");
					}
				}
			}
			if (temp1 != null && isT1) {
				// Right-aligns a label in 4 characters. A 2-character label gets two leading
				// spaces, and a label of 4 or more characters gets none.
				int a = 4 - temp1.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(temp1);
			}
			if (temp2 != null && isT2) {
				int a = 4 - temp2.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(temp2);
			}
			if (temp3 != null && isT3) {
				int a = 4 - temp3.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(temp3);
			}
			if (temp4 != null && isT4) {
				int a = 4 - temp4.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(temp4);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	public String printItemTitle1() {

		sb.delete(0, sb.length());
		// Only the first five titles are used. A null or empty title is skipped entirely, so the
		// columns after it shift left.
		for (int i = 0; i < titleList.size() && i < 5; i++) {
			if (i == 0) {
				if (titleList.get(i) != null && !"".equals(titleList.get(i))) {
					sb.append(titleList.get(i));
					sb.append(" ");
					// Index 0 is the first text appended after clearing, so the buffer length
					// equals that cell's width and it is padded to 5.
					if (sb.length() < 5) {
						int a = 5 - sb.length();
						for (int j = 0; j < a; j++) {
							sb.append(" ");
						}
					}
				}
			} else {
				if (titleList.get(i) != null && !"".equals(titleList.get(i))) {
					int a = 4 - titleList.get(i).length();
					for (int j = 0; j < a; j++) {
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
		sb.delete(0, sb.length());
		// The second table has no time title of its own. A fixed 2-character label plus a space (3
		// characters) is padded with 2 spaces to 5, and titles from index 5 onward follow, each
		// right-aligned in 4.
		sb.append("时间");
		sb.append(" ");
		if (sb.length() < 5) {
			int a = 5 - sb.length();
			for (int j = 0; j < a; j++) {
				sb.append(" ");
			}
		}
		for (int i = 5; i < titleList.size(); i++) {
			if (titleList.get(i) != null && !"".equals(titleList.get(i))) {
				int a = 4 - titleList.get(i).length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(titleList.get(i));
			}
		}
		sb.append("\n");

		return sb.toString();
	}

	public String printContent1() {
		sb.delete(0, sb.length());
		String lastMiddle = "";
		// For each record, a date line is written when the record's date differs from the previous
		// record's. Records at 23:50 and 00:10 on the next day therefore get a new date line
		// before the second. Each row is then the time followed by each enabled channel.
		for (int i = 0; i < prtLst.size(); i++) {
			THBean thbean = prtLst.get(i);
			// getTime() must be at least 10 characters long for both substrings to work. Otherwise
			// a StringIndexOutOfBoundsException reaches the print click's catch and stops
			// printing.
			String time = thbean.getTime().substring(
					thbean.getTime().length() - 5);
			String st1 = thbean.getTh1();
			String st2 = thbean.getTh2();
			String st3 = thbean.getTh3();
			String st4 = thbean.getTh4();
			String st5 = thbean.getTh5();
			String st6 = thbean.getTh6();
			String st7 = thbean.getTh7();
			String st8 = thbean.getTh8();
			String middletime = thbean.getTime().substring(0, 10); // yyyy-MM-dd
			if (i == 0) {
				sb.append(middletime + "\n");
				lastMiddle = middletime;
			} else {
				if (!middletime.equals(lastMiddle)) {
					sb.append(middletime + "\n");
					lastMiddle = middletime;
				}
			}
			if (time != null && !"".equals(time)) {
				sb.append(time);
				sb.append(" ");
				if (sb.length() < 6) {
					int a = 6 - sb.length();
					for (int j = 0; j < a; j++) {
						sb.append(" ");
					}
				}
			}
			if (st1 != null && isT1) {
				// Right-aligns a value in 6 characters. A 5-character reading gets one space, and
				// a value of 6 or more characters gets none and runs into the previous column.
				int a = 6 - st1.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st1);
			}
			if (st2 != null && isT2) {
				int a = 6 - st2.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st2);
			}
			if (st3 != null && isT3) {
				int a = 6 - st3.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st3);
			}
			if (st4 != null && isT4) {
				int a = 6 - st4.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st4);
			}
			// Channels 5 to 8 appear in this table only when titleList has five or fewer entries.
			// Otherwise printContent2 prints them in the second table.
			if (st5 != null && isT5 && titleList.size() <= 5) {
				int a = 6 - st5.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st5);
			}
			if (st6 != null && isT6 && titleList.size() <= 5) {
				int a = 6 - st6.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st6);
			}
			if (st7 != null && isT7 && titleList.size() <= 5) {
				int a = 6 - st7.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st7);
			}
			if (st8 != null && isT8 && titleList.size() <= 5) {
				int a = 6 - st8.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st8);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	public String printContent2() {
		sb.delete(0, sb.length());
		String lastMiddle = "";
		// Uses the same date-line and time handling as printContent1, but adds only channels 5 to
		// 8, each right-aligned in 6 characters.
		for (int i = 0; i < prtLst.size(); i++) {
			THBean thbean = prtLst.get(i);
			String time = thbean.getTime().substring(
					thbean.getTime().length() - 5);
			thbean.getTh1();
			thbean.getTh2();
			thbean.getTh3();
			thbean.getTh4();
			String st5 = thbean.getTh5();
			String st6 = thbean.getTh6();
			String st7 = thbean.getTh7();
			String st8 = thbean.getTh8();
			String middletime = thbean.getTime().substring(0, 10); // yyyy-MM-dd
			if (i == 0) {
				sb.append(middletime + "\n");
				lastMiddle = middletime;
			} else {
				if (!middletime.equals(lastMiddle)) {
					sb.append(middletime + "\n");
					lastMiddle = middletime;
				}
			}
			if (time != null && !"".equals(time)) {
				sb.append(time);
				sb.append(" ");
				if (sb.length() < 6) {
					int a = 6 - sb.length();
					for (int j = 0; j < a; j++) {
						sb.append(" ");
					}
				}
			}

			if (st5 != null && isT5) {
				int a = 6 - st5.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st5);
			}
			if (st6 != null && isT6) {
				int a = 6 - st6.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st6);
			}
			if (st7 != null && isT7) {
				int a = 6 - st7.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st7);
			}
			if (st8 != null && isT8) {
				int a = 6 - st8.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st8);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	public String printInstallPlaceContent() {
		checkItem = TempDetailActivity.temSB;
		sb.delete(0, sb.length());
		// Unlike printContent1 and printContent2, no date lines are written: each row is the last
		// five characters of the time plus the enabled channels 1 to 4.
		for (int i = 0; i < prtLst.size(); i++) {
			THBean thbean = prtLst.get(i);
			String time = thbean.getTime().substring(
					thbean.getTime().length() - 5);
			String st1 = thbean.getTh1();
			String st2 = thbean.getTh2();
			String st3 = thbean.getTh3();
			String st4 = thbean.getTh4();

			if (time != null && !"".equals(time)) {
				sb.append(time);
				sb.append(" ");
				if (sb.length() < 6) {
					int a = 6 - sb.length();
					for (int j = 0; j < a; j++) {
						sb.append(" ");
					}
				}
			}
			if (st1 != null && isT1) {
				int a = 6 - st1.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st1);
			}
			if (st2 != null && isT2) {
				int a = 6 - st2.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st2);
			}
			if (st3 != null && isT3) {
				int a = 6 - st3.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st3);
			}
			if (st4 != null && isT4) {
				int a = 6 - st4.length();
				for (int j = 0; j < a; j++) {
					sb.append(" ");
				}
				sb.append(st4);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	public String printMaxMinT() {
		checkItem = TempDetailActivity.temSB;
		// After a header row, one row per enabled channel 1 to 4 is added, reading the H and L
		// entries for that index from maxminT. A missing entry is appended as the text null, and
		// channels 5 to 8 are never listed.
		sb.delete(0, sb.length());
		sb.append("        ");
		sb.append("最高");
		sb.append("  ");
		sb.append("最低");
		sb.append("\n");
		if (isT1) {
			sb.append("温度1");
			sb.append("  ");
			sb.append(PrintTempConditionActivity.maxminT.get("H1"));
			sb.append("  ");
			sb.append(PrintTempConditionActivity.maxminT.get("L1"));
			sb.append("\n");
		}
		if (isT2) {
			sb.append("温度2");
			sb.append("  ");
			sb.append(PrintTempConditionActivity.maxminT.get("H2"));
			sb.append("  ");
			sb.append(PrintTempConditionActivity.maxminT.get("L2"));
			sb.append("\n");
		}
		if (isT3) {
			sb.append("温度3");
			sb.append("  ");
			sb.append(PrintTempConditionActivity.maxminT.get("H3"));
			sb.append("  ");
			sb.append(PrintTempConditionActivity.maxminT.get("L3"));
			sb.append("\n");
		}
		if (isT4) {
			sb.append("温度4");
			sb.append("  ");
			sb.append(PrintTempConditionActivity.maxminT.get("H4"));
			sb.append("  ");
			sb.append(PrintTempConditionActivity.maxminT.get("L4"));
			sb.append("\n");
		}
		sb.append("\n");
		sb.append("\n");
		return sb.toString();
	}

	// 得到字符串长度 ，中文按2个字节计算
	private int getBytesLength(String msg) {
		// For example, two ASCII letters followed by two Chinese characters give 2 + 4 = 6 bytes.
		// If GB2312 is unsupported, 0 is returned, and printTitle then pads with the full 16
		// spaces.
		try {
			return msg.getBytes("GB2312").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
