// Stand-in for China Telecom's one-key sign-in SDK CtAuth (not served as a jar): it never opens an auth page, so there is none to finish.
package cn.com.chinatelecom.account.sdk;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void finishAuthActivity() {
    }
}
