package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.EOFException;
import java.io.UncheckedIOException;
import java.util.Objects;

/*
 * Stand-ins for ExoPlayer's extractor input, listeners of an index, timed items and metadata
 * frames, and its Util.areEqual.
 */

/** Stands in for ExoPlayer's ExtractorInput. */
interface MediaInput {
}

/** Stands in for ExoPlayer's DefaultExtractorInput, over bytes in memory. */
final class DefaultMediaInput implements MediaInput {
    private final byte[] source;
    private int position;

    DefaultMediaInput(byte[] source) {
        this.source = source;
    }

    /** False at the end of input when that is allowed; an end inside the read throws. */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (this.position == this.source.length && allowEndOfInput) {
            return false;
        }
        if (this.position + length > this.source.length) {
            // ExoPlayer's DefaultExtractorInput throws a checked EOFException here, while this
            // stub wraps it in UncheckedIOException and declares no IOException.
            throw new UncheckedIOException(new EOFException());
        }
        System.arraycopy(this.source, this.position, target, offset, length);
        this.position += length;
        return true;
    }
}

/** Stands in for the target that a position is reported for. */
interface EventTarget {
}

/** Stands in for a listener told an index (a position). */
interface IndexedListener {
    void onIndex(int index);
}

/** Stands in for ExoPlayer's items ordered by time. */
final class TimedItem {
    final long time;

    TimedItem(long time) {
        this.time = time;
    }
}

/** Stands in for a box on screen (a cue's or text block's bounds). */
final class Bounds {
    final float left;
    final float top;
    final float right;
    final float bottom;

    Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

/** Stands in for the owner of the boxes a comparator orders. */
final class BoundsOwner {
}

/** Stands in for ExoPlayer's Id3Frame: a metadata frame under its id. */
abstract class MetadataFrame implements Parcelable {
    final String id;

    MetadataFrame(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/** Stands in for the Parcelable.Creator of ExoPlayer's InternalFrame. */
final class InternalFrameCreator implements Parcelable.Creator<InternalFrame> {
    @Override
    public InternalFrame createFromParcel(Parcel in) {
        return new InternalFrame(in);
    }

    @Override
    public InternalFrame[] newArray(int size) {
        return new InternalFrame[size];
    }
}

/** Stands in for ExoPlayer's Util. */
final class CommonUtil {
    static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
