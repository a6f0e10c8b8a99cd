/*
 * Holds static file helpers: creating directories, checking existence and size, copying streams
 * and files, saving bitmaps as PNG, and reading assets. The largest method cuts a time range out
 * of a raw PCM file, assumed to be 44.1 kHz 16-bit stereo, into a temp file next to it. It can
 * optionally copy that cut back over the source through copyFile, which in turn uses copyStream.
 * Errors are mostly printed or reported through the return value rather than thrown.
 */
package app.executor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class FileUtils2 {

    /**
     * Ensure that a directory with the specified path exists.
     */
    public static boolean createDirectory(String directoryPath) {
        // A null or empty path returns false; a path that already exists returns true even when it
        // is a regular file.
        if (!TextUtils.isEmpty(directoryPath)) {
            File directory = new File(directoryPath);
            if (!directory.exists()) {
                return directory.mkdirs();
            }
            return true;
        }
        return false;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean isFileNonEmpty(String path) {
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    /**
     * The stream opened here is closed by copyStream, whose try-with-resources closes the
     * BufferedInputStream wrapped around it.
     */
    public static void copyFile(File fromFile, File toFile) throws IOException {
        InputStream inputStream = new FileInputStream(fromFile);
        copyStream(inputStream, toFile);
    }

    public static void copyStream(InputStream inputStream, File toFile) throws IOException {
        if (inputStream == null) return;

        // The destination is deleted first so it is fully replaced; a null stream returns before
        // this, leaving any existing file untouched.
        if (toFile.exists()) toFile.delete();

        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream); BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(toFile))) {
            int numBytesRead = 0;
            byte[] data = new byte[10 * 1024];
            while ((numBytesRead = bufferedInputStream.read(data)) != -1) {
                fos.write(data, 0, numBytesRead);
            }
            fos.flush();
        }
    }

    public static Boolean deleteFile(File file) {
        // Returns false for directories and missing paths without trying to delete them.
        return file.isFile() && file.exists() && file.delete();
    }

    public static String getParentPath(String filePath) {
        // Only '/' is treated as a separator: "a/b/c.pcm" gives "a/b", and a name with no slash
        // gives "".
        int index = filePath.lastIndexOf("/");
        if (index != -1) {
            return filePath.substring(0, index);
        }
        return "";
    }

    public static String readAssetAsString(Context context, String filePath) throws IOException {
        try (InputStream in = context.getAssets().open(filePath)) {
            // The buffer is sized from available() and filled by a single read, then decoded with
            // the platform default charset.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            return new String(buffer);
        }
    }

    /**
     * Any exception, including one from compress or close, is swallowed and reported only as
     * false.
     */
    public static boolean saveBitmapAsPng(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /** extractAudioSegment under the name the save flow calls it by. */
    public static String slicePcm(String pcmFilePath, long startPosMs, long endPosMs, boolean writeBackToFullAudioFile, String prefix) {
        return extractAudioSegment(pcmFilePath, startPosMs, endPosMs, writeBackToFullAudioFile, prefix);
    }

    public static String extractAudioSegment(String pcmFilePath, long startPosMs, long endPosMs, boolean writeBackToFullAudioFile, String prefix) {
        File fullFile = new File(pcmFilePath);
        RandomAccessFile randomAccessFile = null;
        FileOutputStream targetFileOut = null;
        File targetFile = null;
        try {
            //每秒字节数 = 采样率 * 通道数 * (位深度 / 8)
            int bytesPerSec = 44100 * 2 * 2;

            // 根据音频时间求起始位置的长度
            long startByteLength = bytesPerSec * startPosMs / 1000;
            // For example, startPosMs 3 gives 176400 * 3 / 1000 = 529, which rounds down to 528, a
            // whole number of frames.
            startByteLength = startByteLength - (startByteLength % 4);//保证跟帧的倍数对齐

            long endByteLength = 0;
            // endByteLength stays 0 when the end is not positive or not after the start, so
            // segmentLength becomes zero or negative and the rest of the file is copied.
            if (endPosMs > 0 && endPosMs > startPosMs) {
                endByteLength = bytesPerSec * endPosMs / 1000;
                endByteLength = endByteLength - (endByteLength % 4);
            }

            randomAccessFile = new RandomAccessFile(pcmFilePath, "r");
            randomAccessFile.seek(startByteLength);
            // The temp file sits beside the source, and the prefix keeps concurrent slices from
            // overwriting each other.
            targetFile = new File(fullFile.getParentFile().getAbsolutePath() + "/" + prefix + "temp_file.pcm");
            targetFileOut = new FileOutputStream(targetFile);
            //写入数据
            byte[] buffer = new byte[10 * 1024];
            int index = 0;
            int temp = 0;
            // Number of bytes to copy from the start position; not positive means copy to the end
            long segmentLength = endByteLength - startByteLength;
            while (-1 != (index = randomAccessFile.read(buffer))) {
                if (segmentLength > 0) {
                    // temp counts the bytes read since the seek. Whole chunks are written while
                    // they fit, a chunk that crosses the end is cut to segmentLength - temp, and
                    // the next read then breaks. For example, with segmentLength 25000, the chunks
                    // written are 10240, 10240 and 4520.
                    if (temp <= segmentLength && temp + index <= segmentLength) {
                        targetFileOut.write(buffer, 0, index);
                    } else {
                        if (temp > segmentLength || temp + index <= segmentLength) {
                            break;
                        }
                        targetFileOut.write(buffer, 0, (int) (segmentLength - temp));
                    }
                    temp += index;
                    continue;
                }
                targetFileOut.write(buffer, 0, index);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Setting targetFile to null here, or when the close fails, makes the method return ""
            // and skips the write-back.
            targetFile = null;
        } finally {
            try {
                if (targetFileOut != null) {
                    targetFileOut.flush();
                    targetFileOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                targetFile = null;
            }

            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (writeBackToFullAudioFile && targetFile != null) {
                try {
                    // This overwrites the source with only the slice and leaves the temp file in
                    // place; a failed copy is only printed and the temp path is still returned.
                    copyFile(targetFile, fullFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty string means the temp file was never set up or could not be fully written.
        return targetFile != null ? targetFile.getAbsolutePath() : "";
    }
}
