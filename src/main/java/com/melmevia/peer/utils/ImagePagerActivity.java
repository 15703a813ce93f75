/*
 * Builds a swipeable pager from the URL list and start index carried in its Intent, and keeps an
 * "n/total" indicator in step with it. Each page is an ImageDetailFragment that a
 * FragmentStatePagerAdapter creates on demand. The indicator is set once for the start page and
 * then again on every page change.
 */
package com.melmevia.peer.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.melmevia.peer.R;

import java.util.List;

/**
 * Full-screen picture pager opened by LookPictureUtils.priviewPhoto: swipe through the pictures,
 * with "n/total" below.
 */
public class ImagePagerActivity extends AppCompatActivity {
    /**
     * Intent extra keys that LookPictureUtils fills: a String ArrayList of URLs, and the int index
     * to open on.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail_pager);
        // The Intent must carry EXTRA_IMAGE_URLS, because the adapter and the indicator both read
        // this list directly.
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        final TextView indicator = findViewById(R.id.indicator);
        ViewPager pager = findViewById(R.id.pager);
        // A state adapter keeps fragments only for pages near the current one and saves the rest
        // as state, which suits a long picture list.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(getString(R.string.viewpager_indicator, position + 1, urls.size()));
            }
        });
        // The indicator is set by hand because onPageSelected does not fire when the start index
        // is already the current item (index 0). Positions are 0-based, so index 2 of 5 URLs shows
        // "3/5".
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        pager.setCurrentItem(index);
        indicator.setText(getString(R.string.viewpager_indicator, index + 1, urls.size()));
    }
}
