/* Stand-in for the JPush SDK (a push service): result of setting alias and tags. */
package cn.jpush.android.api;

import java.util.Set;

/** Receives the result code (0 = success) with the alias and tags that were set. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
