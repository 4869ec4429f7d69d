package com.beldalin.brivaren.ui.me;

import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.data.model.login.UserModel;
import com.beldalin.brivaren.ui.Screens;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Test plumbing for the screens behind 我的 and 共享中心: a signed-in user, and the requests the server stand-in logged. */
public final class Signed {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    private Signed() {
    }

    /** Standard output, also kept for requested(): the stand-in logs each request it receives there. */
    private static final class Log extends PrintStream {
        Log(PrintStream out) {
            super(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    synchronized (LOG) {
                        LOG.write(b);
                    }
                }
            }, true);
        }
    }

    /** After the privacy agreement, the demo user signed in as the login screen does it (setModelUser with its answer), with these privileges. */
    public static void in(String privileges) throws Exception {
        if (!(System.out instanceof Log)) System.setOut(new Log(System.out));
        synchronized (LOG) {
            LOG.reset();
        }
        Screens.agreed();
        YunApplication.getInstance().getCore().setModelUser(UserModel.createByJson(new JSONObject(
                "{userName:'Demo User',userId:'10001',userCode:'demo',webGisUserId:'20001',pWebGisUserId:0,corpId:'30001',"
                        + "corpName:'Demo Cold Chain Co.',orgId:1,orgName:'Demo Fleet',token:'demo-token-0001',secret:'demo-secret-0001',"
                        + "passwordLevel:2,userPrivileage:" + privileges + "}")));
    }

    /** The stand-in's log line of the last request since sign-in to this path of the app's server ("GET host/path params ..."), or null. */
    public static String requested(String path) {
        String[] lines;
        synchronized (LOG) {
            lines = new String(LOG.toByteArray(), StandardCharsets.UTF_8).split("\n");
        }
        for (int i = lines.length - 1; i >= 0; i--) {
            if (lines[i].contains("msapp.cloudfleet.example" + path + " ")) return lines[i];
        }
        return null;
    }
}
