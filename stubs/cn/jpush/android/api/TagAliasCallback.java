// Stand-in for JPush's TagAliasCallback (not served as a jar).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
