/*
 * Abstract base for every media source. Each instance gets an id that is unique for the process,
 * taken from a synchronized counter. Each instance also keeps two lists: the encoders attached to
 * it and the ids of its sinks. The encoder list is locked on itself for add and remove. Subclasses
 * supply the start, stop and destroy behavior.
 */
package com.ixnefen.transcoder.source;

import androidx.annotation.CallSuper;

import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.sink.EncoderSink;
import com.ixnefen.transcoder.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaSource {

    public interface FrameSink {
        /**
         * Notify sink status change.
         *
         * @param status The status
         */
        void onStatus(int status);

        /**
         * Send media frame data.
         */
        void onFrame(byte[] data, int length, long timeUs, long timeDts, boolean isKeyFrame);
    }

    /**
     * Shared by all sources and changed only inside allocId, so the first source created gets id 1
     * and the next gets 2.
     */
    private static int sIdCounter;

    protected final List<MediaEncoder> mEncoders = new ArrayList<>();

    /**
     * Holds sink ids rather than sink objects, so addSink and removeSink match sinks by their id.
     */
    protected final List<Integer> mSinks = new ArrayList<>();

    protected final int mType;

    protected final int mMode;

    protected final int mId;

    protected final TranscoderConfigV2.SourceFormat mSourceFormat;

    public MediaSource(int mode, int type, TranscoderConfigV2.SourceFormat sourceFormat) {
        mType = type;
        mMode = mode;
        mSourceFormat = sourceFormat;
        mId = allocId();
    }

    /**
     * Synchronized on the class, so two sources built on different threads never receive the same
     * id.
     */
    private static synchronized int allocId() {
        return ++sIdCounter;
    }

    public int getType() {
        return mType;
    }

    public int getMode() {
        return mMode;
    }

    public int getId() {
        return mId;
    }

    /**
     * Must call {@link #removeSink} to release reference.
     */
    public void addSink(EncoderSink sink) {
        mSinks.add(sink.getSinkId());
    }

    public void removeSink(EncoderSink sink) {
        // The position is looked up first because remove with an int argument removes by index.
        // With a duplicate id, only the first copy is removed. The sink must have been added
        // earlier: otherwise indexOf gives -1, and remove(-1) throws.
        final int idx = mSinks.indexOf(sink.getSinkId());
        mSinks.remove(idx);
    }

    /**
     * An overriding subclass must call this, or the encoder never enters mEncoders.
     */
    @CallSuper
    public void addEncoder(MediaEncoder encoder) {
        synchronized (mEncoders) {
            mEncoders.add(encoder);
        }
    }

    public boolean removeEncoder(MediaEncoder encoder) {
        synchronized (mEncoders) {
            mEncoders.remove(encoder);
        }
        return false;
    }

    public TranscoderConfigV2.SourceFormat getSourceFormat() {
        return mSourceFormat;
    }

    public abstract int start();

    public abstract void stop();

    public abstract void destroy();

    @Override
    public String toString() {
        // Mode and type print as LogUtil names, so mode 1 with type 2 shows as NORMAL and AUDIO.
        return "MediaSource{" +
                "mMode=" + LogUtil.tcsMode(mMode) +
                ", mType=" + LogUtil.mediaType(mType) +
                ", mId=" + mId +
                '}';
    }
}
