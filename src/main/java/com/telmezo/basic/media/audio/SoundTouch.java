/*
 * Wraps a native sound_touch instance: the constructor creates it through newInstance and keeps
 * its handle, and the setters change tempo, pitch in semitones and speed on that handle.
 * processBuffer runs samples through it with the channel count fixed at construction. close
 * deletes the instance and zeroes the handle, so no call should follow it.
 */
package com.telmezo.basic.media.audio;

public final class SoundTouch {

    /**
     * Returned by newInstance and passed to every native call; 0 after close.
     */
    private long handle  = 0l;
    private int sampleRate = 44100;
    private int channel = 2;

    static{
        System.loadLibrary("sound_touch");
    }

    public SoundTouch(int sampleRate, int chanels){
        handle = newInstance(sampleRate, chanels);
        this.sampleRate = sampleRate;
        this.channel = chanels;
    }

    public void close(){
        deleteInstance(handle);
        handle = 0l;
    }

    public void setTempo(float tempo){setTempo(handle, tempo);}

    public void setPitchSemiTones(float pitch){setPitchSemiTones(handle, pitch);}

    public void setSpeed(float speed){setSpeed(handle, speed);}


    /**
     * Passes the channel count stored at construction, not a per-call value.
     */
    public int processBuffer(byte[] input ,int sampleNum,byte[] output) {
        return processBuffer(handle , channel , input, sampleNum, output);
    }



    private static final native long newInstance(int sampleRate, int channels);
    private final native void deleteInstance(long handle);
    private final native void setSpeed(long handle, float speedRatio);
    private final native void setTempo(long handler, float tempoRatio);
    private final native void setPitchSemiTones(long handler, float pitch);
    private final native int processBuffer(long handle, int channel, byte[] in, int sampleNum, byte[] out);
    public static final native String getErrorString();
    public static final native String getVersionString();
}
