package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class Streams {

    public static final byte[] BUFFER = new byte[4096];

    /**
     * Fills the given byte array {@code target} with data read from {@code source}.
     *
     * @param source input stream to read from.
     * @param target byte array to write into.
     * @param offset offset into the byte array.
     * @param length number of bytes to read.
     * @return the number of bytes read (may be < length if EOF is reached).
     * @throws IOException               if reading fails.
     * @throws IndexOutOfBoundsException if offset or length are out of range.
     */
    public static int readFully(InputStream source, byte[] target, int offset, int length)
            throws IOException {
        if (length < 0 || offset < 0 || length + offset > target.length) {
            throw new IndexOutOfBoundsException();
        }
        int bytesRead = 0;
        // One read may return fewer bytes than asked, so reading repeats until length is reached
        // or the stream ends. Length 0 returns 0 without reading.
        while (bytesRead != length) {
            int read = source.read(target, offset + bytesRead, length - bytesRead);
            if (read == -1) { // End of stream
                break;
            }
            bytesRead += read;
        }
        return bytesRead;
    }

    /**
     * A null argument is ignored. Only IOException is swallowed; other exceptions propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
