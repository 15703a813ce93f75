/*
 * Helpers for signing and uploading requests. They build the sorted name=value text that a
 * signature is made from, hash text with MD5 into lower-case hex, and read a whole file as Base64.
 */
package com.melmevia.peer.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;

public class StringUtils {

    /**
     * The text a request is signed with: "name=value" pairs sorted by name, joined by "&".
     */
    public static String getSing(List<NameValuePair> values) {
        // Sorts a copy, so the caller's list keeps its order.
        List<NameValuePair> sorted = new ArrayList<>(values);
        Collections.sort(sorted, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair a, NameValuePair b) {
                // String.compareTo orders by UTF-16 code units, so upper case sorts before lower
                // case ("Z" before "a"). Duplicate names both stay, in their given order, because
                // the sort is stable.
                return a.getName().compareTo(b.getName());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : sorted) {
            // "&" goes only between pairs: b=2, a=1 gives "a=1&b=2", and an empty list gives "".
            // Values are not URL-encoded.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pair.getName()).append('=').append(pair.getValue());
        }
        return sb.toString();
    }

    /** lower-case hex MD5 of the UTF-8 bytes */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so that every byte prints as two hex
                // digits; for example, -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception gives "" instead of a hash.
            return "";
        }
    }

    /** the file's bytes as Base64 text */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        // The buffer is sized from file.length(), and the cast to int limits this to files under 2
        // GB.
        byte[] buffer = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            // read may return fewer bytes than asked for, so this loops until the buffer is full
            // or the stream ends.
            while (off < buffer.length) {
                int n = in.read(buffer, off, buffer.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        }
        // NO_WRAP keeps the Base64 text on one line, without line breaks.
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
