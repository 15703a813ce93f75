package com.melmevia.peer.backend;

/** version/ of the backend stand-in: the published app version (Store.publishVersion); link_url serves its APK. */
class VersionApi {

    static void register(Backend b) {
        b.on("version/getandroid", r -> Backend.obj("ver_code", r.store.verCode, "is_must", r.store.verMust ? "1" : "0",
                "link_url", r.store.verApkPath.isEmpty() ? "" : r.backend.url() + r.store.verApkPath,
                "notice", r.store.verNotice));
    }
}
