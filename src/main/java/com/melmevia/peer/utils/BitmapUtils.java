/*
 * Helpers that turn a bitmap or a file into single-line Base64 text, plus a plain file decode. The
 * bitmap path re-encodes the picture as JPEG first, while the file path encodes the bytes exactly
 * as stored.
 */
package com.melmevia.peer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Bitmap and file helpers for uploads: files/upload takes the picture as Base64 text.
 */
public class BitmapUtils {

    /** JPEG bytes of the bitmap as Base64 text, or null when there is no bitmap. */
    public static String getImageBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 re-encodes lossily, so the text carries the JPEG, not the bitmap's source
        // bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the text on one line, with no line breaks inserted.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Decodes a picture file; null when it cannot be read. */
    public static Bitmap getDiskBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The file's bytes as Base64 text, or null when it cannot be read. */
    public static String fileToBase64(File file) {
        // The buffer is sized once from the file's length; a file that cannot be opened ends in
        // the catch and returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than asked, so the loop keeps reading until the
            // buffer is full.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // End of stream before the buffer is full stops the loop, and the unfilled tail
                // stays as zero bytes.
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
