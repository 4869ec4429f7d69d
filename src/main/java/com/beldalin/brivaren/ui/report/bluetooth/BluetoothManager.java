package com.beldalin.brivaren.ui.report.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serial-port (SPP) link to a Bluetooth receipt printer, as client (ConnectServer) or as server
 * (ListenAsServer and Accept). Text goes out GB2312-encoded with ESC/POS commands; received bytes
 * are posted to the handler as status lines.
 */
public class BluetoothManager {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String SERVICE_NAME = "BluetoothPrint";
    private static final String PRINTER_PASSWORD = "0000";

    private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothServerSocket mServerSocket;
    private BluetoothSocket mSocket;
    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private String mServerAddress;
    private Handler mHandler;
    private Thread mReceiveThread;

    /**
     * PIN set automatically when a printer asks to pair.
     */
    public static String GetPrinterPassword() {
        return PRINTER_PASSWORD;
    }

    public void SetHandler(Handler handler) {
        mHandler = handler;
    }

    public void setServerAddress(String address) {
        mServerAddress = address;
    }

    public void ListenAsServer() throws IOException {
        mServerSocket = mAdapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SPP_UUID);
    }

    /**
     * Blocks until a client connects to the socket opened by ListenAsServer.
     */
    public void Accept() throws IOException {
        if (mServerSocket == null) {
            throw new IOException("server socket not open");
        }
        mSocket = mServerSocket.accept();
        openStreams();
    }

    /**
     * Blocks until the printer at the address given by setServerAddress accepts the connection.
     */
    public void ConnectServer() throws IOException {
        if (mServerAddress == null || !BluetoothAdapter.checkBluetoothAddress(mServerAddress)) {
            throw new IOException("bad address: " + mServerAddress);
        }
        BluetoothDevice device = mAdapter.getRemoteDevice(mServerAddress);
        mAdapter.cancelDiscovery();
        mSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            mSocket.connect();
        } catch (IOException e) {
            closeSocket();
            throw e;
        }
        openStreams();
    }

    /**
     * Reads what the other side sends on a new thread and posts each chunk to the handler.
     */
    public void StartReceive() {
        if (mInputStream == null) {
            return;
        }
        final InputStream in = mInputStream;
        mReceiveThread = new Thread() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (mHandler != null && len > 0) {
                            Message msg = new Message();
                            msg.obj = new String(buffer, 0, len, "GB2312");
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (IOException e) {
                    // The socket was closed.
                }
            }
        };
        mReceiveThread.start();
    }

    /**
     * Sends the text and a line feed, so the printer prints what is buffered.
     */
    public void PrintData(String data) throws IOException {
        OutputStream out = getOutputStream();
        if (data != null) {
            out.write(data.getBytes("GB2312"));
        }
        out.write(0x0A);
        out.flush();
    }

    /**
     * ESC ! n: font (bit 0) and double height / double width (bits 4 and 5).
     */
    public void SetPrintModel(int font, int size) throws IOException {
        int n = (font & 0x01) | ((size & 0x03) << 4);
        sendCommand(new byte[]{0x1B, 0x21, (byte) n});
    }

    /**
     * ESC V n: 0 prints upright, 1 rotates 90 degrees clockwise.
     */
    public void SetPrintRotate(int rotate) throws IOException {
        sendCommand(new byte[]{0x1B, 0x56, (byte) rotate});
    }

    /**
     * GS B n: 1 prints white on black, 0 back to normal.
     */
    public void SetWhiteModel(int white) throws IOException {
        sendCommand(new byte[]{0x1D, 0x42, (byte) white});
    }

    public void shutdownServer() throws IOException {
        closeSocket();
        if (mServerSocket != null) {
            BluetoothServerSocket serverSocket = mServerSocket;
            mServerSocket = null;
            serverSocket.close();
        }
    }

    public void shutdownClient() {
        closeSocket();
    }

    private void sendCommand(byte[] command) throws IOException {
        OutputStream out = getOutputStream();
        out.write(command);
        out.flush();
    }

    private OutputStream getOutputStream() throws IOException {
        if (mOutputStream == null) {
            throw new IOException("not connected");
        }
        return mOutputStream;
    }

    private void openStreams() throws IOException {
        mInputStream = mSocket.getInputStream();
        mOutputStream = mSocket.getOutputStream();
    }

    private void closeSocket() {
        mInputStream = null;
        mOutputStream = null;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSocket = null;
        }
        if (mReceiveThread != null) {
            mReceiveThread.interrupt();
            mReceiveThread = null;
        }
    }
}
