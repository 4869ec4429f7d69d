// Stand-in for a Bluetooth receipt printer (no device here): paired with the phone, it takes the app's serial (SPP) link, which
// Robolectric gives as one socket for every device, and prints what is written as a printer would: GB2312 text line by line,
// ESC/POS commands (ESC or GS, a letter, a value) dropped; the lines go to the file the setting names, or to the start's output.
package devices;

import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

final class Printer extends Thread {
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static Printer running;

    private volatile PrintStream paper;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();
    private int skip;

    private Printer() {
        super("printer stand-in");
        setDaemon(true);
    }

    /** Starts the printer once; its lines go to the file (appended), or to the start's output when there is none. */
    static synchronized void start(String file) throws IOException {
        if (running == null) {
            running = new Printer();
            running.start();
        }
        running.paper = file == null ? System.out : new PrintStream(new FileOutputStream(file, true), true, "UTF-8");
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        while (true) {
            try {
                BluetoothSocket socket = ReflectionHelpers.getStaticField(ShadowBluetoothDevice.class, "bluetoothSocket");
                ShadowBluetoothSocket link = socket == null ? null : Shadow.extract(socket);
                int n = link == null ? 0 : link.getOutputStreamSink().available();
                if (n > 0) {
                    n = link.getOutputStreamSink().read(buffer, 0, Math.min(n, buffer.length));
                    for (int i = 0; i < n; i++) {
                        print(buffer[i]);
                    }
                } else if (link != null && "CLOSED".equals(String.valueOf((Object) ReflectionHelpers.getField(link, "state")))) {
                    // the app hung up: the next connection gets a new socket
                    ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
                } else {
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException | RuntimeException e) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                    return;
                }
            }
        }
    }

    private void print(byte b) {
        if (skip > 0) {
            skip--;
        } else if (b == 0x1B || b == 0x1D) {
            skip = 2;
        } else if (b == 0x0A) {
            paper.println("printer| " + new String(line.toByteArray(), GB2312));
            line.reset();
        } else if (b != 0x0D) {
            line.write(b);
        }
    }
}
