/*
 * Reads variable-length integers from media input through an 8-byte scratch buffer and adds the
 * number of bytes consumed to position; accept reports that running count to an indexed listener.
 */
package app.media;

public final class VarIntExtractor implements ValueConsumer {
    public final Object buffer;
    public int position;

    public VarIntExtractor() {
        this.buffer = new ByteReader(8);
    }

    public VarIntExtractor(EventTarget buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public final long readVarInt(MediaInput input) {
        ((DefaultMediaInput)input).readFully(((ByteReader) this.buffer).data, 0, 1, false);
        int firstByte = ((ByteReader)this.buffer).data[0] & 0xFF;
        // A zero first byte has no length marker, so Long.MIN_VALUE is returned and position stays
        // unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        } else {
            // the position of the first set bit gives the number of extra bytes
            int length = 0;
            int mask = 128;

            long value;
            // Counts the zero bits before the first set bit. For a first byte of 0x40 there is one
            // such bit, so length is 1 and mask ends at 0x40.
            for(; (firstByte & mask) == 0; ++length) {
                mask >>= 1;
            }

            // Clears the marker bit and keeps the rest as the top bits. For the bytes 0x40 0x05,
            // this gives 0, then (0 << 8) + 5 = 5, and position grows by 2.
            value = firstByte & ~mask;
            ((DefaultMediaInput)input).readFully(((ByteReader)this.buffer).data, 1, length, false);

            for(int index = 0; index < length; ++index) {
                ByteReader buffer = (ByteReader) this.buffer;
                value = (value << 8) + (buffer.data[index + 1] & 255);
            }

            this.position += length + 1;
            return value;
        }
    }

    @Override
    public final void accept(Object listener) {
        ((IndexedListener) listener).onIndex(this.position);
    }
}
