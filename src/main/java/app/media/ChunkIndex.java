/*
 * Abstracts an indexed set of chunks: a count, a time per index, and a chunk list looked up by a
 * long value.
 */
package app.media;

import java.util.List;

public interface ChunkIndex {

    int getCount();

    long getTimeUs(int i);

    List getChunks(long l);

}
