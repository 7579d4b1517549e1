/*
 * Any file's bytes are read whole into memory and passed to CoderUtil.encode as they are; nothing
 * decodes them as an image.
 */
package com.talvotia.teacher.Util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * The image file's bytes as Base64 text; an unreadable file gives an empty string.
     */
    public static String bitmapToString(String filePath) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returning early means a partly read file is never encoded.
            return "";
        }
        return CoderUtil.encode(bytes.toByteArray());
    }
}
