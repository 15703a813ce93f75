package com.melmevia.peer.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide's annotation processor generate GlideApp (with its GlideRequests/GlideRequest API)
 * in this package.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
