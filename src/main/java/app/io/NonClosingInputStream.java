package app.io;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Lets a shared stream go to code that closes it while the wrapped stream stays open.
 */
public class NonClosingInputStream extends FilterInputStream {

    /**
     * Constructs an input stream using the original input.
     *
     * @param in the original used to read data from.
     */
    public NonClosingInputStream(InputStream in) {
        super(in);
    }

    /**
     * Never closes the underlying stream.
     */
    @Override
    public void close() {
    }

}
