/*
 * Runs as a bound Android service that scans for Bluetooth LE advertisers of one service UUID as
 * soon as it is created, takes the first one the permission list allows, and drives a single lock
 * or unlock session with it over GATT. The scan callback decodes the advertisement into a
 * BloockResultModel, chooses generation 1 or 2, arms a timeout and connects. Generation 1 enables
 * three notification channels, completes an encrypted auth exchange and then sends ASCII commands
 * framed as "$...XX#" in 16-byte chunks, one per write callback. Generation 2 sends one encrypted
 * binary frame and parses replies tagged 0xAAD1, 0xAAD2 and 0xAAD3. GATT callbacks, Handler
 * messages and the scan callback share the session fields, a non-null mBloock marks a session in
 * progress, and clear() resets everything once the link is closed.
 */
package com.beldalin.library.bloock.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import com.clj.fastble.utils.BleLog;
import com.beldalin.library.bloock.core.BloockCore;
import com.beldalin.library.bloock.model.BleWriteModel;
import com.beldalin.library.bloock.utils.AESUtils;
import com.beldalin.library.bloock.utils.BloockUtils;
import com.beldalin.library.bloock.utils.DataConversionUtils;
import com.beldalin.library.bloock.utils.DateUtils;
import com.beldalin.library.bloock.utils.DeviceUtils;
import com.beldalin.library.bloock.utils.SerialVerifyUtils;
import com.tt.ble.lf.model.BusinessConstants;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.G7E6TTConstants;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * bloock操作的指令全部在这里，用最简单清晰的方式来解析
 */

public class BloockService extends Service {
	/**
	 * Singleton taken from BloockCore in initData; every result code, log line, command log and
	 * finished model goes through it, and it also holds the permission list and the position and
	 * user values sent to generation-2 locks.
	 */
	private BloockCore mCore;
	private BluetoothAdapter mBluetoothAdapter;// 本地设备
	private BluetoothGatt mBluetoothGatt; // 一个代表已连接的GATT客户端，可用于对已连接的 GATT服务器进行操作
	/**
	 * Device of the current session. While it is non-null, onScanResult ignores further
	 * advertisements, so only one lock is handled at a time. clear() sets it back to null.
	 */
	private BloockResultModel mBloock;
	/**
	 * Hex log of every frame received and every generation-2 frame sent in this session, each
	 * entry "time,HEX" and entries joined by ";". It is handed to onBloockCommand on disconnect or
	 * connect timeout and emptied by clear().
	 */
	private String mCommand;
	/**
	 * Set to false by connect and to true only when a 0xAAD3 state frame arrives. It is reported
	 * with the command log on disconnect.
	 */
	private boolean mIsFinishOperate;
	/**
	 * Holds one of the three STATE_ constants below. The timeout and completion handlers use it to
	 * choose between requesting a disconnect and closing directly.
	 */
	private int mConnectionState = STATE_DISCONNECTED;
	private static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CONNECTED = 2;
	/**
	 * Set after the first valid 0xAAD1 result frame, so a repeated result frame is answered with a
	 * NACK instead of being handled twice.
	 */
	private boolean mAckSend;
	/**
	 * Counts completed generation-1 descriptor writes from 0 to 3, so each onDescriptorWrite
	 * enables the next notification channel in the chain.
	 */
	private int mNumNotify = 0;
	/**
	 * Auth payload kept so that the MSG_AUTH handler can write it back when the lock answers with
	 * status 0.
	 */
	private byte[] mDataAuth;

	/**
	 * Outgoing 16-byte chunks of the current generation-1 command. mIndexWrite is the chunk now in
	 * flight, and onCharacteristicWrite advances it.
	 */
	private ArrayList<BleWriteModel> mListWrite = new ArrayList<BleWriteModel>();
	private int mIndexWrite;
	/**
	 * Chosen by the read...Reply methods before a generation-1 command is sent. It tells
	 * dealCommunicatteData which parser gets the next data-channel frame. With DEFAULT such frames
	 * are dropped.
	 */
	private BusinessConstants.BLEDataTypeEnum mTypeReplyData = BusinessConstants.BLEDataTypeEnum.DEFAULT;
	/**
	 * Collects generation-1 query reply frames until as many as the length field asks for have
	 * arrived.
	 */
	private ArrayList<byte[]> mListPackage = new ArrayList<byte[]>();

	/**
	 * Watchdog length: 3000 ms for generation 1 and 10000 ms for generation 2. It is armed at scan
	 * time and re-armed on connect and on every notification.
	 */
	private final static long DURATION_TIME_OUT = 3000;// 1代连接
	private final static long DURATION_TIME_OUT_LONG = 10000;// 2代连接
	/**
	 * Every Handler-driven step is posted with this 100 ms delay, so it runs later on the
	 * Handler's thread instead of inside the GATT callback that triggered it.
	 */
	private final static long DURATION_DELAY_MSG = 100;
	/**
	 * Message codes handled by mHandler. Each one maps to a single step of the protocol or to
	 * session teardown.
	 */
	private final static int MSG_LOAD = 256;
	private final static int MSG_UNLOAD = 257;
	private final static int MSG_UNLOAD_QUERY_REPLY = 258;
	private final static int MSG_UNLOAD_QUERY_TRANSPORT = 259;
	private final static int MSG_KEY_MODIFY = 260;
	private final static int MSG_AUTH = 261;
	private final static int MSG_TIME_OUT = 512;
	private final static int MSG_OPERATE_COMPLETED = 768;

	/**
	 * Returned from onBind. Callers in the same process use getService() to reach this instance
	 * and call its public methods directly.
	 */
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
		public BloockService getService() {
			return BloockService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Scanning starts as soon as the service is created. No separate start call is needed, and the
	 * scan keeps running until onDestroy.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		initData();
		scanBluetooth();
	}

	/**
	 * stopScan must get the same mScanCallback instance that startScan received, or the platform
	 * will not match the scan to stop.
	 */
	@Override
	public void onDestroy() {
		mCore.printi("onDestroy");
		stopScanBluetooth();
		super.onDestroy();
	}

	/**
	 * Must run before scanBluetooth, which uses both mCore and mBluetoothAdapter. mCommand starts
	 * empty so that the first setCommandStr call does not add a leading ";".
	 */
	private void initData() {
		mCore = BloockCore.the();
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		mCommand = "";
	}

	/**
	 * 扫描蓝牙
	 */
	private void scanBluetooth() {
		// Reports 0 once the scan has started and 105 when there is no adapter or no LE scanner
		// (getBluetoothLeScanner returns null while Bluetooth is off). The scan is not stopped
		// when a connection begins, so onScanResult keeps firing and is ignored while mBloock is
		// set.
		mCore.printi("scanBluetooth");
		if (mBluetoothAdapter != null) {
			final BluetoothLeScanner scanner = mBluetoothAdapter
					.getBluetoothLeScanner();
			if (scanner != null) {
				scanner.startScan(buildScanFilters(), buildScanSettings(),
						mScanCallback);
				mCore.onBloockResult(0);
			} else {
				mCore.onBloockResult(105);
			}
		} else {
			mCore.onBloockResult(105);
		}
	}

	/**
	 * 停止扫描
	 */
	private void stopScanBluetooth() {
		mCore.printi("stopScanBluetooth");
		if (mBluetoothAdapter == null) {
			return;
		}
		BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
		// The scanner is null while Bluetooth is off, and then there is nothing to stop.
		if (scanner != null) {
			scanner.stopScan(mScanCallback);
		}
	}

	// Implements callback methods for GATT events that the app cares about. For
	// example,connection change and services discovered.
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			mCore.printi("onConnectionStateChange. status:" + status
					+ " newState:" + newState);
			// On link up, the connect timeout is cancelled and a new one is armed to cover service
			// discovery and the first notification. Its length again depends on the generation.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				mHandler.removeMessages(MSG_TIME_OUT);
				mConnectionState = STATE_CONNECTED;
				mCore.onBloockResult(302, mBloock.getMac());
				mCore.printd("Connected to GATT server.");
				// 发现服务
				mBluetoothGatt.discoverServices();
				mCore.printd("Attempting to start service discovery:");
				if (mBloock.getGeneration() == 2) {
					mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT,
							DURATION_TIME_OUT_LONG);// 10秒
				} else {
					mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT,
							DURATION_TIME_OUT);// 3秒
				}
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				mCore.printd("Disconnected from GATT server.");

				// A disconnect while still CONNECTING means the link never came up, so 202 is
				// reported in addition to 308.
				if (mConnectionState == STATE_CONNECTING) {
					mCore.onBloockResult(202, mBloock.getMac());
				}
				mConnectionState = STATE_DISCONNECTED;
				mCore.onBloockResult(308, mBloock.getMac());

				BleLog.i("Disconnected from GATT server.-->" + mCommand
						+ mIsFinishOperate);
				// The command log and finish flag are handed over before close() and clear() wipe
				// mCommand and mBloock.
				mCore.onBloockCommand(mBloock, mCommand, mIsFinishOperate);
				close();
				clear();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			mCore.printi("onServicesDiscovered. status:" + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				mCore.onBloockResult(303, mBloock.getMac());

				// Generation 1 starts with the auth notification channel, and onDescriptorWrite
				// then chains the other two. Generation 2 needs only the data channel.
				if (mBloock.getGeneration() == 1) {

					notifyCharacterisric("66136d41-7535-9501-9274-674353d18d77");
				} else {
					notifyCharacterisric("66136d41-7535-9501-6570-636e5e947b54");
				}

			} else {
				mCore.printw("onServicesDiscovered received: " + status);
				mCore.onBloockResult(203, mBloock.getMac());
				disconnect();
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			mCore.printi("onCharacteristicRead.");
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// A successful read is parsed by the same path as a notification.
				dealCommunicatteData(characteristic);
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorWrite(gatt, descriptor, status);
			mCore.printi("onDescriptorWrite.status:" + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Each successful descriptor write enables the next channel: first the data
				// channel, then the key reply channel. After the third, mNumNotify becomes 3 and
				// nothing more is sent from here. Further generation-1 steps are driven by the
				// notifications that dealCommunicatteData handles.
				if (mBloock.getGeneration() == 1) {
					if (mNumNotify == 0) {
						// 建立第二个notify
						mNumNotify = 1;
						notifyCharacterisric("66136d41-7535-9501-6570-636e5e947b54");
					} else if (mNumNotify == 1) {
						// 建立第三个notify
						mNumNotify = 2;
						notifyCharacterisric("66136d41-7535-9501-53d8-5bc65e947b54");
					} else if (mNumNotify == 2) {
						mNumNotify = 3;
					}
				} else {
					// For generation 2 this descriptor write completes the setup. The advertised
					// stateInit selects 305 (stateInit 0) or 304, and the operate frame is sent at
					// once. The lock receives the same frame for both directions.
					if (mBloock.getStateInit() == 0) {
						mCore.printd("AUTH_SUCCESS_UNLOCK");
						mCore.onBloockResult(305, mBloock.getMac());
					} else {
						mCore.printd("AUTH_SUCCESS_LOCK");
						mCore.onBloockResult(304, mBloock.getMac());
					}
					sendLockOrUnlockData();
				}
			} else {
				mCore.printw("onDescriptorWrite failure");
				mCore.onBloockResult(204,
						mBloock.getMac(), "onDescriptorWrite failure");
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			mCore.printi("onCharacteristicChanged");
			// Every notification restarts the watchdog for the session's generation. The flag ends
			// up true in both branches, so a later timeout picks the first of the two
			// connected-state messages.
			mHandler.removeMessages(MSG_TIME_OUT);
			mFindServiceAndCharactertic = false;
			if (mBloock.getGeneration() == 2) {
				mFindServiceAndCharactertic = true;
				mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT,
						DURATION_TIME_OUT_LONG);// 10秒
			} else {
				mFindServiceAndCharactertic = true;
				mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, DURATION_TIME_OUT);// 3秒
			}
			dealCommunicatteData(characteristic);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			mCore.printi("onCharacteristicWrite,status:" + status);
			super.onCharacteristicWrite(gatt, characteristic, status);
			// Only writes to this data characteristic drive chunking. Generation-2 operate and
			// reply frames use the same characteristic but leave mListWrite empty, so they fall
			// into the reset branch.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				if (characteristic.getUuid().toString()
						.equals("66136d41-7535-9501-6570-636e53d18d77")) {
					// 分包发送,上一包写成功后再写下一包
					if (mIndexWrite + 1 < mListWrite.size()) {
						// Example with three chunks: the ack for chunk 0 sends chunk 1, the ack
						// for chunk 1 sends chunk 2, and after chunk 2 the test 3 < 3 fails and
						// the list is reset.
						mIndexWrite++;
						writeCharacteristics(mListWrite.get(mIndexWrite)
										.getData(),
								mIndexWrite,
								mListWrite.get(mIndexWrite).getLength());
					}else {
						mIndexWrite = 0;
						mListWrite.clear();
					}
				}
			} else {
				// Any failed write ends the session. disconnect() only requests it, and
				// onConnectionStateChange then reports and cleans up.
				mCore.printw("onCharacteristicWrite failure");
				mCore.onBloockResult(205, mBloock.getMac());
				disconnect();
			}
		}
	};

	/**
	 * Created with no Looper argument, so it is bound to the thread that creates the service.
	 * Every protocol step and the watchdog run on that thread, one at a time.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Each branch runs one deferred step that an earlier callback posted with
			// DURATION_DELAY_MSG.
			if (msg.what == MSG_AUTH) {
				// 写入auth
				writeCharacteristicAuthentication(mDataAuth);
			} else if (msg.what == MSG_LOAD) {
				// 施封
				dealLockData();
			} else if (msg.what == MSG_UNLOAD_QUERY_REPLY) {
				// 解封前查询
				queryUnlockData();
			} else if (msg.what == MSG_UNLOAD_QUERY_TRANSPORT) {
				// 查询运输信息
				queryTransportData();
			} else if (msg.what == MSG_UNLOAD) {
				// 解封
				dealUnlockData();
			} else if (msg.what == MSG_KEY_MODIFY) {
				// 修改秘钥
				writeSecretKey();
			} else if (msg.what == MSG_TIME_OUT) {
				// The message text depends on how far the session got: connected and a
				// notification seen, connected with none seen, or never connected. It is reported
				// as 501 together with the command log.
				String str = "";
				if (mConnectionState == STATE_CONNECTED) {
					if (mFindServiceAndCharactertic) {
						str = "\u7b49\u5f85\u54cd\u5e94\u8d85\u65f6";
					} else {
						str = "\u8fde\u63a5\u6210\u529f\u540e\u627eservice\u3001\u7279\u5f81\u503c\u8d85\u65f6";
					}
				} else {
					str = "\u8fde\u63a5\u8d85\u65f6";
				}

				mCore.onBloockResult(
						501,
						mBloock.getMac(),
						str  + "\u6240\u6709\u7684\u6307\u4ee4\u662f->" + mCommand);
				// When connected, only a disconnect is requested, and onConnectionStateChange
				// later reports and cleans up. Otherwise no disconnect callback will arrive, so
				// the log is reported here with finished=false and the GATT is closed and cleared
				// directly.
				if (mConnectionState == STATE_CONNECTED) {
					disconnect();
				}else {
					BleLog.i("onBloockCommand=8=> -->" + mCommand);
					mCore.onBloockCommand(mBloock, mCommand, false);
					close();
					clear();
				}
			}else if (msg.what == MSG_OPERATE_COMPLETED){
				BleLog.e("service\u6267\u884c\u5b8c\u6210\u4e86\u5417" + mCommand);
				if (mConnectionState == STATE_CONNECTED) {
					disconnect();
				}else {
					close();
					clear();
				}
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * 连接蓝牙
	 * 
	 * @param address
	 */
	private boolean connect(final String address) {
		// Returns true as soon as a connection attempt has started. The outcome arrives through
		// onConnectionStateChange, and a failure or null address is reported as 209.
		// mIsFinishOperate is reset first, so every new attempt starts as unfinished.
		mCore.printi("connect address " + address);
		mIsFinishOperate = false;
		// Without an adapter or address, nothing is attempted. The caller's watchdog, already
		// armed, then ends the session.
		if (mBluetoothAdapter == null || address == null) {
			mCore.printw("BluetoothAdapter not initialized or unspecified address.");
			mCore.onBloockResult(209, "",
					"\u8fde\u63a5\u65f6\u624b\u673a\u84dd\u7259\u7684\u9002\u914d\u5668\u6216\u8005address\u4e3a\u7a7a");
			return false;
		}

		// Previously connected device. Try to reconnect.
		if (mBloock != null && address.equals(mBloock.getMac())
				&& mBluetoothGatt != null) {
			// This reuses the existing GATT object when the same MAC is asked for again, instead
			// of opening a second client.
			mCore.printd("Trying to use an existing mBluetoothGatt for connection.");

			if (mBluetoothGatt.connect()) {
				mConnectionState = STATE_CONNECTING;
				return true;
			} else {
				return false;
			}
		}

		// getRemoteDevice builds a device object from the MAC alone, so this null branch is just a
		// guard.
		final BluetoothDevice device = mBluetoothAdapter
				.getRemoteDevice(address);
		if (device == null) {
			mCore.onBloockResult(209, "",
					"\u8fde\u63a5\u65f6RemoteDevice\u4e3a\u7a7a");
			mCore.printw("Device not found.  Unable to connect.");
			return false;
		} else {
			// autoConnect false asks for a direct, immediate connection instead of waiting in the
			// background for the device. The returned GATT object is what every later read and
			// write uses.
			mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
			mCore.printd("Trying to create a new connection.");
			mConnectionState = STATE_CONNECTING;
			return true;
		}
	}

	/**
	 * disconnect(断开一条链接)
	 */
	public void disconnect() {
		// This only asks for the link to drop. The STATE_DISCONNECTED callback then reports,
		// closes and clears. Without an adapter or GATT it reports 209 instead.
		mCore.printi("disconnect");
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			mCore.printw("BluetoothAdapter not initialized");
			mCore.onBloockResult(209, "",
					"\u8c03\u7528disconnect\u65ad\u5f00\u94fe\u63a5\u65f6\u84dd\u7259adapter\u6216\u8005Gatt\u4e3a\u7a7a");
			return;
		}
		// Completion arrives asynchronously in onConnectionStateChange.
		mBluetoothGatt.disconnect();
	}

	/**
	 * 关注channel
	 */
	private void notifyCharacterisric(String uuid) {
		// Finds the lock's service and the requested characteristic, enables local notifications,
		// and writes ENABLE_NOTIFICATION_VALUE to every descriptor of that characteristic. Each
		// write answers in onDescriptorWrite. A missing service or characteristic reports 203 and
		// disconnects.
		mCore.printi("notifyCharacterisric");
		mCore.printd("uuid:" + uuid);
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			mCore.printw("BluetoothAdapter not initialized");
			mCore.onBloockResult(209, "",
					"\u8c03\u7528notifyCharacterisric\u65f6\u84dd\u7259adapter\u6216\u8005Gatt\u4e3a\u7a7a");
			return;
		}

		BluetoothGattService bgsService = mBluetoothGatt
				.getService(UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"));
		if (bgsService == null) {
			mCore.printd("service is null");
			mCore.onBloockResult(203, mBloock.getMac());
			disconnect();
			return;
		}
		BluetoothGattCharacteristic characteristic = bgsService
				.getCharacteristic(UUID.fromString(uuid));
		if (characteristic == null) {
			mCore.printw("characteristic is null");
			mCore.onBloockResult(203, mBloock.getMac());
			disconnect();
			return;
		}
		// If the local enable fails or the characteristic has no descriptors, nothing is written
		// and no onDescriptorWrite follows, so only the watchdog ends the session.
		boolean isEnableNotification = mBluetoothGatt
				.setCharacteristicNotification(characteristic, true);
		if (isEnableNotification) {
			// 用来开启一个远程设备发送notification 到本地设备
			// 开启Characteristic Notification
			List<BluetoothGattDescriptor> descriptorList = characteristic
					.getDescriptors();
			if (descriptorList != null && descriptorList.size() > 0) {
				// One descriptor write is issued per descriptor in the list. Each write produces
				// its own onDescriptorWrite callback.
				for (BluetoothGattDescriptor descriptor : descriptorList) {
					mCore.printd("writeDescriptor");
					descriptor
							.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					mBluetoothGatt.writeDescriptor(descriptor);// 会回调onDescriptorWrite
				}
			} else {
				mCore.printw("descriptorList is null");
			}
		} else {
			mCore.printw("isEnableNotification:false");
		}
	}

	// 写（分包）
	private void writeCharacteristics(byte[] data, int currentPackage,
			int allPackage) {
		// Wraps one 16-byte chunk in a 20-byte frame and writes it to the data characteristic.
		// onCharacteristicWrite then sends the next chunk, so chunks go out strictly one at a
		// time. The allPackage argument carries the total command length in characters, not the
		// number of chunks.
		mCore.printi("writeCharacteristics.");
		mCore.printd("data:" + data.length + " index:" + currentPackage
				+ " all:" + allPackage);
		mCore.printd(new String(data));
		if (mBluetoothGatt == null) {
			mCore.printw("BluetoothAdapter not initialized");
			mCore.onBloockResult(209, "",
					"\u8c03\u7528writeCharacteristics\u65f6\u84dd\u7259Gatt\u4e3a\u7a7a");
			return;
		}
		// 第一个字节放后面19个字节的异或值，1~16为数据，17为包序号，18、19为总长度
		byte[] change = new byte[20];
		// A chunk shorter than 16 bytes is padded with zeros up to byte 16, so the frame is always
		// 20 bytes.
		for (int i = 0; i < 16; i++) {
			if (i < data.length) {
				change[i + 1] = data[i];
			} else {
				change[i + 1] = 00;
			}
		}
		// The chunk index takes a single byte. The receiver sorts chunks by it, so for example the
		// third chunk carries 2.
		change[17] = (byte) currentPackage;// 当前的包
		change[18] = DataConversionUtils.intToBytes(allPackage)[2];// 总长度的高位
		change[19] = DataConversionUtils.intToBytes(allPackage)[3];// 总长度的低位
		// The checksum covers bytes 1 to 19, so index and length are protected too, and the result
		// is placed in byte 0.
		byte xor = SerialVerifyUtils.getXORValue((byte) 1,
				Arrays.copyOfRange(change, 1, change.length));
		change[0] = xor;
		printBytesWithHex(change);

		// Both UUIDs are looked up again on every write instead of being cached after discovery.
		BluetoothGattCharacteristic characteristic = mBluetoothGatt
				.getService(
						UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"))
				.getCharacteristic(
						UUID.fromString("66136d41-7535-9501-6570-636e53d18d77"));

		characteristic.setValue(change);
		mBluetoothGatt.writeCharacteristic(characteristic);

	}

	/**
	 * 通讯返回的数据解析
	 * 
	 * @param characteristic
	 */
	private void dealCommunicatteData(BluetoothGattCharacteristic characteristic) {
		// Routes an incoming frame by its characteristic UUID and length. Frames that match none
		// of the cases are logged and otherwise ignored.
		mCore.printi("dealCommunicatteData");
		String uuid = characteristic.getUuid().toString();
		byte[] data = characteristic.getValue();
		mCore.printd("uuid:" + uuid);
		printBytesWithHex(data);
		// Every received frame is added to the command log first, even one that later fails its
		// checksum.
		setCommandStr(data);
		mCore.printd("data:-->" + new String(data)+"-mCommand-"+mCommand);
		if (data != null) {
			// Auth channel, 16 bytes: byte 15 is the checksum over bytes 0 to 14, and dealAuthData
			// receives bytes 0 to 13.
			if (uuid.equals("66136d41-7535-9501-9274-674353d18d77")
					&& data.length == 16) {
				// 校验auth返回的包
				byte xor = SerialVerifyUtils.getXORValue(
						(byte) 1,
						Arrays.copyOfRange(data, 0, 15));
				if (xor == data[15]) {
					dealAuthData(Arrays.copyOfRange(data, 0, 14));
				} else {
					mCore.printw("check XOR is wrong.");
					mCore.onBloockResult(206, mBloock.getMac());
				}
			} else if (uuid
					.equals("66136d41-7535-9501-53d8-5bc65e947b54")
					&& data.length == 19){
				// 秘钥修改的回复
				byte xor = SerialVerifyUtils.getXORValue(
						(byte) 1,
						Arrays.copyOfRange(data, 1, 19));
				// Key reply channel, 19 bytes: byte 0 is the checksum over bytes 1 to 18, and byte
				// 1 is the status.
				if (xor == data[0]) {
					dealSecretKeyReplyData(data[1]);
				} else {
					mCore.printw("check XOR is wrong.");
				}
			}else if (uuid
					.equals("66136d41-7535-9501-6570-636e5e947b54")
					&& data.length >= 2) {

				// Generation 1 frames: byte 0 is the checksum over bytes 1 to 19.
				// Arrays.copyOfRange pads with zeros when the frame is shorter than 20 bytes.
				if (mBloock.getGeneration() == 1) {
					// 一代锁
					byte xor = SerialVerifyUtils.getXORValue(
							(byte) 1,
							Arrays.copyOfRange(data, 1, 20));
					if (xor == data[0]) {

						// After byte 0 is stripped, lock and unlock replies keep 16 payload bytes.
						// Query replies keep 19, so the chunk index stays at offset 16 and the
						// total length at offsets 17 and 18, matching the layout of
						// writeCharacteristics.
						if (mTypeReplyData == BusinessConstants.BLEDataTypeEnum.LOCK_REPLY) {
							// 施封回复命令
							dealLockReplyData(Arrays.copyOfRange(data, 1, 17));
						} else if (mTypeReplyData == BusinessConstants.BLEDataTypeEnum.UNLOCK_QUERY_REPLY) {
							// 解封查询回复命令
							dealQueryUnlockReplyData(Arrays.copyOfRange(data, 1, 20));
						} else if (mTypeReplyData == BusinessConstants.BLEDataTypeEnum.UNLOCK_QUERY_TRANSPORT_REPLY) {
							// 运输信息查询回复命令
							dealQueryTransportReplyData(Arrays.copyOfRange(data, 1, 20));
						} else if (mTypeReplyData == BusinessConstants.BLEDataTypeEnum.UNLOCK_REPLY) {
							// 解封回复命令
							dealUnlockReplyData(Arrays.copyOfRange(data, 1, 17));
						}
					} else {
						mCore.printw("check XOR is wrong.");
						mCore.onBloockResult(206,
								mBloock.getMac(),"(\u4e00\u4ee3)\u7684xor\u9519\u8bef");
					}
				}else {
					// Generation-2 frames are passed on whole. The checksum and the length check
					// are done per opcode.
					dealCommunicateDataV2(data);
				}
			}
		}else {
			mCore.onBloockResult(209, "",
					"\u8c03\u7528dealCommunicatteData\u5904\u7406\u84dd\u7259\u8fd4\u56de\u7684\u6570\u636e\u65f6\u8fd4\u56de\u7684data\u4e3a\u7a7a");
		}
	}

	/**
	 * Appends "time,HEX" to mCommand and joins entries with ";". For example, bytes 0xAA 0xB2
	 * become "AAB2". The plain hex string is also handed to G7E6TTConstants.saveTempCommand. Null
	 * or empty input changes nothing.
	 */
	private void setCommandStr(byte[] data){
		//指令记录
		if (data != null && data.length > 0) {
			final StringBuilder stringBuilder = new StringBuilder(data.length);
			for(byte byteChar : data) {
				stringBuilder.append(String.format("%02X", byteChar));
			}
			G7E6TTConstants.saveTempCommand(stringBuilder.toString());
			String strCommand = DateUtils.formatDateConnective(System.currentTimeMillis()) + "," +
					stringBuilder;
			// The first entry is stored without a separator. mCommand must be reset to "" between
			// sessions for this to hold.
			if (TextUtils.isEmpty(mCommand)){
				mCommand = strCommand;
			}else {
				mCommand = (mCommand + ";" + strCommand);
			}
		}
	}

	/**
	 * 关闭gatt
	 */
	public void close() {
		// Cancels the watchdog and releases the GATT client. Called after a disconnect completes,
		// or directly when the link never came up. With no GATT it reports 209.
		mCore.printi("close");
		mHandler.removeMessages(MSG_TIME_OUT);
		if (mBluetoothGatt == null) {
			mCore.onBloockResult(209, "",
					"\u8c03\u7528close\u65f6gatt\u4e3a\u7a7a");
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	/**
	 * Resets every session field and empties the core's log buffer. After this, the still-running
	 * scan may start a new session with the next permitted advertisement.
	 */
	private void clear() {
		mCore.printi("clear \n");
		mBloock = null;
		mConnectionState = STATE_DISCONNECTED;
		mBluetoothGatt = null;
		mAckSend = false;
		mTypeReplyData = BusinessConstants.BLEDataTypeEnum.DEFAULT;
		mListPackage.clear();
		mListWrite.clear();
		mIndexWrite = 0;
		mNumNotify = 0;
		mDataAuth = null;
		mCommand = "";
		mCore.getSbLog().setLength(0);
	}

	/**
	 * 只扫描指定设备
	 */
	private List<ScanFilter> buildScanFilters() {
		// With this filter the scan reports only advertisers that list the lock's service UUID.
		List<ScanFilter> scanFilters = new ArrayList<>();

		ScanFilter.Builder builder = new ScanFilter.Builder();
		builder.setServiceUuid(ParcelUuid
				.fromString("6b228fce-4f7f-7528-6613-6d4175359501"));
		scanFilters.add(builder.build());

		return scanFilters;
	}

	/**
	 * Low-power mode makes scan results arrive less often in exchange for lower battery use.
	 */
	private ScanSettings buildScanSettings() {
		ScanSettings.Builder builder = new ScanSettings.Builder();
		builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
		return builder.build();
	}

	// 搜索
	private boolean mFindServiceAndCharactertic;
	private ScanCallback mScanCallback = new ScanCallback() {
		// Only one session at a time: the first permitted advertiser starts a connection and sets
		// mBloock, and every result after that is ignored until clear(). When no session is
		// active, 301 is reported for each result before any checks.
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			super.onScanResult(callbackType, result);
			mCore.printd("result:" + result.toString());
			// The connection is still open or being torn down, so this advertisement is dropped.
			if (mBloock != null) {
				mCore.printw("It is connected.");
				return;
			}
			mCore.onBloockResult(301);

			BluetoothDevice device = result.getDevice();
			mCore.printd(device.toString());

			String address = device.getAddress();
			if (TextUtils.isEmpty(address)) {
				return;
			}
			// 首先判断权限
			boolean isPossess = checkPermissionOperate(address);
			// A device not on the permission list reports 601 and leaves mBloock null, so its next
			// advertisement is checked again.
			if (!isPossess) {
				mCore.printw("no permission");
				mCore.onBloockResult(601, address);
			} else {
				mBloock = new BloockResultModel(address);
				mBloock.setRssi(result.getRssi());
				// 获取广播数据
				SparseArray<byte[]> data = result.getScanRecord()
						.getManufacturerSpecificData();
				// The manufacturer-specific entry under ID 230 decides the generation. A 4-byte
				// entry means the flag-byte path below, and any other entry, or none, is treated
				// as generation 1.
				byte[] data2 = data.get(230);
				if (data2 != null && data2.length == 4) {
					// Bits of byte 3: bit 7 is stateInit, bits 6 and 5 are the generation field,
					// and bit 4 is the power flag. Example: 0xB0 (1011 0000) gives stateInit 1,
					// generation (0x20 >> 5) = 1 and powerState 1.
					int stateInit = (data2[3] & 0x80) == 0x80 ? 1 : 0;// 状态量
					int generation = (data2[3] & 0x60) >> 5;// 代数
					int powerState = (data2[3] & 0x10) == 0x10 ? 1 : 0;// 电量
					// Low power with stateInit 1 reports 210 and continues only if
					// checkPermissionLockInLowBattery allows it; otherwise it reports 2101 and
					// drops the device. Low power with stateInit 0 reports 211 and continues.
					if (powerState == 0) {
						mCore.printd("The bloock is low battery");
						if (stateInit == 1) {
							// 表示想锁车.但是电量低
							mCore.onBloockResult(210, address);
							// 判断是否支持电量低的时候锁车
							boolean isPossessLockInLowBattery = checkPermissionLockInLowBattery(mBloock
									.getMac());
							if (!isPossessLockInLowBattery) {
								mCore.onBloockResult(2101, address);
								mBloock = null;
								return;
							}else {
								mBloock.setPowerState(powerState);
							}

						} else {
							// 表示想开车,但是电量低
							mCore.onBloockResult(211, address);
							mBloock.setPowerState(powerState);
						}
					}else {
						mBloock.setPowerState(powerState);
					}
					
					// The direction comes from the advertisement: stateInit 0 needs unlock
					// permission (603 if missing) and 1 needs lock permission (602 if missing).
					// Either failure drops mBloock.
					if (stateInit == 0) {
						// 判断是否有开车的权限
						boolean isPossessUnlock = checkPermissionUnlock(mBloock
								.getMac());
						if (!isPossessUnlock) {
							mCore.printw("No unlock permission");
							mBloock = null;
							mCore.onBloockResult(603);
							return;
						}
					} else {
						boolean isPossessLock = checkPermissionLock(mBloock
								.getMac());
						if (!isPossessLock) {
							mCore.printw("No lock permission");
							mBloock = null;
							mCore.onBloockResult(602);
							return;
						}
					}

					// Only a field value of 1 is accepted. Any other value drops mBloock silently,
					// with no result code, so a later advertisement can try again.
					if (generation != 1) {
						mCore.printw("Unknown generation");
						mBloock = null;
					} else {
						// 广播中代数字段为1表示二代锁
						mCore.printd("The bloock is 2 generation");
						// From here on, every per-generation branch in the callbacks reads this
						// generation 2 and its 10 s timeout.
						mBloock.setGeneration(2);
						mBloock.setStateInit(stateInit);

						// 定时器
						mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT,
								DURATION_TIME_OUT_LONG);// 10秒

						// 连接蓝牙
						connect(mBloock.getMac());
					}

				} else {
					// 一代锁
					mCore.printd("The bloock is 1 generation");
					// Generation 1 advertisements carry no state flags. The lock's direction is
					// learned later from the auth data.
					mBloock.setGeneration(1);
					// 定时器
					mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT,
							DURATION_TIME_OUT);// 3秒

					// 连接蓝牙
					connect(mBloock.getMac());
				}

			}

		}

		// A failed scan is reported as 201 and is not restarted here.
		@Override
		public void onScanFailed(int errorCode) {
			super.onScanFailed(errorCode);
			mCore.printw("onScanFailed,errorCode:" + errorCode);
			// 针对搜索错误
			mCore.onBloockResult(201);
		}
	};

	/**
	 * 根据mac检查是否有操作权限
	 * 
	 * @param mac
	 * @return
	 */
	private boolean checkPermissionOperate(String mac) {
		// that model 首先就是钥匙控制,不分开关,有权限
		if (mCore.getListBloock().size() == 1
				&& mCore.getListBloock().get(0).getMac()
						.equals("E6:E6:E6:E6:E6:E6")) {
			// An entry with the MAC E6:E6:E6:E6:E6:E6, when it is the only entry in the list,
			// allows every device. The same rule opens the three permission checks below.
			return true;
		}

		// Otherwise any entry with an exactly equal MAC string grants access. The comparison is
		// case-sensitive, and an empty list returns false.
		for (int i = 0; i < mCore.getListBloock().size(); i++) {
			if (mCore.getListBloock().get(i).getMac().equals(mac)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否有施封的权限
	 * 
	 * @param mac
	 * @return
	 */
	private boolean checkPermissionLock(String mac) {
		// that model 首先就是钥匙控制,不分开关,有权限
		if (mCore.getListBloock().size() == 1
				&& mCore.getListBloock().get(0).getMac()
						.equals("E6:E6:E6:E6:E6:E6")) {
			// The single wildcard entry grants lock permission to every device.
			return true;
		}

		// Among entries with the same MAC, any one with ALL or LOCK is enough. Duplicate entries
		// with other permissions do not block it.
		for (int i = 0; i < mCore.getListBloock().size(); i++) {
			if (mCore.getListBloock().get(i).getMac().equals(mac)) {
				if (mCore.getListBloock().get(i).getOperatePermission() == BusinessConstants.BLEPermission.ALL
						|| mCore.getListBloock().get(i).getOperatePermission() == BusinessConstants.BLEPermission.LOCK) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断是否有解封的权限
	 * 
	 * @param mac
	 * @return
	 */
	private boolean checkPermissionUnlock(String mac) {
		// that model 首先就是钥匙控制,不分开关,有权限
		if (mCore.getListBloock().size() == 1
				&& mCore.getListBloock().get(0).getMac()
						.equals("E6:E6:E6:E6:E6:E6")) {
			// The single wildcard entry grants unlock permission to every device.
			return true;
		}

		// Among entries with the same MAC, any one with ALL or UNLOCK is enough.
		for (int i = 0; i < mCore.getListBloock().size(); i++) {
			if (mCore.getListBloock().get(i).getMac().equals(mac)) {
				if (mCore.getListBloock().get(i).getOperatePermission() == BusinessConstants.BLEPermission.ALL
						|| mCore.getListBloock().get(i).getOperatePermission() == BusinessConstants.BLEPermission.UNLOCK) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 锁车电量低的时候有些设备支持锁车,有些不支持,在这里判断
	 * 
	 * @param mac
	 * @return
	 */
	private boolean checkPermissionLockInLowBattery(String mac) {
		// The wildcard entry allows locking on low battery for every device.
		if (mCore.getListBloock().size() == 1
				&& mCore.getListBloock().get(0).getMac()
						.equals("E6:E6:E6:E6:E6:E6")) {
			return true;
		}

		// A device is allowed if any matching entry does not forbid locking on low battery. A
		// device not in the list is refused.
		for (int i = 0; i < mCore.getListBloock().size(); i++) {
			if (mCore.getListBloock().get(i).getMac().equals(mac)) {
				if (!mCore.getListBloock().get(i)
						.isForbidLockLowBattery())
					return true;
			}
		}

		return false;
	}

	/**
	 * 打印数据
	 * 
	 * @param data
	 */
	public void printBytesWithHex(byte[] data) {
		// Writes uppercase hex with a trailing space per byte, such as "0A 1B ", to the debug log.
		// Null or empty arrays print nothing.
		if (data != null && data.length > 0) {
			final StringBuilder stringBuilder = new StringBuilder(data.length);
			for (byte byteChar : data)
				stringBuilder.append(String.format("%02X ", byteChar));
			mCore.printd("byte hex:" + stringBuilder);
		}
	}

	// --------------------------------------------------开锁逻辑-----------------------------------------------//
	// 处理返回auth返回的数据
	private void dealAuthData(byte[] dataAuth) {
		// Element 1 of BloockUtils.byteToBytes(dataAuth[2]) is the status and element 0 is the
		// direction. Status 0 stores the payload and writes it back after 100 ms through MSG_AUTH.
		// Any status other than 0 or 1 is ignored, and the watchdog then ends the session.
		byte[] shortToBytes = BloockUtils.byteToBytes(dataAuth[2]);
		byte status = shortToBytes[1];
		if (status == 0) {
			// 状态为0时延时重新写入auth
			mDataAuth = dataAuth;
			mHandler.sendEmptyMessageDelayed(MSG_AUTH, DURATION_DELAY_MSG);
		} else if (status == 1) {
			// 计数器
			byte[] countByte = Arrays.copyOfRange(dataAuth, 0, 2);
			// Bytes 0 and 1 are combined by BloockUtils.bytesOfTwoToInt into the lock counter kept
			// on the model.
			int countInt = BloockUtils.bytesOfTwoToInt(countByte);
			mCore.printd("countLock:" + countInt);
			mBloock.setCountLock(countInt);
			// 操作的状态量
			byte[] stateLockBytes = BloockUtils.byteToBytes(dataAuth[2]);
			byte stateAction = stateLockBytes[0];
			mCore.printd("stateAction:" + stateAction);
			// Direction 0 takes the unlock path and any other value the lock path. Permission is
			// checked again here, because generation-1 advertisements carry no direction.
			if (stateAction == 0) {
				// 表示解封
				mCore.onBloockResult(305, mBloock.getMac());
				
				// The reply type is set before the command is posted, so the lock's answer is
				// routed to the right parser. The unlock path goes straight to the unlock command,
				// without the two query steps.
				boolean hasPossess = checkPermissionUnlock(mBloock.getMac());
				if (hasPossess) {
					readUnlockReply();
					actionUnlockData();
				} else {
					mCore.onBloockResult(603);
					disconnect();
				}
			} else {
				// 表示施封
				mCore.onBloockResult(304, mBloock.getMac());
				boolean hasPossess = checkPermissionLock(mBloock.getMac());
				if (hasPossess) {
					readCharacterisricLockReply();
					actionLockData();
				} else {	
					mCore.onBloockResult(602);
					disconnect();
				}
			}
		}
	}

	/**
	 * 加密后写入auth的值
	 * 
	 * @param data
	 */
	private void writeCharacteristicAuthentication(byte[] data) {
		// Encrypts the auth payload with AESUtils.encryptHex and writes it to the auth write
		// characteristic.
		mCore.printi("writeCharacteristicAuthentication.");
		if (mBluetoothGatt == null) {
			mCore.printw("BluetoothAdapter not initialized");
			mCore.onBloockResult(209, "",
					"\u8c03\u7528writeCharacteristicAuthentication\u65f6gatt\u4e3a\u7a7a");
			return;
		}

		try {
			// 加密
			byte[] authEnrypt = null;
			authEnrypt = AESUtils.getInstance().encryptHex(data);
			printBytesWithHex(authEnrypt);
			BluetoothGattCharacteristic characteristic = mBluetoothGatt
					.getService(
							UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"))
					.getCharacteristic(
							UUID.fromString("66136d41-7535-9501-9274-67435e947b54"));
			characteristic.setValue(authEnrypt);
			mBluetoothGatt.writeCharacteristic(characteristic);
		} catch (Exception e) {
			// An exception is only logged, with no result code, so the watchdog ends the session.
			mCore.printw(e.toString());
		}
	}

	// 施封
	public void actionLockData() {
		// Defers dealLockData by 100 ms through MSG_LOAD.
		mHandler.sendEmptyMessageDelayed(MSG_LOAD, DURATION_DELAY_MSG);
	}

	public void dealLockData() {
		// Builds the ASCII lock command "$1,00,1<time>,2,315,XX#". If the date text is 12
		// characters, the text is 29 characters long and goes out as two chunks, the second
		// holding 13 characters plus 3 zero bytes. Only the first chunk is written here;
		// onCharacteristicWrite sends the rest.
		mCore.printi("dealLockData");
		StringBuffer sbData = new StringBuffer();
		sbData.append(1);
		sbData.append(",");
		sbData.append(0);
		sbData.append("0");
		sbData.append(",");
		sbData.append(1);
		sbData.append(DateUtils.formatDateYYMMDDHHMMSS(System
				.currentTimeMillis()));
		sbData.append(",");
		sbData.append(2);
		sbData.append("");
		sbData.append(",");
		sbData.append(3);
		sbData.append(15);
		sbData.append(",");
		// The checksum covers only the text between "$" and the checksum itself, because "$" is
		// inserted after it has been computed.
		byte[] dataoldasci = sbData.toString().getBytes();
		byte xor = SerialVerifyUtils.getXORValue((byte) 1,
				dataoldasci);
		// The checksum byte is sent as two uppercase hex characters. For example, 0x5A is sent as
		// "5A".
		sbData.append(String.format("%02X", xor));// xor加密方式(先转asil码,再十六进制转字符串,后加密)
		sbData.append("#");
		sbData.insert(0, "$");// 拼接delimite
		mCore.printd(sbData.toString());
		// The number of chunks is the text length divided by 16 and rounded up. For example, 29
		// characters give 2 chunks and 32 characters give exactly 2.
		int packageSize = (sbData.toString().length() % 16 == 0) ? (sbData
				.toString().length() / 16)
				: ((sbData.toString().length() / 16) + 1);

		mListWrite.clear();
		for (int i = 0; i < packageSize; i++) {
			byte[] dataSend = new byte[16];
			// 拆包
			if (sbData.toString().length() >= ((i + 1) * 16)) {
				String data = sbData
						.toString()
						.substring(i * 16,
								((i + 1) * 16));
				dataSend = data.getBytes();
			} else {
				String data = sbData
						.toString()
						.substring(i * 16,
								sbData.length());
				byte[] temp = data.getBytes();
				for (int j = 0; j < 16; j++) {
					if (j < temp.length) {
						dataSend[j] = temp[j];
					} else {
						dataSend[j] = (byte) 00;
					}
				}
			}
			// Each chunk carries the total text length (29 in the example), which
			// writeCharacteristics puts into bytes 18 and 19.
			BleWriteModel bleWriteModel = new BleWriteModel(dataSend,
					sbData.toString().length());
			mListWrite.add(bleWriteModel);
		}
		// The first chunk always starts at index 0, and onCharacteristicWrite depends on that.
		mIndexWrite = 0;
		writeCharacteristics(mListWrite.get(mIndexWrite).getData(),
				mIndexWrite, mListWrite.get(mIndexWrite).getLength());
	}

	public void readCharacterisricLockReply() {
		// Only the reply type is set here. A lock reply is expected in a single frame, so
		// mListPackage is not touched.
		mCore.printi("readCharacterisricLockReply.");
		// 便于收取notify
		mTypeReplyData = BusinessConstants.BLEDataTypeEnum.LOCK_REPLY;
	}

	// 处理施封的回复
	private void dealLockReplyData(byte[] data) {
		// Parses a single 16-byte reply up to its first "#". No "#", or a "#" before index 3, is
		// treated as a checksum error, reported as 206, and disconnects.
		mCore.printi("dealLockReplyData.");
		printBytesWithHex(data);
		mCore.printd(new String(data));
		int lastIndex = 0;
		// lastIndex stays 0 when no "#" is found, which the check below then rejects.
		for (int i = 0; i < data.length; i++) {
			if (data[i] == 0x23) {// #的asillcii码
				// 表示接收到一条完整的数据
				lastIndex = i;
				break;
			}
		}
		if (lastIndex < 3) {
			mCore.printw("check XOR is wrong.");
			mCore.onBloockResult(206,
					mBloock.getMac(),"\uff08\u4e00\u4ee3\uff09\u6536\u5230\u84dd\u5d36\u56de\u590d\u7684\u65bd\u5c01\u7684\u6307\u4ee4\u7684xor\u6821\u9a8c\u4e0d\u5bf9");
			disconnect();
			return;
		}
		// The last three characters are two hex checksum characters and "#". getXORFormBytes turns
		// the two characters into the expected byte.
		byte[] dataAll = Arrays.copyOfRange(data, 0, lastIndex + 1);
		// 提取校验和
		byte[] otherDatas = Arrays.copyOfRange(dataAll, dataAll.length - 3,
				dataAll.length - 1);
		byte checkSum = BloockUtils.getXORFormBytes(otherDatas);
		// 计算xor
		byte[] dataCheck = Arrays.copyOfRange(dataAll, 1, dataAll.length - 3);// 去掉开头和结尾的字符
		// The computed checksum skips the leading "$" and the trailing checksum characters and
		// "#", mirroring how dealLockData builds its own command.
		byte xor = SerialVerifyUtils.getXORValue((byte) 1,
				dataCheck);
		if (xor == checkSum) {
			// Byte 3 is the result field. For text such as "$1,0,V,XX#", index 3 is '0' (success),
			// and split field 2, "V", is stored as the lock version.
			if (data[3] == 0x30) {// asill码为0
				mCore.printi("lock success.");
				// 成功
				mBloock.setStateLock(1);
				// Fields are split on commas, and with fewer than three fields the version is left
				// empty.
				String[] datas = new String(data).split(",");
				String version = datas.length > 2 ? datas[2] : "";
				mBloock.setVersionLock(version);
				mBloock.setVersionApp(DeviceUtils.getVersionName(this));// 获取apk的版本
				mBloock.setTime(DateUtils
						.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
				mCore.onBloockResult(306, mBloock.getMac());
				mCore.onBloockSuccess(mBloock);
			} else {
				mCore.onBloockResult(207,
						mBloock.getMac(), "\uff08\u4e00\u4ee3\uff09\u6536\u5230\u84dd\u5d36\u56de\u590d\u7684\u65bd\u5c01\u7684\u6307\u4ee4\u53d6\u6307\u4ee4\u7b2c\u4e09\u4e2a\u5b57\u8282\u5224\u65ad\u662f\u5931\u8d25");
				mCore.printw("lock failed.");
			}

		} else {
			mCore.printw("check XOR is wrong.");
			mCore.onBloockResult(206,
					mBloock.getMac(),"\uff08\u4e00\u4ee3\uff09\u6536\u5230\u84dd\u5d36\u56de\u590d\u7684\u65bd\u5c01\u7684\u6307\u4ee4\u7684xor\u6821\u9a8c\u4e0d\u5bf9");
		}
		// The session ends here whether the lock succeeded, failed or sent a bad checksum.
		disconnect();
	}

	// 解封查询回复
	public void actionUnlockQueryReplyData() {
		// Defers queryUnlockData by 100 ms through MSG_UNLOAD_QUERY_REPLY.
		mHandler.sendEmptyMessageDelayed(MSG_UNLOAD_QUERY_REPLY,
				DURATION_DELAY_MSG);
	}

	public void queryUnlockData() {
		// Builds "$2,<time>,XX#". With a 12-character date this is 19 characters, sent as two
		// chunks through the same chunk-by-chunk write chain as the lock command.
		mCore.printi("queryUnlockData");
		StringBuffer sbData = new StringBuffer();
		sbData.append(2);// 查询口令
		sbData.append(",");
		sbData.append(DateUtils.formatDateYYMMDDHHMMSS(System
				.currentTimeMillis()));// 当前时间
		sbData.append(",");
		byte[] dataoldasci = sbData.toString().getBytes();
		byte xor = SerialVerifyUtils.getXORValue((byte) 1,
				dataoldasci);
		sbData.append(String.format("%02X", xor));// xor加密方式(先转asil码,再十六进制转字符串,后加密)
		sbData.append("#");
		sbData.insert(0, "$");// 拼接delimite
		mCore.printd(sbData.toString());
		int packageSize = (sbData.toString().length() % 16 == 0) ? (sbData
				.toString().length() / 16)
				: ((sbData.toString().length() / 16) + 1);
		mListWrite.clear();
		for (int i = 0; i < packageSize; i++) {
			byte[] dataSend = new byte[16];
			// 拆包
			if (sbData.toString().length() >= ((i + 1) * 16)) {
				String data = sbData
						.toString()
						.substring(i * 16,
								((i + 1) * 16));
				dataSend = data.getBytes();
			} else {
				String data = sbData
						.toString()
						.substring(i * 16,
								sbData.length());
				byte[] temp = data.getBytes();
				for (int j = 0; j < 16; j++) {
					if (j < temp.length) {
						dataSend[j] = temp[j];
					} else {
						dataSend[j] = (byte) 00;
					}
				}
			}

			BleWriteModel bleWriteModel = new BleWriteModel(dataSend,
					sbData.toString().length());
			mListWrite.add(bleWriteModel);
		}
		mIndexWrite = 0;
		writeCharacteristics(mListWrite.get(mIndexWrite).getData(),
				mIndexWrite, mListWrite.get(mIndexWrite).getLength());
	}

	public void readCharacterisricUnlockQueryReply() {
		// Clearing the buffer stops frames from an earlier query being counted toward this reply.
		mCore.printi("readCharacterisricUnlockReply");
		// 便于收取notify
		mTypeReplyData = BusinessConstants.BLEDataTypeEnum.UNLOCK_QUERY_REPLY;
		mListPackage.clear();
	}

	// 解封查询命令返回
	private void dealQueryUnlockReplyData(byte[] data) {
		// Collects one frame per call and starts parsing only when the number of stored frames
		// equals the expected count. Duplicate frames also count toward that total.
		mCore.printi("dealQueryUnlockReplyData.");
		// Offsets 17 and 18 hold the total reply length and offset 16 holds the chunk index,
		// matching the frame layout that writeCharacteristics uses.
		byte[] bytes = Arrays.copyOfRange(data, 17, 19);
		int all = BloockUtils.bytesOfTwoToInt(bytes);
		mCore.printd("current:" + data[0 + 16] + " all:" + all);
		mListPackage.add(data);
		// The expected count is the length divided by 16 and rounded up. For example, 40 gives 40
		// % 16 = 8, so 3 frames.
		int lastAll = all % 16;
		int realAll = 0;
		if (lastAll != 0) {
			realAll = (all / 16) + 1;
		} else {
			realAll = (all / 16);
		}
		mCore.printd("mListPackage size:" + mListPackage.size()
				+ " packageNum:" + realAll);
		if (mListPackage.size() == realAll) {
			// Frames may arrive in any order, so they are sorted by chunk index before being
			// joined.
			Collections.sort(mListPackage, new SortByIndex());
			byte[] data2 = BloockUtils.combineBytesOfPackage(mListPackage);
			int lastIndex = 0;
			// Unlike the single-frame parsers, this keeps the last "#" found in the joined data.
			for (int i = 0; i < data2.length; i++) {
				if (data2[i] == 0x23) {// #的asillcii码
					// 表示接收到一条完整的数据
					lastIndex = i;
				}
			}
			if (lastIndex < 3) {
				mCore.printw("check XOR is wrong.");
				mCore.onBloockResult(206,
						mBloock.getMac(),"\u4e00\u4ee3\u9501\u5e94\u7b54APP\u67e5\u8be2\u65bd\u5c01\u4fe1\u606f\u7684xor\u6821\u9a8c\u9519\u8bef");
				return;
			}
			byte[] dataAll = Arrays.copyOfRange(data2, 0, lastIndex + 1);
			// 提取校验和
			byte[] otherDatas = Arrays.copyOfRange(dataAll,
					dataAll.length - 3, dataAll.length - 1);
			byte checkSum = BloockUtils.getXORFormBytes(otherDatas);
			byte[] dataCheck = Arrays.copyOfRange(dataAll, 1,
					dataAll.length - 3);
			byte xor = SerialVerifyUtils.getXORValue((byte) 1,
					dataCheck);
			if (xor == checkSum) {
				mCore.printd("query unlock reply data:." + new String(dataAll));
				// A valid reply moves on to the transport query. The reply type is switched before
				// that command is posted.
				mListPackage.clear();
				readCharacterisricUnlockTransportReply();
				actionQueryUnlockTransportData();
			} else {
				mCore.printw("check XOR is wrong.");
				mCore.onBloockResult(206,
						mBloock.getMac(),"\u4e00\u4ee3\u9501\u5e94\u7b54APP\u67e5\u8be2\u65bd\u5c01\u4fe1\u606f\u7684xor\u6821\u9a8c\u9519\u8bef");
			}

		}
	}

	// 查询运输信息
	public void actionQueryUnlockTransportData() {
		// Defers queryTransportData by 100 ms through MSG_UNLOAD_QUERY_TRANSPORT.
		mHandler.sendEmptyMessageDelayed(MSG_UNLOAD_QUERY_TRANSPORT,
				DURATION_DELAY_MSG);
	}

	public void queryTransportData() {
		// Builds "$3,<time>,XX#" with the same checksum, framing and chunked writes as
		// queryUnlockData.
		mCore.printi("queryTransportData");
		StringBuffer sbData = new StringBuffer();
		sbData.append(3);// 查询口令
		sbData.append(",");
		sbData.append(DateUtils.formatDateYYMMDDHHMMSS(System
				.currentTimeMillis()));// 当前时间
		sbData.append(",");
		byte[] dataoldasci = sbData.toString().getBytes();
		byte xor = SerialVerifyUtils.getXORValue((byte) 1,
				dataoldasci);
		sbData.append(String.format("%02X", xor));// xor加密方式(先转asil码,再十六进制转字符串,后加密)
		sbData.append("#");
		sbData.insert(0, "$");// 拼接delimite
		mCore.printd(sbData.toString());
		int packageSize = (sbData.toString().length() % 16 == 0) ? (sbData
				.toString().length() / 16)
				: ((sbData.toString().length() / 16) + 1);
		mListWrite.clear();
		for (int i = 0; i < packageSize; i++) {
			byte[] dataSend = new byte[16];
			// 拆包
			if (sbData.toString().length() >= ((i + 1) * 16)) {
				String data = sbData
						.toString()
						.substring(i * 16,
								((i + 1) * 16));
				dataSend = data.getBytes();
			} else {
				String data = sbData
						.toString()
						.substring(i * 16,
								sbData.length());
				byte[] temp = data.getBytes();
				for (int j = 0; j < 16; j++) {
					if (j < temp.length) {
						dataSend[j] = temp[j];
					} else {
						dataSend[j] = (byte) 00;
					}
				}
			}
			BleWriteModel bleWriteModel = new BleWriteModel(dataSend,
					sbData.toString().length());
			mListWrite.add(bleWriteModel);
		}
		mIndexWrite = 0;
		writeCharacteristics(mListWrite.get(mIndexWrite).getData(),
				mIndexWrite, mListWrite.get(mIndexWrite).getLength());
	}

	public void readCharacterisricUnlockTransportReply() {
		// Switches routing to the transport reply and empties the buffer left by the previous
		// query.
		mCore.printi("readCharacterisricUnlockTransportReply");
		// 便于收取notify
		mTypeReplyData = BusinessConstants.BLEDataTypeEnum.UNLOCK_QUERY_TRANSPORT_REPLY;
		mListPackage.clear();
	}

	private void dealQueryTransportReplyData(byte[] data) {
		// Same multi-frame collection and checksum check as dealQueryUnlockReplyData, but a bad
		// checksum reports 206 without a message text.
		mCore.printi("dealQueryTransportReplyData.");
		byte[] bytes = Arrays.copyOfRange(data, 17, 19);
		int all = BloockUtils.bytesOfTwoToInt(bytes);
		mCore.printd("current:" + data[0 + 16] + " all:" + all);
		mListPackage.add(data);
		int lastAll = all % 16;
		int realAll = 0;
		if (lastAll != 0) {
			realAll = (all / 16) + 1;
		} else {
			realAll = (all / 16);
		}

		mCore.printd("mListPackage size:" + mListPackage.size()
				+ " packageNum:" + realAll);
		// Here the expected frame count is computed inline again, with the same result as realAll.
		if (mListPackage.size() == ((lastAll != 0) ? ((all / 16) + 1)
				: (all / 16))) {
			Collections.sort(mListPackage, new SortByIndex());
			byte[] data2 = BloockUtils.combineBytesOfPackage(mListPackage);
			int lastIndex = 0;
			for (int i = 0; i < data2.length; i++) {
				if (data2[i] == 0x23) {// #的asillcii码
					// 表示接收到一条完整的数据
					lastIndex = i;
				}
			}
			if (lastIndex < 3) {
				mCore.printw("check XOR is wrong.");
				mCore.onBloockResult(206, mBloock.getMac());
				return;
			}
			byte[] dataAll = Arrays.copyOfRange(data2, 0, lastIndex + 1);
			// 提取校验和
			byte[] otherDatas = Arrays.copyOfRange(dataAll,
					dataAll.length - 3, dataAll.length - 1);
			byte checkSum = BloockUtils.getXORFormBytes(otherDatas);
			byte[] dataCheck = Arrays.copyOfRange(dataAll, 1,
					dataAll.length - 3);
			byte xor = SerialVerifyUtils.getXORValue((byte) 1,
					dataCheck);
			if (xor == checkSum) {
				mCore.printd("query transport reply data:."
						+ new String(dataAll));
				mListPackage.clear();
				// A valid transport reply leads to the unlock command, with routing set first.
				readUnlockReply();
				actionUnlockData();
			} else {
				mCore.printw("check XOR is wrong.");
				mCore.onBloockResult(206, mBloock.getMac());
			}

		}
	}

	// 解封
	public void actionUnlockData() {
		// Defers dealUnlockData by 100 ms through MSG_UNLOAD.
		mHandler.sendEmptyMessageDelayed(MSG_UNLOAD, DURATION_DELAY_MSG);
	}

	public void dealUnlockData() {
		// Builds "$4,<time>,XX#", chunks it like the other commands, and logs each chunk before
		// storing it.
		mCore.printi("dealUnlockData");
		StringBuffer sbData = new StringBuffer();
		sbData.append(4);// 解封口令
		sbData.append(",");
		sbData.append(DateUtils.formatDateYYMMDDHHMMSS(System
				.currentTimeMillis()));// 当前时间
		sbData.append(",");
		byte[] dataoldasci = sbData.toString().getBytes();
		byte xor = SerialVerifyUtils.getXORValue((byte) 1,
				dataoldasci);
		sbData.append(String.format("%02X", xor));// xor加密方式(先转asil码,再十六进制转字符串,后加密)
		sbData.append("#");
		sbData.insert(0, "$");// 拼接delimite
		mCore.printd(sbData.toString());
		int packageSize = (sbData.toString().length() % 16 == 0) ? (sbData
				.toString().length() / 16)
				: ((sbData.toString().length() / 16) + 1);

		mListWrite.clear();
		for (int i = 0; i < packageSize; i++) {
			byte[] dataSend = new byte[16];
			// 拆包
			if (sbData.toString().length() >= ((i + 1) * 16)) {
				mCore.printd(sbData.toString().substring(
						i * 16,
						((i + 1) * 16)));
				String data = sbData
						.toString()
						.substring(i * 16,
								((i + 1) * 16));
				dataSend = data.getBytes();
			} else {
				mCore.printd(sbData.toString().substring(
						i * 16, sbData.length()));
				String data = sbData
						.toString()
						.substring(i * 16,
								sbData.length());
				byte[] temp = data.getBytes();
				for (int j = 0; j < 16; j++) {
					if (j < temp.length) {
						dataSend[j] = temp[j];
					} else {
						dataSend[j] = (byte) 00;
					}
				}
			}
			BleWriteModel bleWriteModel = new BleWriteModel(dataSend,
					sbData.toString().length());
			mListWrite.add(bleWriteModel);
		}

		mIndexWrite = 0;
		writeCharacteristics(mListWrite.get(mIndexWrite).getData(),
				mIndexWrite, mListWrite.get(mIndexWrite).getLength());
	}

	public void readUnlockReply() {
		// Routes the next data-channel frame to dealUnlockReplyData and empties the frame buffer.
		mCore.printi("readUnlockReply");
		mTypeReplyData = BusinessConstants.BLEDataTypeEnum.UNLOCK_REPLY;
		mListPackage.clear();
	}

	private void dealUnlockReplyData(byte[] data) {
		// Parses the single-frame unlock reply with the same "#" search and checksum rules as
		// dealLockReplyData.
		mCore.printi("dealUnlockReplyData.");
		printBytesWithHex(data);
		mCore.printd(new String(data));
		int lastIndex = 0;
		for (int i = 0; i < data.length; i++) {
			if (data[i] == 0x23) {// #的asillcii码
				// 表示接收到一条完整的数据
				lastIndex = i;
				break;
			}
		}
		if (lastIndex < 3) {
			mCore.printw("check XOR is wrong.");
			mCore.onBloockResult(206,
					mBloock.getMac(),"\uff08\u4e00\u4ee3\uff09\u6536\u5230\u84dd\u5d36\u56de\u590d\u7684\u89e3\u5c01\u64cd\u4f5c\u7684\u6307\u4ee4\u7684xor\u6821\u9a8c\u4e0d\u5bf9");
			disconnect();
			return;
		}
		byte[] dataAll = Arrays.copyOfRange(data, 0, lastIndex + 1);
		// 提取校验和
		byte[] otherDatas = Arrays.copyOfRange(dataAll, dataAll.length - 3,
				dataAll.length - 1);

		byte checkSum = BloockUtils.getXORFormBytes(otherDatas);
		// 计算xor
		byte[] dataCheck = Arrays.copyOfRange(dataAll, 1, dataAll.length - 3);
		byte xor = SerialVerifyUtils.getXORValue((byte) 1,
				dataCheck);
		if (xor == checkSum) {

			// Success sets stateLock to 2 and reports the model through onBloockSuccess without a
			// separate success code. Failure reports 208.
			if (data[3] == 0x30) {// asill码为0
				mCore.printi("unlock success.");
				// 成功
				mBloock.setStateLock(2);
				String[] datas = new String(data).split(",");
				String version = datas.length > 2 ? datas[2] : "";
				mBloock.setVersionLock(version);
				mBloock.setVersionApp(DeviceUtils.getVersionName(this));// 获取apk的版本
				mBloock.setTime(DateUtils
						.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
				mCore.onBloockSuccess(mBloock);
			} else {
				mCore.printi("unlock failed.");
				mCore.onBloockResult(208, mBloock.getMac(),
						"\uff08\u4e00\u4ee3\uff09\u6536\u5230\u84dd\u5d36\u56de\u590d\u7684\u65bd\u5c01\u7684\u6307\u4ee4\u53d6\u6307\u4ee4\u7b2c\u4e09\u4e2a\u5b57\u8282\u5224\u65ad\u662f\u5931\u8d25");
			}

		} else {
			mCore.printw("check XOR is wrong.");
			mCore.onBloockResult(206,
					mBloock.getMac(),"\uff08\u4e00\u4ee3\uff09\u6536\u5230\u84dd\u5d36\u56de\u590d\u7684\u89e3\u5c01\u64cd\u4f5c\u7684\u6307\u4ee4\u7684xor\u6821\u9a8c\u4e0d\u5bf9");
		}
		// As with locking, the session ends after every unlock reply.
		disconnect();
	}

	// 修改秘钥
	public void actionModifyKey() {
		// Defers writeSecretKey by 100 ms through MSG_KEY_MODIFY.
		mHandler.sendEmptyMessageDelayed(MSG_KEY_MODIFY, DURATION_DELAY_MSG);
	}

	/**
	 * 设置密钥
	 */
	private void writeSecretKey() {
		// Passes type 1, length 1 and a fixed 16-byte ASCII key to writeCharacteristicSecretKey.
		byte type = 1;
		byte length = 1;
		byte[] key = "0000000000000000".getBytes();
		writeCharacteristicSecretKey(type, length, key);
	}

	public void writeCharacteristicSecretKey(byte type, byte length, byte[] key) {
		// Writes a 19-byte frame to the key characteristic: byte 0 is the checksum over bytes 1 to
		// 18, then type, length and the key from byte 3. The key may be at most 16 bytes, or the
		// copy runs past the array. Shorter keys leave zeros.
		mCore.printi("writeCharacteristicSecretKey.");
		if (mBluetoothGatt == null) {
			mCore.printw("BluetoothAdapter not initialized");
			mCore.onBloockResult(209, "",
					"\u8c03\u7528writeCharacteristicSecretKey\u65f6gatt\u4e3a\u7a7a");
			return;
		}
		// 包头的信息，但是数值要包含在异或里面，所以从第二个字节赋值
		byte[] change = new byte[19];
		// Byte 0 is left free for the checksum, and type and length are placed after it so the
		// checksum covers them.
		change[1] = type;
		change[2] = length;
		for (int i = 0; i < key.length; i++) {
			change[i + 3] = key[i];
		}

		byte xor = SerialVerifyUtils.getXORValue((byte) 1,
				Arrays.copyOfRange(change, 1, change.length));
		change[0] = xor;
		printBytesWithHex(change);

		BluetoothGattCharacteristic characteristic = mBluetoothGatt
				.getService(
						UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"))
				.getCharacteristic(
						UUID.fromString("66136d41-7535-9501-53d8-5bc653d18d77"));

		// Write without response, so the lock sends no write acknowledgement. The write type stays
		// set on this characteristic object.
		characteristic
				.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		characteristic.setValue(change);
		mBluetoothGatt.writeCharacteristic(characteristic);
	}

	public void readCharacterisricSecretKey() {
		// Only logs. Key replies arrive as notifications on the key reply channel.
		mCore.printi("readCharacterisricSecretKey.");
	}

	private void dealSecretKeyReplyData(byte status) {
		// Status 0 is logged as success and any other status is ignored.
		mCore.printi("dealSecretKeyReplyData.");
		if (status == 0x00) {
			mCore.printd("succeed.");
		}
	}

	// --------------------------------------------2代开关锁-------------------------------------------------------//
	/**
	 * 处理2代的蓝崶
	 * 
	 * @param data
	 */
	private void dealCommunicateDataV2(byte[] data) {
		// Handles generation-2 frames. validCheck is the XOR over every byte but the last, and
		// each opcode compares it with that last byte under its own length rule. Unknown opcodes
		// are ignored.
		mCore.printi("dealCommunicateDataV2");
		byte validCheck = SerialVerifyUtils.getXORValue(
				(byte) 1,
				Arrays.copyOfRange(data, 0, data.length - 1));

		// The first two bytes, combined by DataConversionUtils.wordToInt, select the opcode.
		short operate = (short) DataConversionUtils.wordToInt(data[0], data[1]);
		String timeStr = "";
		
		switch (operate) {
		// Result frame: it must be 16 or 17 bytes, pass the checksum and not have been
		// acknowledged yet. Otherwise it is reported as 206 and answered with a NACK (0xAB).
		case (short) 0xAAD1:
			// 开关锁结果
			if ((data.length != 16 && data.length != 17)
					|| validCheck != data[data.length - 1] || mAckSend) {
				mCore.printw("check XOR is wrong.");
				mCore.onBloockResult(206,
						mBloock.getMac(),"(2\u4ee3)\u9501\u56de\u590d\u7684\u6307\u4ee4xor\u5f02\u5e38");
				sendReplyOperateData((byte) 0xAB);
				break;
			}
			// 表示数据有效
			// 发ACK
			mAckSend = true;
			// Success is reported per advertised direction: stateInit 0 gives 307 and stateLock 2,
			// and any other value gives 306 and stateLock 1. An ACK (0xAA) follows.
			if (mBloock.getStateInit() == 0) {
				mCore.printd("UNLOCK_SUCCESS");
				mCore.onBloockResult(307, mBloock.getMac());
				mBloock.setStateLock(2);
			} else {
				mCore.printd("LOCK_SUCCESS");
				mCore.onBloockResult(306, mBloock.getMac());
				mBloock.setStateLock(1);
			}
			mBloock.setVersionApp(DeviceUtils.getVersionName(this));
			sendReplyOperateData((byte) 0xAA);
			// Bytes 2 to 5 are Unix seconds. The all-ones value (-1 as an int) means no time, and
			// the time text then stays "".
			int timeInt = DataConversionUtils.bytesToInt(Arrays.copyOfRange(data, 2, 6));
			if (timeInt != 0xFFFFFFFF) {
				timeStr = DateUtils.formatDateYYYYMMDDHHMMSS((long) timeInt * 1000);
			}
			double lon;
			// Bytes 6 to 8 and 9 to 11 are coordinates scaled by 10000, with 0xFFFFFF meaning none
			// (0.0). For example, 0x115C3A = 1137722 gives 113.7722. Bytes 12 to 14 are the user
			// id.
			int lonInt = DataConversionUtils.bytesToInt(Arrays.copyOfRange(data, 6, 9));
			if (lonInt != 0xFFFFFF) {
				lon = (double) lonInt / 10000;
			}else {
				lon = 0.0;
			}
			double lat;
			int latInt = DataConversionUtils.bytesToInt(Arrays.copyOfRange(data, 9, 12));
			if (latInt != 0xFFFFFF) {
				lat = (double) latInt / 10000;
			}else {
				lat = 0.0;
			}
			int userId;
			int userIdInt = DataConversionUtils.bytesToInt(Arrays.copyOfRange(data, 12, 15));
			if (userIdInt != 0xFFFFFF) {
				userId = userIdInt;
			}else {
				userId = 0;
			}

			// 数据缓存
			BloockResultModel bloockCache = new BloockResultModel(
					mBloock.getMac());
			// The cached record stores the state opposite to the advertised one: stateInit 0
			// becomes 1, and anything else becomes 2.
			if (mBloock.getStateInit() == 0) {
				bloockCache.setStateLock(1);
			} else {
				bloockCache.setStateLock(2);
			}
			bloockCache.setTime(timeStr);
			bloockCache.setLat(lat);
			bloockCache.setLon(lon);
			bloockCache.setUserId(userId);
			bloockCache.setGeneration(mBloock.getGeneration());
			bloockCache.setPowerState(mBloock.getPowerState());
			// A 16-byte frame is always cached. A 17-byte frame is cached only when bit 7 of byte
			// 15 differs from the advertised stateInit.
			if (data.length == 16) {
				// 条件1：表示有效包
				mCore.printd("onBloockCache " + bloockCache);
				mCore.onBloockCache(bloockCache);
				break;
			}
			// 条件2，状态字节最高位与初始状态不一致
			Integer stateLastInt = (data[15] & 0x80) == 0x80 ? 1 : 0;
			mCore.printd("stateLastInt " + stateLastInt);
			if (stateLastInt.intValue() != mBloock
					.getStateInit()) {
				mCore.printd("onBloockCache " + bloockCache);
				mCore.onBloockCache(bloockCache);
			}
			break;
		// Failure frame: 4 bytes with a valid checksum. Byte 2 0xB1 reports 212. 0xB2 reports 208
		// when stateInit is 0 and 207 otherwise. Anything else, or an invalid frame, is ignored
		// until the watchdog fires.
		case (short) 0xAAD2:
			if (data.length == 4
					&& validCheck == data[data.length - 1]) {
				// 数据有效
				if (data[2] == (byte) 0xB1) {
					// 解密失败
					mCore.printw("Bloock decryption failure.");
					mCore.onBloockResult(212,
							mBloock.getMac(),"(2\u4ee3)decryption failure");
					break;
				}
				if (data[2] == (byte) 0xB2) {
					// 开关锁失败
					if (mBloock.getStateInit() == 0) {
						// 说明解锁失败
						mCore.printw("Unlock failure.");
						mCore.onBloockResult(208,
								mBloock.getMac(),"Unlock failure.");
						break;
					}
					mCore.printw("Lock failure.");
					mCore.onBloockResult(207,
							mBloock.getMac(),"Lock failure.");
				}
			}

			break;
		// State frame: the operation counts as finished even when the frame is invalid, and either
		// way the session is closed after 100 ms.
		case (short) 0xAAD3:
			// 锁的状态信息
			mIsFinishOperate = true;
			if (data.length == 8 && validCheck == data[data.length - 1]) {
				mCore.printd("Receive lock state");

				String count = null;
				// Bytes 2-3 hold the counter, bytes 4-5 the success count and byte 6 the failure
				// count. All-ones values (0xFFFF, 0xFF) are stored as 0.
				int countInt = DataConversionUtils.wordToInt(data[2],
						data[3]);
				if (countInt != 0xFFFF) {
					count = String.valueOf(countInt);
				}else {
					count = "0";
				}
				String successfulTimes = null;
				int successfulTimesInt = DataConversionUtils.wordToInt(
						data[4], data[5]);
				if (successfulTimesInt != 0xFFFF) {
					successfulTimes = String.valueOf(successfulTimesInt);
				}else {
					successfulTimes = "0";
				}
				String failureTimes = null;
				// Masking with 0xFF reads the byte as 0 to 255, so the all-ones test compares
				// against 255 and not -1.
				int failureTimesInt = data[6] & 0xFF;
				if (failureTimesInt != 0xFF) { 
					failureTimes = String.valueOf(failureTimesInt);
				}else {
					failureTimes = "0";
				}
				// 保存数据
				mBloock.setCountLock(Integer.valueOf(count));
				mBloock.setSuccessfulTimes(Integer
						.valueOf(successfulTimes));
				mBloock.setFailureTimes(Integer
						.valueOf(failureTimes));
				mCore.printd("onBloockSuccess " + mBloock);
				mCore.onBloockSuccess(mBloock);
				// 发送ACK
				sendReplyStateData((byte) 0xAA);

			} else {
				mCore.printw("check XOR is wrong.");
				mCore.onBloockResult(206,
						mBloock.getMac(),"2\u4ee3\u84dd\u5d36\u72b6\u6001\u4fe1\u606f\u7684xor\u9519\u8bef");
				// 发送NACK
				sendReplyStateData((byte) 0xAB);
			}
			// Closing is deferred so that the ACK or NACK write just issued is sent before the
			// link goes down.
			mHandler.sendEmptyMessageDelayed(MSG_OPERATE_COMPLETED, DURATION_DELAY_MSG);
			break;
		default:
			break;
		}
	}

	/**
	 * 发送施封/解封指令,两者发送的内容相同
	 */
	public void sendLockOrUnlockData() {
		// Builds the 16-byte plaintext operate frame: 0xAAB1, 4-byte Unix seconds, 3-byte
		// longitude and latitude scaled by 10000, 3-byte user id, then the checksum. It also
		// copies these values into mBloock, so the success report carries them.
		mCore.printi("sendLockOrUnlockData");
		// Values are rounded to the nearest unit of 1/10000. For example, 113.77224 becomes
		// 1137722 (0x115C3A).
		byte[] bufLon = DataConversionUtils.intToByteArray(
				(int) Math.round(mCore.getLon() * 10000.0), 3);// 3个字节
		byte[] bufLat = DataConversionUtils.intToByteArray(
				(int) Math.round(mCore.getLat() * 10000.0), 3);// 3个字节
		byte[] bufUser = DataConversionUtils.intToByteArray(mCore.getUserId(),
				3);// 3个字节
		// A single timestamp feeds both the frame's seconds field and the model's time text, so
		// the two match.
		long time = System.currentTimeMillis();
		mBloock.setLon(mCore.getLon());
		mBloock.setLat(mCore.getLat());
		mBloock.setUserId(mCore.getUserId());
		mBloock.setTime(DateUtils.formatDateYYYYMMDDHHMMSS(time));
		mCore.printi("time " + mBloock.getTime() + " duration " + (int)(time/1000));
		// Big-endian: 0xAAB1 goes out as bytes 0xAA then 0xB1, matching how dealCommunicateDataV2
		// reads its opcodes.
		byte[] data = ByteBuffer.allocate(15)
				.order(ByteOrder.BIG_ENDIAN)
				.putShort((short) 0xAAB1).putInt((int)(time/1000))
				.put(bufLon).put(bufLat).put(bufUser).array();
		// The checksum over the 15 bytes is appended as byte 16, the same rule the parser uses on
		// incoming frames.
		byte xorValue = SerialVerifyUtils.getXORValue(
				(byte) 1, data);

		byte[] dataXor = ByteBuffer.allocate(data.length + 1).put(data)
				.put(xorValue).array();

		printBytesWithHex(dataXor);

		writeCharacteristicOperate(dataXor);
	}

	public void sendReplyOperateData(byte operate) {
		// Sends the plaintext 4-byte answer to a result frame: 0xAA 0xB2, then 0xAA (ACK) or 0xAB
		// (NACK), then the checksum. ByteBuffer is big-endian by default.
		mCore.printi("sendReplyOperateData");
		ByteBuffer byteBuffer = ByteBuffer.allocate(3)
				.putShort((short) 0xAAB2).put(operate);
		byte xorValue = SerialVerifyUtils.getXORValue(
				(byte) 1, byteBuffer.array());
		byte[] dataXor = ByteBuffer.allocate(3 + 1)
				.put(byteBuffer.array()).put(xorValue).array();
		writeCharacteristicReply(dataXor);
	}
	
	public void sendReplyStateData(byte operate) {
		// Same layout as sendReplyOperateData, but tagged 0xAAB3 to answer a state frame.
		mCore.printi("sendReplyStateData");
		ByteBuffer byteBuffer = ByteBuffer.allocate(3)
				.putShort((short) 0xAAB3).put(operate);
		byte xorValue = SerialVerifyUtils.getXORValue(
				(byte) 1, byteBuffer.array());
		byte[] dataXor = ByteBuffer.allocate(3 + 1)
				.put(byteBuffer.array()).put(xorValue).array();

		writeCharacteristicReply(dataXor);
	}
	
	// 加密后写入
	private void writeCharacteristicOperate(byte[] data) {
		// Encrypts the frame with AESUtils.encryptHexV2 and writes it to the data characteristic.
		// A failure reports 205 without disconnecting, so the watchdog ends the session.
		mCore.printi("writeCharacteristicOperate.");
		if (mBluetoothGatt == null) {
			mCore.printw("BluetoothAdapter not initialized");
			mCore.onBloockResult(209, "",
					"\u8c03\u7528writeCharacteristicOperate\u65f6gatt\u4e3a\u7a7a");
			return;
		}
		try {
			// 加密
			byte[] authEnrypt = null;
			authEnrypt = AESUtils.getInstance().encryptHexV2(data);
			printBytesWithHex(authEnrypt);
			// 保存指令
			setCommandStr(data);
			// The command log receives the plaintext frame, not the encrypted bytes that are
			// written.
			BluetoothGattCharacteristic characteristic = mBluetoothGatt
					.getService(
							UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"))
					.getCharacteristic(
							UUID.fromString("66136d41-7535-9501-6570-636e53d18d77"));
			characteristic.setValue(authEnrypt);
			mBluetoothGatt.writeCharacteristic(characteristic);
		} catch (Exception e) {
			mCore.printw(e.toString());
			mCore.onBloockResult(205);
		}
	}
	//非加密
	private void writeCharacteristicReply(byte[] data) {
		// Writes the frame as it is, without encryption, to the same data characteristic and logs
		// it. Exceptions are handled as in writeCharacteristicOperate.
		mCore.printi("writeCharacteristicReply.");
		if (mBluetoothGatt == null) {
			mCore.printw("BluetoothAdapter not initialized");
			mCore.onBloockResult(209, "",
					"\u8c03\u7528writeCharacteristicReply\u65f6gatt\u4e3a\u7a7a");
			return;
		}
		try {
			byte[] authEnrypt = null;
			authEnrypt = data;
			printBytesWithHex(authEnrypt);
			// 保存指令
			setCommandStr(authEnrypt);
			BluetoothGattCharacteristic characteristic = mBluetoothGatt
					.getService(
							UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"))
					.getCharacteristic(
							UUID.fromString("66136d41-7535-9501-6570-636e53d18d77"));
			characteristic.setValue(authEnrypt);
			mBluetoothGatt.writeCharacteristic(characteristic);
		} catch (Exception e) {
			mCore.printw(e.toString());
			mCore.onBloockResult(205);
		}
	}

	/**
	 * 按照index排序
	 */
	class SortByIndex implements Comparator {

		/**
		 * Orders query reply frames by their chunk index at offset 16. Bytes are compared as
		 * signed values, so indices from 128 up would sort before 0.
		 */
		@Override
		public int compare(Object o1, Object o2) {
			byte[] s1 = (byte[]) o1;
			byte[] s2 = (byte[]) o2;
			if (s1[16] > s2[16]) {
				return 1;
			} else {
				return -1;
			}
		}

	}

}
