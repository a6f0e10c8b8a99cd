package app.io;

public final class ByteArrays {


    /**
     * Reads some bytes as a long value. Less significant bytes are read first.
     * In other words, the byte at offset + 0 is at the bit position of 0 to 7 and
     * the byte at offset + (count - 1) is in the bit position of (8 * (count - 1)) to 8 * count.
     *
     * @param bytes  Array of bytes to read the number from.
     * @param offset Offset of the byte to read first.
     * @param count  The number of bytes to read. Must be at most 8.
     * @return The read number as long value.
     * @throws IllegalArgumentException The <code>count</code> parameter is above 8.
     */
    public static long readLong(byte[] bytes, int offset, int count) {
        if (count > 8) {
            throw new IllegalArgumentException("Can't read more than eight bytes into a long value");
        }
        long l = 0;
        for (int i = 0; i < count; i++) {
            // The 0xffL mask stops negative bytes from sign-extending. For example, {0x01, 0x02}
            // with count 2 gives 0x0201. A count of 0 or less returns 0.
            l |= (bytes[offset + i] & 0xffL) << (8 * i);
        }
        return l;
    }

    /**
     * Writes a long value to an array of bytes, less significant bytes first.
     *
     * @param b     Array of bytes to write the number to.
     * @param value Long value to write to the array.
     * @param off   Offset in the array.
     * @param count Number of bytes to write.
     */
    public static void writeLong(byte[] b, long value, int off, int count) {
        for (int i = 0; i < count; i++) {
            b[off + i] = (byte) (value & 0xffL);
            // This is an arithmetic shift: bytes past the eighth are 0x00 for non-negative values
            // and 0xFF for negative ones.
            value >>= 8;
        }
    }
}
