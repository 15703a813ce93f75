/*
 * Reads an image list and a start position from the launching Intent, shows each image as a
 * ViewPager page, and keeps the title as "current of total". The delete button asks for
 * confirmation, then removes the current page's item from the same list the pager reads and
 * refreshes the pager. Deleting the last remaining item leaves the screen. Every exit passes
 * through onBackPressed, which sets the result to the remaining list, so the caller always
 * receives the list after any deletions.
 */
package com.melmevia.peer.widget.imagePicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevia.peer.R;

import java.util.ArrayList;

/**
 * Pages through "extra_image_items" from "selected_image_position"; "删除" drops the shown one.
 * Leaving returns 1005 with the remaining "extra_image_items".
 */
public class ImagePreviewDelActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The single list read by the pager adapter, the title and the result; deletions change it in
     * place.
     */
    private ArrayList<ImageItem> images;
    private ViewPager viewPager;
    private TextView tvDes;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // The extra must be present and must be an ArrayList of ImageItem, because getCount and
        // the title both read images directly.
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        tvDes = findViewById(R.id.tv_des);
        // The shared preview layout is reused: its confirm button is hidden and its delete button
        // is shown.
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        findViewById(R.id.btn_del).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_del).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's view itself as its key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView, which destroyItem removes again; no view is
                // reused.
                ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this, images.get(position).path, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page after a
                // delete. Without it, the removed picture's page would stay on screen.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0), false);
        // Called directly because onPageSelected does not fire when the start position is already
        // the current item, as with position 0.
        updateTitle();
    }

    private void updateTitle() {
        // Example: on the third of five pictures, the arguments are 3 and 5.
        tvDes.setText(getString(R.string.ip_preview_image_count, viewPager.getCurrentItem() + 1, images.size()));
    }

    @Override
    public void onClick(View v) {
        // The delete button is the only other view given this listener, so every other click is
        // treated as a delete.
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
            return;
        }
        new AlertDialog.Builder(this).setMessage("要删除这张照片吗？").setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes by the current index. Example: deleting index 2 of 5 leaves 4
                        // items, and index 2 now shows what used to be the fourth.
                        images.remove(viewPager.getCurrentItem());
                        // Deleting the only picture leaves the screen at once, with an empty list
                        // as the result.
                        if (images.isEmpty()) {
                            onBackPressed();
                        } else {
                            viewPager.getAdapter().notifyDataSetChanged();
                            updateTitle();
                        }
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Both the back button and system back land here, and both return RESULT_CODE_BACK with
        // the possibly shortened list.
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images));
        super.onBackPressed();
    }
}
