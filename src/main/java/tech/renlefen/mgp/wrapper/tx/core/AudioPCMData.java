/*
 * Carries one chunk of captured PCM audio: a buffer and a length field.
 */
package tech.renlefen.mgp.wrapper.tx.core;

import java.nio.ByteBuffer;

public class AudioPCMData {
    public int dataLength;
    public ByteBuffer data;
}
