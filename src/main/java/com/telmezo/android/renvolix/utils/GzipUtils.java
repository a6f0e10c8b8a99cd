/*
 * Converts between strings and gzip-compressed byte arrays in memory, encoding text as UTF-8 when
 * compressing. Both methods return null for null or empty input. They print I/O errors instead of
 * throwing them, so callers get whatever bytes were produced before a failure.
 */
package com.telmezo.android.renvolix.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static byte[] gzipCompress(String contents) {
        if (contents == null || contents.length() == 0) {
            return null;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        GZIPOutputStream gos;
        try {
            gos = new GZIPOutputStream(stream);
            gos.write(contents.getBytes("utf-8"));
            // Closing the gzip stream writes its trailer; reading the byte buffer before this
            // would give an incomplete gzip stream.
            gos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }

    public static String gzipDecompress(byte[] contents) {
        String result = null;

        if (contents == null || contents.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(contents);
        GZIPInputStream gunzip = null;
        try {
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 at the end of the stream; a zero-length read writes nothing and the
            // loop continues.
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (gunzip != null) {
                    gunzip.close();
                }
            } catch (IOException e) {
            }
        }

        // Decodes with the platform default charset; after a failure this holds only the bytes
        // decompressed so far, possibly an empty string.
        result = out.toString();

        return result;
    }
}
