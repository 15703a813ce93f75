// Plain stand-in for the Umeng share SDK (not served by any registry; the share platforms are not rebuilt): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA, QZONE
}
