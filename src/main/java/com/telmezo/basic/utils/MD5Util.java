/*
 * Computes MD5 digests of strings, byte arrays, files and streams with
 * java.security.MessageDigest, returning lowercase hex text or raw digest bytes. getFileMD5 and
 * md5(InputStream) read input in 1024-byte chunks. md5(InputStream) reuses updateDigest, which
 * leaves closing the stream to the caller.
 */
package com.telmezo.basic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encryption MD5 Util
 *
 */
public class MD5Util {

    private static final String TAG = "MD5Util";

    private static final int STREAM_BUFFER_LENGTH = 1024;

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (byte aByte : bytes) {
                // Masking with 0xFF turns a negative byte into 0..255 before formatting: -1
                // becomes "ff", and 10 becomes "a", which the padding below turns into "0a".
                String hex = Integer.toHexString(0xFF & aByte);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        }
        // Null or empty input gives null rather than an empty string.
        return null;
    }

    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static String getFileMD5(File file) {
        // A missing file also reports length 0, so missing and empty files both give null without
        // opening anything.
        if (file.length() <= 0) return null;
        MessageDigest digest;
        try {
            digest = getDigest("MD5");
        } catch (Exception e) {
            return null;
        }
        byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
        int len;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, STREAM_BUFFER_LENGTH)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        // Produces 32 lowercase hex characters, the same form md5(byte[]) builds with %02x.
        return bytesToHexString(digest.digest());
    }

    public static String md5(String data) {
        // Encodes with the platform default charset, so the digest of non-ASCII text depends on
        // that setting.
        return md5(data.getBytes());
    }

    /**
     * 返回一个被更新过的指定的摘要值。
     *
     * @param digest 摘要
     * @param input  输入流（忽略关闭）
     * @return 摘要
     * @throws IOException 读取输入流异常
     */
    public static MessageDigest updateDigest(MessageDigest digest, InputStream input)
            throws IOException {
        byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
        int len = input.read(buffer, 0, STREAM_BUFFER_LENGTH);
        // A read of 0 bytes updates with nothing and loops again; only -1 ends the loop.
        while (len > -1) {
            digest.update(buffer, 0, len);
            len = input.read(buffer, 0, STREAM_BUFFER_LENGTH);
        }
        return digest;
    }


    public static String md5(byte[] data) {
        try {
            MessageDigest messageDigest = getDigest("MD5");
            messageDigest.update(data);
            StringBuilder buf = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                buf.append(String.format("%02x", new Integer(b & 0xff)));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对输入流进行MD5摘要（忽略输入流的关闭）
     * @return 摘要数据
     * @throws IOException 读取输入流异常
     */
    public static byte[] md5(InputStream input) throws NoSuchAlgorithmException, IOException {
        // Returns the raw 16 digest bytes, not hex; a read failure propagates as IOException.
        return updateDigest(getDigest("MD5"), input).digest();
    }
}
