/*
 * Base for an encoder tied to one source that hands its output to a list of EncoderSink objects.
 * Subclasses supply start and pause, while this class keeps the identifying ids and the sink list.
 * Every access to the list here locks on the list itself, so sinks can be added or removed from
 * other threads, and subclasses that iterate the list should hold the same lock.
 */
package com.ixnefen.transcoder.encoder;

import androidx.annotation.CallSuper;

import com.ixnefen.transcoder.Sinks.EncoderSink;
import com.ixnefen.transcoder.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaEncoder {

    protected final int encoderKind;
    protected final int mediaType;
    protected final int id;
    protected final int sourceId;

    protected final List<EncoderSink> sinks = new ArrayList<>();

    public MediaEncoder(int encoderKind, int mediaType, int sourceId, int id) {
        this.encoderKind = encoderKind;
        this.mediaType = mediaType;
        this.id = id;
        this.sourceId = sourceId;
    }

    public abstract void start();

    public abstract void setPaused(boolean paused);

    @CallSuper
    public void clearSinks() {
        synchronized (sinks) {
            sinks.clear();
        }
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getId() {
        return id;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * Add a {@link EncoderSink} to this {@link MediaEncoder}.
     *
     * @param sink the sink to add
     */
    @CallSuper
    public void addSink(EncoderSink sink) {
        // The list is not a set: adding the same sink twice keeps two entries, and removeSink
        // drops only one of them at a time.
        synchronized (sinks) {
            sinks.add(sink);
        }
    }

    /**
     * Remove a {@link EncoderSink} from this {@link MediaEncoder}.
     *
     * @param sink the sink to remove
     * @return whether no sinks are left
     */
    @CallSuper
    public boolean removeSink(EncoderSink sink) {
        synchronized (sinks) {
            // Removing a sink that is not present still reports whether the list is empty. A true
            // result tells the caller the encoder has no consumers left.
            sinks.remove(sink);
            return sinks.isEmpty();
        }
    }

    @Override
    public String toString() {
        String sinksText;
        // Renders the list while holding the lock, then builds the rest of the string outside it.
        synchronized (sinks) {
            sinksText = sinks.toString();
        }
        return "MediaEncoder{" +
                ", mType=" + LogUtil.mediaType(mediaType) +
                ", mId=" + id +
                ", mSourceId=" + sourceId +
                ", mSinks=" + sinksText +
                '}';
    }

    public interface VideoSink {

        void onTexture(long width, long height, int textureId, long pts, long dts, long duration);

        void onBuffer(byte[] data, int imgFormat, long pts, long dts, long duration);
    }

    public interface ByteSink {

        void onData(byte[] buf, int offset, int length, long pts, long dts, long duration);
    }
}
