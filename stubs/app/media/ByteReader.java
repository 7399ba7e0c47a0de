package app.media;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Stands in for ExoPlayer's ParsableByteArray: bytes read from a position up to a limit, by whole
 * lines or into the data array.
 */
final class ByteReader {
    byte[] data;
    int position;
    private int limit;

    ByteReader() {
        this.data = new byte[0];
    }

    ByteReader(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    void setPosition(int position) {
        if (position < 0 || position > this.limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + this.limit);
        }
        this.position = position;
    }

    /** The next line without its \n, \r or \r\n ending; null at the limit. */
    String readLine(Charset charset) {
        if (this.position == this.limit) {
            return null;
        }
        int end = this.position;
        while (end < this.limit && this.data[end] != '\n' && this.data[end] != '\r') {
            end++;
        }
        // Unlike ExoPlayer's ParsableByteArray, this stub never skips a leading UTF-8 byte order
        // mark before decoding the line.
        String line = new String(Arrays.copyOfRange(this.data, this.position, end), charset);
        this.position = end;
        if (this.position < this.limit && this.data[this.position] == '\r') {
            this.position++;
        }
        if (this.position < this.limit && this.data[this.position] == '\n') {
            this.position++;
        }
        return line;
    }
}
