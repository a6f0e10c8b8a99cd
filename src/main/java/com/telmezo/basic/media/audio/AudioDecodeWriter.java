/*
 * Decodes one source audio file into a raw file through an AudioDecoder, acting as that decoder's
 * listener so each decoded chunk is appended to the output stream on the decoder's thread. One
 * shared instance holds the current job. start() tears down any job in progress and skips decoding
 * when the destination already exists; otherwise it clears the raw cache folder, opens the output
 * and starts the decoder. Completion arrives through onDecodeComplete, which ends the job and
 * keeps the finished file, whereas stop() during a job deletes the partial file. Static helpers
 * build and check raw file paths under a fixed external-storage folder.
 */
package com.telmezo.basic.media.audio;

import android.os.Environment;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioDecodeWriter implements AudioDecoder.AudioDecodeListener {

    private AudioDecoder mDecoder;

    private FileOutputStream mOutputStream;

    /**
     * True from start() until stop() or completion; deleteUnfinishedFile reads it to tell a
     * partial file from a finished one.
     */
    private boolean mRunning = false;

    private String mSourcePath;

    private String mDestPath;

    private DecodeWriterListener mListener;

    public interface DecodeWriterListener {

        void onProgress(int decodedSize, int totalSize);

        void onComplete();
    }

    private long tick;


    public static AudioDecodeWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        public static AudioDecodeWriter INSTANCE = new AudioDecodeWriter();
    }


    /**
     * Synchronized with stop() so a new job cannot interleave with teardown of the previous one;
     * the IOException comes from opening the output stream.
     */
    public synchronized void start(String sourcePath, String destPath, DecodeWriterListener listener)
            throws IOException {
        if (mRunning) {
            stop();
        }

        mRunning = true;
        this.mSourcePath = sourcePath;
        this.mDestPath = destPath;
        this.mListener = listener;

        // An existing destination counts as already decoded, so the listener hears onComplete at
        // once and no decoder is created.
        if (checkDecodeFileAndDeleteUnused(mDestPath)) {
            mRunning = false;
            if (listener != null) {
                listener.onComplete();          //if already prepared
            }
            return;
        }

        File destFile = new File(mDestPath);
        if (destFile.exists()) {
            destFile.delete();
        }

        // Append mode still starts from an empty file, because any old file was deleted just
        // above.
        mOutputStream = new FileOutputStream(mDestPath, true);

        mDecoder = new AudioDecoder();
        mDecoder.setAudioDecodeListener(this);
        mDecoder.init(mSourcePath);
        mDecoder.start();

        tick = System.currentTimeMillis();
        Log.d("AudioDecode", "decode start");
    }

    public synchronized void stop() {
        if (mDecoder != null) {
            mDecoder.stop();
            mDecoder.release();
            mDecoder = null;
        }
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs before mRunning is cleared, so a job stopped midway loses its partial output;
        // completion clears mRunning first, so that file survives.
        deleteUnfinishedFile();
        mRunning = false;

    }

    public synchronized boolean running() {
        return mRunning;
    }

    public synchronized boolean isFileReady(String srcPath) {
        return !running() && rawMusicExists(srcPath);
    }

    private void deleteUnfinishedFile() {
        if (!mRunning) {
            return;
        }
        if (TextUtils.isEmpty(mDestPath)) {
            return;
        }

        File dstFile = new File(mDestPath);
        if (dstFile.exists()) {
            dstFile.delete();
        }
    }

    /**
     * Returns true only when rawPath exists; otherwise every file in the raw cache folder is
     * deleted before returning false.
     */
    private boolean checkDecodeFileAndDeleteUnused(String rawPath) {
        File rawFile = new File(rawPath);
        if (rawFile.exists()) {
            return true;
        } else {
            File cacheDir = new File(getAndCreateRawMusicAbsoluteDir());
            if (cacheDir.exists()) {
                for (File file : cacheDir.listFiles()) {
                    file.delete();
                }
            }
        }
        return false;
    }

    @WorkerThread
    @Override
    public void onDecoded(byte[] data, int length) {
        try {
            // Runs on the decoder's thread and writes the whole array; AudioDecoder passes a
            // length equal to data.length.
            mOutputStream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write ends the job while mRunning is still true, so the partial file is
            // deleted.
            stop();
        }
    }

    @WorkerThread
    @Override
    public void onProgress(int decodedSize, int totalSize) {
        if (mListener != null) {
            mListener.onProgress(decodedSize, totalSize);
        }
    }

    @WorkerThread
    @Override
    public void onDecodeComplete() {
        // Cleared before stop() so that deleteUnfinishedFile keeps the completed file.
        mRunning = false;
        stop();
        if (mListener != null) {
            mListener.onComplete();
        }
    }


    /**
     * Raw music path of source music **
     */

    public static String getRawMusicAbsolutePath(String srcMusicPath) {
        // Returns null for a directory or a missing file; for "/music/song.mp3" the result is the
        // raw folder plus "/song.mp3.raw", so sources with the same file name in different folders
        // map to one raw path.
        File file = new File(srcMusicPath);
        if (file.isDirectory() || !file.exists()) {
            return null;
        }

        String fileName = file.getName();
        return getAndCreateRawMusicAbsoluteDir() + File.separator + fileName + ".raw";
    }

    public static String getAndCreateRawMusicAbsoluteDir() {
        // Creates the folder on each call if it is missing, so callers can write into the returned
        // path directly.
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        String rawDir = storage + File.separator + "DokiDokiLive" + File.separator + "raw";
        File rawFile = new File(rawDir);
        if (!rawFile.exists()) {
            rawFile.mkdirs();
        }
        return rawDir;
    }

    public static boolean rawMusicExists(String rawPath) {
        return new File(rawPath).exists();
    }
}
