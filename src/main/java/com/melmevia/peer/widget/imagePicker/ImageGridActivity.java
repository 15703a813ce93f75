/*
 * Lists every picture in MediaStore, newest first, in a three-column grid, optionally led by a
 * camera cell, and returns the chosen paths as ImageItems. In single mode a tap picks the picture,
 * going through ImageCropActivity first when ImagePicker.isCrop is true. In multi mode, taps
 * toggle entries in selected up to the select limit, and the OK button returns them. A photo from
 * takePicture comes back through onActivityResult and takes the same pick path; launched with
 * EXTRA_TAKE, the screen opens the camera at once and closes when the camera or crop is left.
 */
package com.melmevia.peer.widget.imagePicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevia.peer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the device (MediaStore) or the camera (extra "TAKE" opens it at once), as
 * ImagePicker is set up. Single mode returns the tapped picture, cropped first when crop is on;
 * multi mode returns the checked ones on "完成". Result: 1004 with "extra_result_items".
 */
public class ImageGridActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes for the camera and crop screens, told apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_CROP = 1002;

    private ImagePicker imagePicker;
    /**
     * Every picture path found by loadImages; the grid shows these after the camera cell.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Chosen items, matched by path through indexOf; this list is what the result returns.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    /**
     * Where the camera writes its photo. It is saved across recreation so the result can still be
     * found if the activity is rebuilt while the camera runs.
     */
    private File takeImageFile;
    private Button btnOk;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_des)).setText(R.string.ip_all_images);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        // Only multi mode needs the OK button; single mode returns on the first tap.
        btnOk.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GridAdapter();
        recycler.setAdapter(adapter);
        loadImages();
        updateOk();
        // On recreation the camera is not started again; only the pending photo's file is
        // restored.
        if (savedInstanceState != null) {
            takeImageFile = (File) savedInstanceState.getSerializable("takeImageFile");
        } else if (getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false)) {
            takePicture();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("takeImageFile", takeImageFile);
    }

    private void loadImages() {
        // Only the DATA column (the file path) is read, sorted by DATE_ADDED descending so the
        // newest pictures come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows without a path are skipped.
            if (path != null) {
                images.add(new ImageItem(path));
            }
        }
        cursor.close();
    }

    private void takePicture() {
        // Photos go to a melmevia folder on external storage, with the current time in the file
        // name.
        File dir = new File(Environment.getExternalStorageDirectory(), "melmevia");
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", takeImageFile)
                : Uri.fromFile(takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to and read the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting the intent with no app to handle it would throw, so the user gets a toast
        // instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void pick(ImageItem item) {
        // Cropping happens only in single mode; the crop result returns through onActivityResult
        // with REQUEST_CROP.
        if (imagePicker.isCrop()) {
            startActivityForResult(new Intent(this, ImageCropActivity.class).putExtra(ImageCropActivity.EXTRA_PATH, item.path), REQUEST_CROP);
            return;
        }
        // Single mode replaces any earlier choice; multi mode appends to the checked items.
        if (!imagePicker.isMultiMode()) {
            selected.clear();
        }
        selected.add(item);
        finishWithResult();
    }

    private void finishWithResult() {
        // The result code is ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK, and the list
        // goes in as a Serializable extra.
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
        finish();
    }

    /**
     * Linear search by path, so the same picture is found even through a different ImageItem
     * object; returns -1 when absent.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateOk() {
        // Disabled with nothing checked; otherwise the label shows the count and the limit, for
        // example 3 of 9.
        btnOk.setEnabled(!selected.isEmpty());
        btnOk.setText(selected.isEmpty() ? getString(R.string.ip_complete)
                : getString(R.string.ip_select_complete, selected.size(), imagePicker.getSelectLimit()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                finishWithResult();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whether the screen was opened just to take a photo.
        boolean take = getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // A camera photo goes through pick like a tapped picture, so in single mode with crop
            // on it is cropped too.
            pick(new ImageItem(takeImageFile.getAbsolutePath()));
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // The same replace-or-append rule as pick, with the cropped file's path in place of
            // the original.
            if (!imagePicker.isMultiMode()) {
                selected.clear();
            }
            selected.add(new ImageItem(data.getStringExtra(ImageCropActivity.EXTRA_PATH)));
            finishWithResult();
        } else if (take) {
            // the camera (or the crop of its photo) was left: nothing to pick from here
            finish();
        }
    }

    /**
     * When showCamera is on, position 0 is the camera cell and picture positions are shifted by
     * offset().
     */
    class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int offset() {
            return imagePicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the camera cell and 1 is a picture.
            return position < offset() ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return images.size() + offset();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 0 ? R.layout.adapter_camera_item : R.layout.adapter_image_list_item, parent, false);
            // A plain holder; child views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
                return;
            }
            // Example: with the camera cell shown, position 1 is images[0].
            final ImageItem item = images.get(position - offset());
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, (ImageView) holder.itemView.findViewById(R.id.iv_thumb));
            // The checked state is worked out from selected on every bind, so recycled views show
            // the right state.
            boolean checked = indexOf(item.path) >= 0;
            holder.itemView.findViewById(R.id.mask).setVisibility(checked ? View.VISIBLE : View.GONE);
            holder.itemView.findViewById(R.id.checkView).setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            ((CheckBox) holder.itemView.findViewById(R.id.cb_check)).setChecked(checked);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single mode picks at once and keeps no check state.
                    if (!imagePicker.isMultiMode()) {
                        pick(item);
                        return;
                    }
                    int index = indexOf(item.path);
                    if (index >= 0) {
                        selected.remove(index);
                    } else if (selected.size() >= imagePicker.getSelectLimit()) {
                        Toast.makeText(ImageGridActivity.this, getString(R.string.ip_select_limit, imagePicker.getSelectLimit()), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        selected.add(item);
                    }
                    // Rebinds only this cell to show the new check state, then refreshes the OK
                    // button.
                    notifyItemChanged(holder.getAdapterPosition());
                    updateOk();
                }
            });
        }
    }
}
