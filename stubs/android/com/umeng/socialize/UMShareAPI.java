// Plain stand-in for the Umeng social sign-in SDK (not served by any registry; sign-in services are not rebuilt):
// no platform app is asked; signing in with a platform hands back an open id made once per platform on this install
// and kept in shared preferences, so the same account comes back each time.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private final SharedPreferences preferences;

    private UMShareAPI(Context context) {
        preferences = context.getSharedPreferences("umeng_auth", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context.getApplicationContext());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String uid = preferences.getString(platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(platform.name(), uid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        // Called before getPlatformInfo returns and never with a failure; the Umeng SDK answers
        // later, after the platform's sign-in screen.
        listener.onComplete(platform, data);
    }
}
