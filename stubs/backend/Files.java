/*
 * Stand-in backend: what it serves to GET requests. images/<name>.png is a small plain image
 * whose colour follows the name (or an image the app uploaded); video/<vid>/download is the video's bytes (a fixed-size stand-in
 * file); pages/... is a plain HTML page (articles and games).
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Files {
    static final int VIDEO_SIZE = 64 * 1024;

    /** Images the app has uploaded, by path. */
    static final Map<String, byte[]> uploads = new HashMap<>();

    static byte[] get(String path) throws Exception {
        if (uploads.containsKey(path)) return uploads.get(path);
        if (path.startsWith("images/")) return png(path.hashCode());
        // Served as video/mp4, yet the body is 64 KiB of bytes counting up from the path's hash,
        // not an MP4 file, so a real player cannot decode it.
        if (path.matches("video/[^/]+/download")) {
            byte[] video = new byte[VIDEO_SIZE];
            for (int i = 0; i < video.length; i++) video[i] = (byte) (path.hashCode() + i);
            return video;
        }
        if (path.startsWith("pages/")) {
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h1>" + path + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        throw new NoSuchFieldException(path);
    }

    static String type(String path) {
        return path.startsWith("images/") ? "image/png" : path.startsWith("pages/") ? "text/html; charset=utf-8" : "video/mp4";
    }

    /** A 32×24 PNG of one colour. */
    private static byte[] png(int seed) throws Exception {
        int w = 32, h = 24;
        byte[] rows = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + w * 3) + 1 + x * 3;
                rows[at] = (byte) (0x60 + (seed & 0x7f));
                rows[at + 1] = (byte) (0x60 + ((seed >> 8) & 0x7f));
                rows[at + 2] = (byte) (0x60 + ((seed >> 16) & 0x7f));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buffer = new byte[4096];
        int n = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buffer, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
