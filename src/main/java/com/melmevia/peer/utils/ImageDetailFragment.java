/*
 * Shows one picture, loaded by Glide from the URL given to newInstance, and hides the loading view
 * once the load ends, whether it succeeded or failed. newInstance keeps the URL in the fragment's
 * arguments, so the URL is still there when the pager recreates the fragment. onCreateView reads
 * it back and starts a request tied to this fragment.
 */
package com.melmevia.peer.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melmevia.peer.R;

/**
 * One page of ImagePagerActivity: the picture, with a spinner until it has loaded.
 */
public class ImageDetailFragment extends Fragment {

    /**
     * Use this rather than the constructor: the URL travels in the arguments Bundle under "url",
     * and onCreateView reads it from there.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        ImageView image = view.findViewById(R.id.image);
        final View loading = view.findViewById(R.id.loading);
        // GlideApp is generated from MyAppGlideModule, and with(this) ties the request to this
        // fragment's lifecycle.
        GlideApp.with(this).load(getArguments().getString("url"))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure too, so a broken URL does not leave it
                        // turning.
                        loading.setVisibility(View.GONE);
                        // Returning false leaves Glide to update the target as usual; the listener
                        // only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(image);
        return view;
    }
}
