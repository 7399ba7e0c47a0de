/*
 * A metadata frame with the fixed id "----" that carries domain, description and data strings, and
 * can be written to and rebuilt from a Parcel. Equality and hashing cover all three strings and
 * treat null as a comparable value. toString leaves data out.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class InternalFrame extends MetadataFrame {
    public final String description;
    public final String domain;
    public final String data;

    public static final Parcelable.Creator<InternalFrame> CREATOR = new InternalFrameCreator();

    /**
     * The reading order must stay domain, description, data; changing it without changing
     * writeToParcel would misassign the fields.
     */
    public InternalFrame(Parcel parcel) {
        super("----");
        this.domain = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.readString();
    }

    public InternalFrame(String domain, String description, String data) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // The exact class comparison means an object of any other class is never equal, even if it
        // has matching fields.
        if (InternalFrame.class != o.getClass()) {
            return false;
        }
        InternalFrame internalFrame = (InternalFrame) o;
        if (CommonUtil.areEqual(this.description, internalFrame.description) && CommonUtil.areEqual(this.domain, internalFrame.domain) && CommonUtil.areEqual(this.data, internalFrame.data)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Domain's hash enters first, then description's, then data's, with a multiply by 31
        // between each. With all three null, the result is (527*31 + 0)*31 + 0 = 506447.
        int hashCode = 0;
        int domainHash = this.domain != null ? this.domain.hashCode() : 0;
        if (this.description != null) {
            hashCode = this.description.hashCode();
        }
        int result = domainHash + 527;
        return ((result * 31) + hashCode) * 31 + (this.data != null ? this.data.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.id + ": domain=" + this.domain + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // same order as read by the Parcel constructor
        dest.writeString(this.domain);
        dest.writeString(this.description);
        dest.writeString(this.data);
    }
}
