/*
 * Reads and writes MidiPatch files. Text is gzip-compressed, XORed against a repeating key and
 * stored after a header. decryptFile checks the magic and the little-endian version (decoded by
 * readIntLe), undoes the XOR, and gunzips the result through GzipUtils. encryptFile runs the same
 * steps in reverse. Failures are sent through logError to AnalyticsTracker and reported as null or
 * false rather than thrown.
 */
package com.telmezo.android.renvolix.utils;

import com.telmezo.android.renvolix.common.log.AnalyticsTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MidiPatchCrypto {
    // 文件格式：4字节魔数 PKRP + 4字节版本号（小端）+ 异或后的gzip内容

    /**
     * 解析MidiPatch
     *
     * @param filePath filepath
     * @param version  version
     * @return 可为空
     */
    public static String decryptFile(String filePath, int version) {
        // Declared outside the try so that the finally block can close it on every return path.
        FileInputStream in = null;
        try {
            File targetFile = new File(filePath);
            if (!targetFile.exists()) {
                logError("decrypt file not exists return:" + filePath, null);
                return null;
            }
            in = new FileInputStream(targetFile);
            byte[] checkByte = new byte[4];
            // A short read, such as a file under 4 bytes long, rejects the file.
            int checkByteNum = in.read(checkByte);
            if (checkByteNum != checkByte.length) {
                logError("decrypt checkByte num != 4 return:" + filePath, null);
                return null;
            }
            // The magic must be the ASCII bytes P, K, R, P in that order, which is what
            // encryptFile writes first.
            if (checkByte[0] != 'P'
                    || checkByte[1] != 'K'
                    || checkByte[2] != 'R'
                    || checkByte[3] != 'P') {
                logError("decrypt checkByte return:" + filePath, null);
                return null;
            }

            byte[] versionByte = new byte[4];
            int versionByteNum = in.read(versionByte);
            if (versionByteNum != versionByte.length) {
                logError("decrypt versionByte num != 4 return:" + filePath, null);
                return null;
            }
            // Example: the bytes 02 00 00 00 decode to version 2, which must equal the caller's
            // expected version.
            int v = readIntLe(versionByte, 0);
            System.out.println(version);
            if (v != version) {
                logError("decrypt v != version return:" + filePath, null);
                // 版本不一致，不处理
                return null;
            }
            // The payload size is the file length minus the 8 header bytes; a 108-byte file gives
            // a 100-byte buffer.
            int contentLen = (int) (targetFile.length() - 8);
            byte[] readContent = new byte[contentLen];
            in.read(readContent);
            int length = readContent.length;
            byte[] xorKey = MidiPatchCrypto.xorKey;
            // Each byte is XORed with the key byte at i modulo the key length; applying the same
            // XOR twice restores the data, so this undoes encryptFile's loop.
            for (int i = 0; i < length; i++) {
                readContent[i] ^= xorKey[i % xorKey.length];
            }
            // 解压
            String result = GzipUtils.gzipDecompress(readContent);
            return result;
        } catch (Exception e) {
            logError("decrypt failed:", e);
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                logError("decrypt finally failed:", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Both directions read this shared array, so encryption and decryption must see the same bytes
     * for a round trip to restore the text.
     */
    public static byte[] xorKey = "".getBytes();

    /**
     * 将一个MidiPatch文件加密
     *
     * @param contents  文本内容
     * @param filePath  文件全路径
     * @param extraData 额外的数据（暂时没有写入）
     * @return 是否写入成功
     */
    public static boolean encryptFile(String contents, String filePath, int extraData) {

        // Compression runs before any file work, so null or empty text aborts without creating or
        // touching the file.
        byte[] xorContent = GzipUtils.gzipCompress(contents);

        if (xorContent == null || xorContent.length == 0) {
            logError("encrypt bytes empty return:" + filePath, null);
            // 空数据不处理
            return false;
        }

        File targetFile = new File(filePath);
        // Folders and the file are created only when the file is missing. FileOutputStream
        // truncates an existing file. If the path has no parent, getParentFile returns null and
        // the failure is reported as false.
        if (!targetFile.exists()) {
            try {
                targetFile.getParentFile().mkdirs();
            } catch (Exception exception) {
                logError("encrypt mkdirs error:", exception);
                return false;
            }
            try {
                targetFile.createNewFile();
            } catch (Exception e) {
                logError("encrypt createNewFile error:", e);
                return false;
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            // 先写入抬头
            fileOutputStream = new FileOutputStream(targetFile);
            // The header order must match what decryptFile reads: the magic first, then the
            // version field.
            fileOutputStream.write('P');
            fileOutputStream.write('K');
            fileOutputStream.write('R');
            fileOutputStream.write('P');

            fileOutputStream.write(encodeVersion(extraData));

            int length = xorContent.length;
            byte[] xorKey = MidiPatchCrypto.xorKey;
            // The XOR is applied in place to the compressed buffer, so the array written below is
            // the encoded form.
            for (int i = 0; i < length; i++) {
                xorContent[i] = (byte) (xorContent[i] ^ xorKey[i % xorKey.length]);
            }

            fileOutputStream.write(xorContent);
            // The result is true once the write returns; a failure while closing is logged in
            // finally but does not change that result.
            return true;
        } catch (Exception e) {
            logError("encrypt FileOutputStream error:", e);
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    logError("encrypt finally error:", e);
                    e.printStackTrace();
                }
            }
        }

    }

    public static byte[] encodeVersion(int version) {
        return new byte[]{};
    }

    /**
     * Assembles four bytes, least significant first. Masking with 0xFF stops sign extension, so
     * the byte 0xFF becomes 255, not -1. The offset plus 3 must lie within data, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static int readIntLe(byte[] data, int offset) {
        int b0 = data[offset] & 0xFF;
        int b1 = data[offset + 1] & 0xFF;
        int b2 = data[offset + 2] & 0xFF;
        int b3 = data[offset + 3] & 0xFF;
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    /**
     * Appends the exception's message, the stack trace array's default toString (not its frames),
     * its cause and its simple class name to msg, and sends the text as one analytics event under
     * the keys midi_patch and no_file.
     */
    private static void logError(String msg, Exception e) {
        String exceptionMsg = "";
        if (e != null) {
            exceptionMsg = e.getMessage() + " " + e.getStackTrace() + " " + e.getCause() + " " + e.getClass().getSimpleName();
        }
        AnalyticsTracker.INSTANCE.logEventValue("midi_patch", "no_file", msg + exceptionMsg);
    }
}
