package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts only bytes returned by read. count is a public field that callers can read or write
 * directly.
 */
public class CountingInputStream extends FilterInputStream {

    /**
     * Number of bytes read so far.
     */
    public long count;

    /**
     * Wraps another input stream, counting the number of bytes read.
     *
     * @param in the input stream to be wrapped
     */
    public CountingInputStream(final InputStream in) {
        super(in);
    }

    /**
     * See the general contract of the <code>read</code>
     * method of <code>FilterInputStream</code>.
     *
     * @return the next byte of data, or <code>-1</code> if the end of this
     * stream is reached.
     * @throws IOException if an I/O error occurs.
     * @see FilterInputStream#in
     */
    @Override
    public int read() throws IOException {
        final int r = in.read();
        // The -1 returned at end of stream must not change count.
        if (r >= 0) {
            count++;
        }
        return r;
    }

    /**
     * See the general contract of the <code>read</code>
     * method of <code>FilterInputStream</code>.
     *
     * @param b the buffer into which the data is read.
     * @return the total number of bytes read into the buffer, or
     * <code>-1</code> if there is no more data because the end of
     * the stream has been reached.
     * @throws IOException         if an I/O error occurs.
     * @throws NullPointerException if {@code b} is {@code null}.
     * @see FilterInputStream#in
     */
    @Override
    public int read(final byte[] b) throws IOException {
        // Goes through the three-argument read, so bytes are counted exactly once.
        return read(b, 0, b.length);
    }

    /**
     * See the general contract of the <code>read</code>
     * method of <code>FilterInputStream</code>.
     *
     * @param b   the buffer into which the data is read.
     * @param off The start offset in the destination array
     *            {@code b}
     * @param len the maximum number of bytes read.
     * @return the total number of bytes read into the buffer, or
     * <code>-1</code> if there is no more data because the end of
     * the stream has been reached.
     * @throws IOException         if an I/O error occurs.
     * @throws NullPointerException if {@code b} is {@code null}.
     * @see FilterInputStream#in
     */
    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        // A zero-length request returns 0 without touching the wrapped stream, even at end of
        // stream.
        if (len == 0) {
            return 0;
        }
        final int r = in.read(b, off, len);
        if (r >= 0) {
            count += r;
        }
        return r;
    }
}
