package backend;

import java.net.BindException;

/** Starts the server stand-in (stubs/backend) once for the tests that need it, on the app's ports. */
public final class BackendStandIn {
    private BackendStandIn() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty("backend.started") != null) {
            return;
        }
        try {
            Backend.main(new String[]{"stubs/backend/data.json"});
        } catch (BindException alreadyRunning) {
            // the start (start.sh) or an earlier sandbox has it running
        }
        System.setProperty("backend.started", "true");
    }
}
