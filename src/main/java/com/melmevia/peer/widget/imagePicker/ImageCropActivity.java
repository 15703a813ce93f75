/*
 * Decodes the picture named by the incoming EXTRA_PATH at a reduced size and hands it to a
 * CropImageView set up from ImagePicker's style and frame size. On OK, the crop is scaled to
 * ImagePicker's output size and written as a JPEG in the cache directory, and the new file's path
 * goes back under the same EXTRA_PATH key with RESULT_OK. Back, a failed save or an unreadable
 * picture end the screen without setting a result.
 */
package com.melmevia.peer.widget.imagePicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melmevia.peer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at EXTRA_PATH with ImagePicker's frame and output size; returns RESULT_OK
 * with the cropped JPEG's path under EXTRA_PATH.
 */
public class ImageCropActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_PATH = "path";

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_des)).setText(R.string.ip_photo_crop);
        ImagePicker imagePicker = ImagePicker.getInstance();
        cropImageView = findViewById(R.id.cv_crop_image);
        // The frame settings are applied before the bitmap. CropImageView.reset does nothing until
        // setImageBitmap supplies a picture, so the frame is built once the picture is set.
        cropImageView.setFocusStyle(imagePicker.getStyle());
        cropImageView.setFocusWidth(imagePicker.getFocusWidth());
        cropImageView.setFocusHeight(imagePicker.getFocusHeight());

        String path = getIntent().getStringExtra(EXTRA_PATH);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's dimensions into outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int max = Math.max(dm.widthPixels, dm.heightPixels);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved longer side would still reach the screen's
        // longer side. Example: a 4000 px picture on a 1920 px screen: 4000/2 = 2000 ≥ 1920 gives
        // 2, then 4000/4 = 1000 stops, so the bitmap is 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null for a missing or undecodable file.
        if (bitmap == null) {
            Toast.makeText(this, "图片无法读取", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            Bitmap out = cropImageView.getCropBitmap(imagePicker.getOutPutX(), imagePicker.getOutPutY());
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                // The result is set only after compress has written the file; on IOException no
                // result is set and the caller sees a cancel.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getAbsolutePath()));
            } catch (IOException e) {
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Every button ends the screen; back reaches here with no result set.
        finish();
    }
}
