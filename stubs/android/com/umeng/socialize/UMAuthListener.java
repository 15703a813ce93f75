// Plain stand-in for the Umeng social sign-in SDK (not served by any registry; sign-in services are not rebuilt):
// receives what a platform hands back when the user signs in with it; "uid" holds the open id.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    /**
     * Umeng's listener also has onStart, onError and onCancel, and its onComplete takes an int
     * action too.
     */
    void onComplete(SHARE_MEDIA platform, Map<String, String> data);
}
