// Stand-in for the Bluetooth devices near the phone (no devices here): reads the session's setting, the JSON file that the system
// property brivaren.devices names (stubs/devices/devices.json), and puts its locks where the app's code finds them (TT and BWL500
// locks in the FastBle stand-in, second-generation locks in the platform's LE scanner and GATT) and its printers among the paired devices.
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.clj.fastble.BleManager;
import com.clj.fastble.StandInDevice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Devices {
    private static final Map<String, Lock> locks = new LinkedHashMap<>();

    private Devices() {
    }

    /** The devices of the setting that the system property brivaren.devices names (none without it). */
    public static void install() throws IOException, JSONException {
        String file = System.getProperty("brivaren.devices");
        if (file != null) {
            install(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        }
    }

    /**
     * The devices of a setting: {"locks": [{"kind": "tt" | "bwl500" | "bloock", "name", "address", "key": 32 hex digits
     * (AES key; for a BWL500 the 16 bytes the server signs for it), "code": a BWL500's unlock code (4 hex digits), "open": false}],
     * "printers": [{"name", "address"}], "printed": the file the printers print to (else the start's output)}.
     */
    public static void install(String setting) throws IOException, JSONException {
        JSONObject s = new JSONObject(setting);
        locks.clear();
        List<StandInDevice> fastBle = new ArrayList<>();
        JSONArray l = s.optJSONArray("locks");
        for (int i = 0; l != null && i < l.length(); i++) {
            JSONObject o = l.getJSONObject(i);
            String name = o.getString("name");
            String address = o.getString("address");
            byte[] key = hex(o.optString("key", "00000000000000000000000000000000"));
            boolean open = o.optBoolean("open");
            switch (o.getString("kind")) {
                case "tt":
                    TTLock tt = new TTLock(name, address, key, open);
                    fastBle.add(tt.device);
                    locks.put(name, tt);
                    break;
                case "bwl500":
                    Bwl500Lock bwl = new Bwl500Lock(name, address, key, Integer.parseInt(o.optString("code", "0000"), 16), open);
                    fastBle.add(bwl.device);
                    locks.put(name, bwl);
                    break;
                case "bloock":
                    locks.put(name, new BloockLock(name, address, key, open));
                    break;
                default:
                    throw new JSONException("unknown lock kind " + o.getString("kind"));
            }
        }
        BleManager.setStandInDevices(fastBle);
        JSONArray p = s.optJSONArray("printers");
        if (p != null && p.length() > 0) {
            Set<BluetoothDevice> paired = new HashSet<>();
            for (int i = 0; i < p.length(); i++) {
                BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(p.getJSONObject(i).getString("address"));
                shadowOf(printer).setName(p.getJSONObject(i).getString("name"));
                shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
                paired.add(printer);
            }
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(paired);
            Printer.start(s.has("printed") ? s.getString("printed") : null);
        }
    }

    /** The lock of the setting with that name. */
    public static Lock lock(String name) {
        return locks.get(name);
    }

    private static byte[] hex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
