package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * A stream that reads bits.
 */
public class BitReader implements Closeable {

    public final CountingInputStream input;
    public long bitBuffer = 0;
    public int bitCount = 0;

    public final ByteOrder byteOrder;
    /**
     * MASKS[i] has the low i bits set. MASKS[0] is 0, MASKS[3] is 7, and MASKS[63] is
     * Long.MAX_VALUE.
     */
    public static final long[] MASKS = new long[64];

    static {
        for (int i = 1; i <= 63; i++) {
            MASKS[i] = (MASKS[i - 1] << 1) + 1;
        }
    }

    /**
     * Creates a new bit reader over the given stream.
     *
     * @param in        stream from which the bits are read
     * @param byteOrder order in which the bits are taken from each byte
     */
    public BitReader(final InputStream in, final ByteOrder byteOrder) {
        this.input = new CountingInputStream(in);
        this.byteOrder = byteOrder;
    }

    /**
     * Reads the given number of bits.
     *
     * @param count the number of bits to read (0 to 63).
     * @return the bits read; 0 if <code>count</code> is zero, or -1 if
     * the specified bit count cannot be read.
     * @throws IllegalArgumentException if count is negative or greater than 63.
     * @throws IOException              if an I/O error occurs
     */
    public long readBits(final int count) throws IOException {
        if (count < 0 || count > 63) {
            throw new IllegalArgumentException("count must not be negative or greater than 63");
        }

        boolean eof = false;
        // Whole bytes are added only while bitCount is at most 56, so the buffer never holds more
        // than 64 bits.
        while (bitCount < count && bitCount < 57) {
            final long nextByte = input.read();
            if (nextByte < 0) {
                eof = true;
                break;
            }

            // Little endian puts each new byte above the buffered bits, so the lowest bits come
            // out first. Otherwise new bytes enter at the bottom and the highest come out first.
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                bitBuffer |= nextByte << bitCount;
            } else {
                bitBuffer <<= Byte.SIZE;
                bitBuffer |= nextByte;
            }
            bitCount += Byte.SIZE;
        }

        // -1 is returned, but bytes already loaded stay in the buffer.
        if (eof) {
            return -1;
        }

        if (bitCount < count) {
            // the buffer cannot hold all requested bits: take the rest from one more byte
            final int bitsToAddCount = count - bitCount;
            // Reached only with bitCount 57 to 62 and count above it, so 1 to 6 bits come from the
            // next byte. For example, bitCount 60 and count 63 take 3 bits and keep 5.
            final int bitsToKeepCount = Byte.SIZE - bitsToAddCount;
            final long nextByte = input.read();
            if (nextByte < 0) {
                // nextByte is -1 here, the end-of-stream result.
                return nextByte;
            }

            long bitsToAdd;

            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                bitsToAdd = nextByte & MASKS[bitsToAddCount];
                bitBuffer |= bitsToAdd << bitCount;
                bitsToAdd = nextByte >>> bitsToAddCount & MASKS[bitsToKeepCount];
            } else {
                bitBuffer <<= bitsToAddCount;
                bitsToAdd = nextByte >>> bitsToKeepCount & MASKS[bitsToAddCount];

                bitBuffer |= bitsToAdd;
                bitsToAdd = nextByte & MASKS[bitsToKeepCount];
            }

            long bitsOut = bitBuffer & MASKS[count];
            bitBuffer = bitsToAdd;
            bitCount = bitsToKeepCount;
            return bitsOut;
        } else {
            return readBitsFromBuffer(count);
        }
    }

    /**
     * count must not exceed bitCount, and nothing checks this. In big endian, consumed bits stay
     * above bitCount, where the shift and mask ignore them.
     */
    public final long readBitsFromBuffer(int count) {
        long bitsOut;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            bitsOut = bitBuffer & MASKS[count];
            bitBuffer >>>= count;
        } else {
            bitsOut = (bitBuffer >> (bitCount - count)) & MASKS[count];
        }
        bitCount -= count;

        return bitsOut;
    }

    /**
     * Closes the underlying InputStream.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        input.close();
    }
}
