// Plain stand-in for the JPush client SDK (not served by any registry; the push service itself is not rebuilt): told the outcome of setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
