/*
 * Starts ImagePagerActivity with a list of picture URLs and the index to show first.
 */
package com.melmevia.peer.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class LookPictureUtils {

    /** Opens the full-screen picture pager on the given picture. */
    public static void priviewPhoto(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into an ArrayList because the Intent only carries String ArrayLists,
        // so any List works as input.
        intent.putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, new ArrayList<>(urls));
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);
        context.startActivity(intent);
    }
}
