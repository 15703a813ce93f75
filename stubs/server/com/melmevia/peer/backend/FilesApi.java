package com.melmevia.peer.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** files/ of the backend stand-in: uploads kept in the Store and served back by Backend at the returned absolute URL. */
class FilesApi {

    static void register(Backend b) {
        b.on("files/upload", r -> Backend.obj("pic_url", save(r, "upload/")));
        b.on("files/upload_vox", r -> Backend.obj("voice_url", save(r, "voice/")));
    }

    /** Stores the Base64 file_contents (a "data:...;base64," prefix allowed) or the first file part. */
    private static String save(Backend.Req r, String dir) throws Backend.Fail {
        byte[] bytes;
        if (!r.files.isEmpty()) {
            bytes = r.files.get(0);
        } else {
            String text = r.need("file_contents", "请选择文件");
            try {
                bytes = Base64.getMimeDecoder().decode(text.substring(text.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw new Backend.Fail("文件格式错误");
            }
        }
        if (bytes.length == 0) {
            throw new Backend.Fail("文件为空");
        }
        String[] kind = kind(bytes);
        Store.StoredFile f = new Store.StoredFile();
        f.bytes = bytes;
        f.type = kind[1];
        String path = dir + r.store.newId() + "." + kind[0];
        r.store.files.put(path, f);
        r.message("上传成功");
        return r.backend.url() + path;
    }

    /** Extension and content type from the file's first bytes. */
    private static String[] kind(byte[] b) {
        String head = new String(b, 0, Math.min(12, b.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) return new String[]{"png", "image/png"};
        if (head.startsWith("\u00ff\u00d8")) return new String[]{"jpg", "image/jpeg"};
        if (head.startsWith("GIF8")) return new String[]{"gif", "image/gif"};
        if (head.startsWith("RIFF") && head.endsWith("WEBP")) return new String[]{"webp", "image/webp"};
        if (head.startsWith("#!AMR")) return new String[]{"amr", "audio/amr"};
        if (head.startsWith("RIFF")) return new String[]{"wav", "audio/wav"};
        if (head.startsWith("ID3") || (b[0] & 0xff) == 0xff) return new String[]{"mp3", "audio/mpeg"};
        if (head.length() >= 8 && head.startsWith("ftyp", 4)) return new String[]{"m4a", "audio/mp4"};
        return new String[]{"bin", "application/octet-stream"};
    }

    /** Splits a multipart/form-data body into form fields and file parts. */
    static void parseMultipart(byte[] body, String contentType, Backend.Req r) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                r.files.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name.find()) {
                r.form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
