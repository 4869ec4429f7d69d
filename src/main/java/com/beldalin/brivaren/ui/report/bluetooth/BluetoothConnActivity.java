/*
 * Connects to a Bluetooth peer as client or server and prints a temperature report as plain text
 * lines. onResume reads the shared BluetoothState and starts either a clientThread or a
 * ServerThread. Those threads report progress through LinkDetectedHandler, which appends status
 * rows to the ListView on the main thread, and they enable the print button once connected. On
 * print, the formatter methods turn the static lists and maps of TPrintDialogActivity into
 * fixed-width strings, which go one at a time to m_BluetoothManager.PrintData. The disconnect
 * button and onDestroy both stop whichever role is active and reset BluetoothState.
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
import com.beldalin.brivaren.report.TPrintDialogActivity;
import com.beldalin.brivaren.utils.E6Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothConnActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private static final String TAG = "BluetoothConnActivity";

	Context mContext;
	private ListView mListView;
	/**
	 * Static, so every instance of this activity shares one manager; init points the manager's
	 * handler at the newest instance's LinkDetectedHandler.
	 */
	public static BluetoothManager m_BluetoothManager =  new BluetoothManager();
	
	/**
	 * Status rows for the ListView; MyAdapter holds this same ArrayList, so adding to it and
	 * calling notifyDataSetChanged is enough to show a new row.
	 */
	private ArrayList<deviceListItem> list;
	MyAdapter mAdapter;
	private Button printButton;
	private Button disconnectButton;
	private String corpName ="";
	
	//服务器模式 开启服务端监听线程  
    private ServerThread startServerThread = null;
    //客户端模式  连接线程
	private clientThread clientConnectThread = null;
	private String corpId;
	public String checkItem;
	
	//各路温度  显示判断
	private boolean isT1=false;
	private boolean isT2=false;
	private boolean isT3=false;
	private boolean isT4=false;
	private boolean isT5=false;
	private boolean isT6=false;
	private boolean isT7=false;
	private boolean isT8=false;
	
	/**
	 * These three take the objects that TPrintDialogActivity's static fields refer to when this
	 * activity is constructed; later changes inside those objects are seen here, but reassigning
	 * the static fields afterwards is not.
	 */
	ArrayList<String> titleList = TPrintDialogActivity.titleLst;
	List<THBean> prtLst = TPrintDialogActivity.prtLst;
	Map<String, String> map = TPrintDialogActivity.map;
	/**
	 * Width of one printed line in bytes; getLineString prints this many separator characters and
	 * printTitle centres against it.
	 */
	private static final int LINE_BYTE_SIZE = 32;    //每行字节数。
	private static final String SEPARATOR = "*";
	/**
	 * One static buffer shared by printTitle, printTime and every item and content formatter; each
	 * clears it first and returns a separate String, so the calls must run one after another.
	 */
	private static StringBuffer sb =new StringBuffer();
	/**
	 * How many trailing characters of each THBean time string are printed per row, set to 5 or 8
	 * in onCreate.
	 */
	private int printTimeLen = 5;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_blue_tooth_print);
	        mContext=this;
	        corpId = mCore.getShareHelper().getSetting("CorpID", "");
	        boolean isShowSecond = mCore.getShareHelper().getSetting("showTempTimeSecs", false);
	        // With showTempTimeSecs on, the last 8 characters of each time are kept, otherwise the
	        // last 5.
	        printTimeLen = isShowSecond ? 8 : 5;
	        init();
		}
		
		
		/**
		 * Builds the adapter over an empty status list, wires both buttons and registers the
		 * handler with the shared manager, ready before onResume starts any connection thread.
		 */
		private void init() {
			// If the extra is absent corpName is null, which passes the non-empty check at print
			// time and is appended as the text null.
			corpName = getIntent().getStringExtra("corpName");
			list = new ArrayList<deviceListItem>();
			mAdapter = new MyAdapter(this, list);
			
			mListView = (ListView) findViewById(R.id.list);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(this); //触发点击  onItemClick
			mListView.setFastScrollEnabled(true); 

			printButton = (Button) findViewById(R.id.btn_print_data);
			// clientThread enables this after ConnectServer succeeds, and ServerThread after a
			// client is accepted.
			printButton.setEnabled(false);
			// Sends the report in order: company name (skipped when empty), title, time block,
			// column headers and rows, separator, sign-off block, and optionally a separator plus
			// the max/min table. Any exception is turned into a toast, and pieces already sent
			// stay sent.
			printButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The channel flags are copied from TPrintDialogActivity on every
							// press, so the formatters below use the selection current at print
							// time rather than at creation.
							isT1 =TPrintDialogActivity.isT1;
							isT2 =TPrintDialogActivity.isT2;
							isT3 =TPrintDialogActivity.isT3;
							isT4 =TPrintDialogActivity.isT4;
							isT5 =TPrintDialogActivity.isT5;
							isT6 =TPrintDialogActivity.isT6;
							isT7 =TPrintDialogActivity.isT7;
							isT8 =TPrintDialogActivity.isT8;
							
							try {
								// Each getter builds a new String, and printTitle and printTime
								// reuse sb, so logging them first does not change the strings
								// passed to PrintData afterwards.
								E6Log.d(TAG, getCorpNameString());
								E6Log.d(TAG, getTitleString());
								E6Log.d(TAG, getTimeString());	
								if(!"".equals(corpName)){
									m_BluetoothManager.PrintData(getCorpNameString());
								}
								m_BluetoothManager.PrintData(getTitleString());  
								m_BluetoothManager.PrintData(getTimeString());
								
								// Only this one corp id gets the four fixed column labels and the
								// installation-place rows; every other id uses the titles from
								// titleList.
								if ("108635".equals(corpId)) {
									m_BluetoothManager.PrintData(printInstallPlaceItemTitle()); 
									m_BluetoothManager.PrintData(printInstallPlaceContent()); 
								} else {
									// With more than 5 titles the columns are split into two
									// tables. For example, with 7 titles the first table uses
									// entries 0 to 4 (entry 0 is the time column) and
									// printContent1 leaves out channels 5 to 8, while the second
									// table uses entries 5 and 6 and printContent2 prints channels
									// 5 to 8.
									if(titleList.size()>5){
										m_BluetoothManager.PrintData(printItemTitle1());
										m_BluetoothManager.PrintData(printContent1()); 
										m_BluetoothManager.PrintData(printItemTitle2());
										m_BluetoothManager.PrintData(printContent2());
									}else{
										m_BluetoothManager.PrintData(printItemTitle1());
										m_BluetoothManager.PrintData(printContent1()); 
									}
								}
								
								m_BluetoothManager.PrintData(getLineString());
								m_BluetoothManager.PrintData(printEndString());
								// PT is read from TPrintDialogActivity at each press; only the
								// value 1 adds the max/min section.
								if( TPrintDialogActivity.PT == 1){
									m_BluetoothManager.PrintData(getLineString());
									m_BluetoothManager.PrintData(printMaxMinT());
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(mContext, "打印失败，请检查连接后重试！", Toast.LENGTH_SHORT)
										.show();
							}
						};
					});

			disconnectButton = (Button) findViewById(R.id.btn_disconnect);
			disconnectButton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// The shutdown runs on its own thread. Because serviceOrCilent is set
							// to NONE before finish, the role check in onDestroy matches nothing
							// and does not shut down a second time.
							if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
								shutdownClient();
							} else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
								shutdownServer();
							}
							BluetoothState.isOpen = false;
							BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.NONE;
							Toast.makeText(mContext, "已断开连接！", Toast.LENGTH_SHORT)
									.show();
							finish();
						}
					});

			// The handler is given to the manager last, after the status list and adapter it
			// writes to exist.
			m_BluetoothManager.SetHandler(LinkDetectedHandler);
		}
		
		//==============UI Event Method========================================
	
	
    @Override
    public synchronized void onPause() {
        super.onPause();
    }


	@Override
	public synchronized void onResume() {
		super.onResume();

		if (BluetoothState.isOpen) {
			Toast.makeText(mContext, "连接已经打开，可以通信。如果要再建立连接，请先断开！", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
			String address = BluetoothState.BlueToothAddress;
			// The address is compared with the text "null", not with a null reference.
			if (!address.equals("null")) {
				m_BluetoothManager.setServerAddress(address);
				clientConnectThread = new clientThread();
				clientConnectThread.start();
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
	 * The buttons use their own anonymous listeners, and init never registers this activity as a
	 * click listener.
	 */
	@Override 
	public void onClick (View v){
	
	}
	

	@Override
	public void onBackPressed() {
		// Turns the device's Bluetooth adapter off if it is on, then finishes, which runs
		// onDestroy and shuts down the active role.
		BluetoothAdapter adapter=BluetoothAdapter.getDefaultAdapter();
		if(adapter.isEnabled()){
			adapter.disable();
		}
		super.onBackPressed();
	}

	//======================Thread-Socket listen method======================================
	/**
	   * 服务器模式状态下的  监听客户端连接 线程
	   * */
	  private  class ServerThread extends Thread {
		@Override
		public void run() {
			// ListenAsServer and then Accept, which blocks until a client connects. Status text
			// goes through the handler so the list changes on the UI thread. An IOException posts
			// a status message and ends the thread.
			try {
				m_BluetoothManager.ListenAsServer();
				Log.d("server", "wait cilent connect...");
				Message msg = new Message();
				msg.obj = "请稍候，正在等待客户端的连接...";
				msg.what = 0;
				LinkDetectedHandler.sendMessage(msg);
				// 等待客户端连接
				m_BluetoothManager.Accept();

				Log.d("server", "accept success !");
				Message msg2 = new Message();
				String info = "客户端已经连接上！可以发送信息。";
				msg2.obj = info;
				msg2.what = 0;
				LinkDetectedHandler.sendMessage(msg2);
				// The button must be changed on the UI thread, and this code runs on the worker
				// thread.
				runOnUiThread(new Runnable() {
					public void run() {
						printButton.setEnabled(true);
					}
				});
				//可以启动接受数据
				m_BluetoothManager.StartReceive();
			} catch (IOException e) {
				Log.e("server", "", e);
				Message msg = new Message();
				msg.obj = "等待客户端连接异常！断开连接重新试一试。";
				msg.what = 0;
				LinkDetectedHandler.sendMessage(msg);
			}
		}
	}
	

	/**
	 * Posts a status row, then ConnectServer blocks until it connects or throws IOException.
	 * Unlike ServerThread, success does not call StartReceive.
	 */
	private class clientThread extends Thread {
		@Override
		public void run() {
			try {
				Message msg = new Message();
				msg.obj = "请稍候，正在连接服务器:" + BluetoothState.BlueToothAddress ;
				msg.what = 0;
				LinkDetectedHandler.sendMessage(msg);
				m_BluetoothManager.ConnectServer();

				Message msg2 = new Message();
				msg2.obj = "已经连接上服务端！可以发送信息。";
				msg2.what = 0;
				LinkDetectedHandler.sendMessage(msg2);
				runOnUiThread(new Runnable() {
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
	//======================Handler-Socket State change method======================================
	private Handler LinkDetectedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message posted in this activity uses what 0, so rows are added with isSiri
			// false. The handler is built on the thread that constructs the activity, and
			// handleMessage runs there.
			if(msg.what==1)   //连接
				list.add(new deviceListItem((String) msg.obj, true));
			else
				list.add(new deviceListItem((String) msg.obj, false));
			mAdapter.notifyDataSetChanged();
			// Scrolls to the newest row so the latest status stays visible.
			mListView.setSelection(list.size() - 1);
		}
	};
	
	/**
	  * 延时发送打印机复位指令
	  * 
	  * @param t
	  *            0 全部复位 1 打印模式 2 旋转 3 空白模式
	  */
	 private void sendResetCommand(final int t) {
		 // Sends the commands on a Timer thread after 100 ms: t 0 resets all three settings, 1 to
		 // 3 reset one each, and any other value sends nothing. An IOException is only printed.
		 new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					switch (t) {
					case 0:
						m_BluetoothManager.SetPrintModel(0, 0);
						m_BluetoothManager.SetPrintRotate(0);
						m_BluetoothManager.SetWhiteModel(0);
						break;
					case 1:  // 打印模式设置
						m_BluetoothManager.SetPrintModel(0, 0);
						break;
					case 2: // 旋转打印设置
						m_BluetoothManager.SetPrintRotate(0);
						break;
					case 3: // 空白模式打印
						m_BluetoothManager.SetWhiteModel(0);
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, 100);
	}
	
	 /** 连接消息列表的适配器。*/
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<BluetoothConnActivity.deviceListItem> list;
		
		public MyAdapter(Context context, ArrayList<BluetoothConnActivity.deviceListItem> list) {      // 构造函数用来设置控件的数据源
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
		public View getView(int position, View convertView, ViewGroup parent) { // 在显示内容时调用函数。函数参数 position 
			ViewHolder holder;
			BluetoothConnActivity.deviceListItem item = list.get(position);
			// Reuses a recycled row through the ViewHolder stored in its tag and sets only the
			// message text; isSiri does not affect the view.
			if (convertView == null) {
				// Inflated with no parent, so the row's layout parameters come from the ListView
				// when it is attached.
				convertView = mInflater.inflate(R.layout.item_print, null);
				holder = new ViewHolder(
						convertView.findViewById(R.id.list_child),
						(TextView) convertView.findViewById(R.id.chat_msg));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.msg.setText(item.message);
			return convertView;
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
	protected void onDestroy() {
		// Covers leaving the activity without pressing disconnect; after a disconnect the role is
		// already NONE and neither branch runs.
		super.onDestroy();

		if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.CILENT) {
			shutdownClient();
		} else if (BluetoothState.serviceOrCilent == BluetoothState.ServerOrCilent.SERVICE) {
			shutdownServer();
		}
		BluetoothState.isOpen = false;
		BluetoothState.serviceOrCilent = BluetoothState.ServerOrCilent.NONE;
	}

	
	/**
	 * Runs off the calling thread. It interrupts the listener thread, drops the reference, then
	 * closes through the manager; an IOException is only logged.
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
			};
		}.start();
	}

	/**
	 * Same pattern as shutdownServer, but the manager call declares no checked exception.
	 */
	private void shutdownClient() {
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
	 * 打印时间信息
	 * 
	 */
	public String getTimeString() {
		// The field values come from the shared map, formatted by printTime.
		return printTime(map);
	}
	
	public String getCorpNameString() {
		// Two empty lines before and after the company line set it apart from the rest of the
		// report.
		StringBuffer bufferTime = new StringBuffer();
	    
		bufferTime.append("\n");
		bufferTime.append("\n");
		bufferTime.append("公司名称:" + corpName);
		bufferTime.append("\n");
		bufferTime.append("\n");
		return bufferTime.toString();
	}

	public String getTitleString() {
		// A missing vehicleName key gives the text null in front of the suffix.
		return printTitle(map.get("vehicleName")+"_温度数据");
	}
	
	
	/**
	 * 打印结束
	 */
	public static String printEndString() {	
		// Each label is followed by an empty line, leaving blank space under it on the printout.
		StringBuffer bufferTime = new StringBuffer();

		bufferTime.append("\n");
		bufferTime.append("签收人:");
		bufferTime.append("\n");
		bufferTime.append("\n");
		bufferTime.append("签收时间:");
		bufferTime.append("\n");
		bufferTime.append("\n");
		bufferTime.append("备注:");
		bufferTime.append("\n");
		bufferTime.append("\n");

		return  bufferTime.toString();
	}
	
	/**
	 * 打印的分割线
	 */
	public static String getLineString() {
		// Joins LINE_BYTE_SIZE copies of SEPARATOR, which gives 32 asterisks.
		String result = "";
		for (int i = 0; i < LINE_BYTE_SIZE; i++) {
			result += SEPARATOR;
		}
		return result;
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void onClickBack(View v) {
		// Only finishes; unlike onBackPressed it leaves the Bluetooth adapter on.
		finish();
	}
	/**
	 * title居中显示
	 *
	 */
	public String printTitle(String title) {
		sb.delete(0, sb.length());
		// Padding is half the bytes left on the line, using GB2312 where each Chinese character
		// takes 2 bytes. A title of 6 ASCII and 6 Chinese characters is 18 bytes, giving (32 - 18)
		// / 2 = 7 spaces. A title over 32 bytes gives a negative count and no padding.
		int len = (LINE_BYTE_SIZE - getBytesLength(title)) / 2;
		for (int i = 0; i < len; i++) {
			sb.append(" ");
		}
		sb.append(title);

		return sb.toString();
	}

	/**
	 * Static, and writes five labelled lines from fixed map keys; a missing key appears as the
	 * text null.
	 */
	public static String printTime(Map<String,String>map) {
		sb.delete(0, sb.length());
	    
		String route = map.get("tLsStr");
		sb.append("温度路数:"+route );
	    sb.append("\n");	
	    
		String normal = map.get("spantime");
		sb.append("正常数据间隔:"+normal+"分钟" );
	    sb.append("\n");	
		
		String overtemp = map.get("spantime1");
		sb.append("超温数据间隔:"+overtemp+"分钟" );
	    sb.append("\n");	
		
		String start = map.get("startTime");
		sb.append("开始时间:"+start );
	    sb.append("\n");	
		
		String end= map.get("endTime");
		sb.append("结束时间:"+end );
	    sb.append("\n");	
	    
	    return sb.toString();
	}
	
   /**
    * Builds one header row from a single map: the time label, then four fixed labels for channels
    * 1 to 4, each included only when that channel's flag is set.
    */
   public String printInstallPlaceItemTitle(){
	    checkItem = TPrintDialogActivity.temSB;
		sb.delete(0, sb.length());
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("time", " 时间");
		map1.put("temp1", "冻货");
		map1.put("temp2", "藏货");
		map1.put("temp3", "冻空");
		map1.put("temp4", "藏空");
		list.add(map1);

		for (int i = 0; i < list.size(); i++) {
			Map<String, String> map = list.get(i);
			String time = map.get("time") ;
			String temp1 = map.get("temp1") ;
			String temp2 = map.get("temp2") ;
			String temp3 = map.get("temp3") ;
			String temp4 = map.get("temp4") ;
			
			//时间
			if (time != null && !"".equals(time)) {
				sb.append(time);
				sb.append(" ");
				// sb was just cleared, so its length is this column's width. The time label plus a
				// space is 4 characters, so one space is added to reach 5.
				if (sb.length() < 5) {
					int len = 5 - sb.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
				}
		    }

			//温度1  
			if (temp1 != null && isT1) {
				// Right-aligns the label in 4 characters; a 2-character label gets 2 leading
				// spaces.
				int len = 4 - temp1.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append( temp1);
			}
			//温度2  
			if (temp2 != null && isT2) {
				int len = 4 - temp2.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append(temp2);
			}
			
			//温度3  
			if (temp3 != null && isT3) {
				int len = 4 - temp3.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append( temp3);
			}
			//温度4  
			if (temp4 != null && isT4) {
				int len = 4 - temp4.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append(temp4);
			}

			sb.append("\n");

		}
		return sb.toString();
	}

	/**
	 * Covers titleList entries 0 to 4. Entry 0 is padded to 6 characters; for example, 时间 plus a
	 * space is 3 characters, so 3 spaces follow. Later entries are right-aligned in 4. Null or
	 * empty titles are skipped, which moves the columns after them left.
	 */
	public String printItemTitle1() {
		sb.delete(0, sb.length());
		for (int i = 0; i < titleList.size() && i < 5; i++) {
			
			if(i==0){
				if(titleList.get(i)!= null && !"".equals(titleList.get(i))){
					sb.append(titleList.get(i)).append(" ");
					if (sb.length() < 6) {
						int len = 6 - sb.length();
						for (int j = 0; j < len; j++) {
							sb.append(" ");
						}
					}
				}
			}else{
				if(titleList.get(i)!= null && !"".equals(titleList.get(i))){
					int len = 4 - titleList.get(i).length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append(titleList.get(i));
				}	
			}
		}
		sb.append("\n");
		return sb.toString();
	}
	
	
	//第二组标题打印（第5路之后）
	public String printItemTitle2() {
		sb.delete(0, sb.length());
		// The second table always starts with the literal time label, not with titleList entry 0.
		sb.append("时间").append(" ");
		if (sb.length() < 6) {
			int len = 6 - sb.length();
			for (int j = 0; j < len; j++) {
				sb.append(" ");
			}
		}
		
		for (int i = 5; i < titleList.size(); i++) {
				if(titleList.get(i) != null && !"".equals(titleList.get(i))){
					int len = 4 - titleList.get(i).length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append(titleList.get(i) );
				}
		}
		sb.append("\n");
		return sb.toString();
	}
	
	//温度数据打印
		public String printContent1() {
		sb.delete(0, sb.length());
		String temp ="";
		for (int i = 0; i < prtLst.size(); i++) {
			THBean tHBean = prtLst.get(i);
			// A time string shorter than 10 characters or than printTimeLen throws
			// StringIndexOutOfBoundsException, which the print click handler catches.
			String time = tHBean.getTime().substring(tHBean.getTime().length()-printTimeLen);
			String temp1 = tHBean.getTh1();
			String temp2 = tHBean.getTh2();
			String temp3 = tHBean.getTh3();
			String temp4 = tHBean.getTh4();
			String temp5 = tHBean.getTh5();
			String temp6 = tHBean.getTh6();
			String temp7 = tHBean.getTh7();
			String temp8 = tHBean.getTh8();
			String date = tHBean.getTime().substring(0, 10);
			
			if (i ==0){
					sb.append(date + "\n");
					temp = date;
			}else{
				 if(!date.equals(temp)){
					 sb.append(date + "\n");
					 temp = date;
				 }
			}
			//时间
			if (time != null && !"".equals(time)) {
				sb.append(time);
				sb.append(" ");
				if (sb.length() < 6) {
					int len = 6 - sb.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
				}
		    }
			
			//温度1  
			if (temp1 != null && isT1) {
				// Each value is right-aligned in 5 characters; for example, -3.5 gets one leading
				// space, and values of 5 or more characters get none.
				int len = 5 - temp1.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append( temp1);
			}
			//温度2  
			if (temp2 != null && isT2) {
				int len = 5 - temp2.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append(temp2);
			}
			
			//温度3  
			if (temp3 != null && isT3) {
				int len = 5 - temp3.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append( temp3);
			}
			//温度4  
			if (temp4 != null && isT4) {
				int len = 5 - temp4.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append(temp4);
			}
			
			//温度5  
			if (temp5 != null && isT5 && titleList.size() <= 5) {
				int len = 5 - temp5.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append( temp5);
			}
			//温度6  
			if (temp6 != null && isT6 && titleList.size() <= 5) {
				int len = 5 - temp6.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append(temp6);
			}
			
			//温度7  
			if (temp7 != null && isT7 && titleList.size() <= 5) {
				int len = 5 - temp7.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append( temp7);
			}
			//温度8  
			if (temp8 != null && isT8 && titleList.size() <= 5) {
				int len = 5 - temp8.length();
				for (int j = 0; j < len; j++) {
					sb.append(" ");
				}
				sb.append(temp8);
			}
			sb.append("\n");
		}
		return sb.toString();
	}
		
		
		/**
		 * Uses the same date headings and time column as printContent1, but only for channels 5 to
		 * 8.
		 */
		public String printContent2() {
			sb.delete(0, sb.length());
			String temp="";
			for (int i = 0; i < prtLst.size(); i++) {
				THBean tHBean = prtLst.get(i);
				String time = tHBean.getTime().substring(tHBean.getTime().length()-printTimeLen);
				String temp5 = tHBean.getTh5();
				String temp6 = tHBean.getTh6();
				String temp7 = tHBean.getTh7();
				String temp8 = tHBean.getTh8();
				String date = tHBean.getTime().substring(0, 10);			
				
				if (i ==0){
					sb.append(date + "\n");
					temp = date;
				}else{
					 if(!date.equals(temp)){
						 sb.append(date + "\n");
						 temp = date;
					 }
				}
				
				//时间
				if (time != null && !"".equals(time)) {
					sb.append(time);
					sb.append(" ");
					if (sb.length() < 6) {
						int len = 6 - sb.length();
						for (int j = 0; j < len; j++) {
							sb.append(" ");
						}
					}
			    }
				
				//温度5  
				if (temp5 != null && isT5) {
					int len = 5 - temp5.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append( temp5);
				}
				//温度6  
				if (temp6 != null && isT6) {
					int len = 5 - temp6.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append(temp6);
				}
				
				//温度7  
				if (temp7 != null && isT7) {
					int len = 5 - temp7.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append( temp7);
				}
				//温度8  
				if (temp8 != null && isT8) {
					int len = 5 - temp8.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append(temp8);
				}
				
				sb.append("\n");
			}
			return sb.toString();
		}
	    
	    //装表点  自定义
	    public String printInstallPlaceContent() {
	    	checkItem = TPrintDialogActivity.temSB;
			sb.delete(0, sb.length());
			for (int i = 0; i < prtLst.size(); i++) {
				THBean tHBean = prtLst.get(i);
			   String time = tHBean.getTime().substring(tHBean.getTime().length()-printTimeLen);
				String temp1 = tHBean.getTh1();
				String temp2 = tHBean.getTh2();
				String temp3 = tHBean.getTh3();
				String temp4 = tHBean.getTh4();
				
				
				//时间
				if (time != null && !"".equals(time)) {
					sb.append(time);
					sb.append(" ");
					if (sb.length() < 6) {
						int len = 6 - sb.length();
						for (int j = 0; j < len; j++) {
							sb.append(" ");
						}
					}
			    }

				//温度1  
				if (temp1 != null && isT1) {
					int len = 6 - temp1.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append( temp1);
				}
				//温度2  
				if (temp2 != null && isT2) {
					int len = 6 - temp2.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append(temp2);
				}
				
				//温度3  
				if (temp3 != null && isT3) {
					int len = 6 - temp3.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append( temp3);
				}
				//温度4  
				if (temp4 != null && isT4) {
					int len = 6 - temp4.length();
					for (int j = 0; j < len; j++) {
						sb.append(" ");
					}
					sb.append(temp4);
				}
				sb.append("\n");
			}
			return sb.toString();
		}
		
		
		/**
		 * A header row, then one row per enabled channel 1 to 4 showing the highest and lowest
		 * values from the maxminT keys H1/L1 to H4/L4. A missing key prints the text null, and two
		 * empty lines close the section.
		 */
		public String printMaxMinT() {
			checkItem = TPrintDialogActivity.temSB;
			sb.delete(0, sb.length());
			sb.append("        ");
			sb.append("最高");
			sb.append("  ");
			sb.append("最低");
			sb.append("\n");
			if(isT1){
				sb.append("温度1");
				sb.append("  ");
				sb.append(TPrintDialogActivity.maxminT.get("H1"));
				sb.append("  ");
				sb.append(TPrintDialogActivity.maxminT.get("L1"));
				sb.append("\n");
			}
			if(isT2){
				sb.append("温度2");
				sb.append("  ");
				sb.append(TPrintDialogActivity.maxminT.get("H2"));
				sb.append("  ");
				sb.append(TPrintDialogActivity.maxminT.get("L2"));
				sb.append("\n");
			}
			
			if(isT3){
				sb.append("温度3");
				sb.append("  ");
				sb.append(TPrintDialogActivity.maxminT.get("H3"));
				sb.append("  ");
				sb.append(TPrintDialogActivity.maxminT.get("L3"));
				sb.append("\n");
			}
			if(isT4){
				sb.append("温度4");
				sb.append("  ");
				sb.append(TPrintDialogActivity.maxminT.get("H4"));
				sb.append("  ");
				sb.append(TPrintDialogActivity.maxminT.get("L4"));
				sb.append("\n");
			}
			
			sb.append("\n");
			sb.append("\n");
			return sb.toString();
		}
	/**
	 * 按GB2312编码获取字符串的字节数
	 * 
	 * @param string
	 * @return
	 */
	private int getBytesLength(String string) {
		try {
			// Returns the GB2312 byte count used by printTitle for centring, or 0 if the charset
			// is unsupported.
			return string.getBytes("GB2312").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * One status row; isSiri is true only for messages with what equal to 1.
	 */
	public class deviceListItem {
		String message;

		public deviceListItem(String message, boolean isSiri) {
			this.message = message;
			this.isSiri = isSiri;
		}

		boolean isSiri;
	}

	public class SiriListItem {
		String message;
		boolean isSiri;

		public SiriListItem(String message, boolean isSiri) {
			this.message = message;
			this.isSiri = isSiri;
		}
	}

	/**
	 * init registers this method for taps on status rows; it does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
