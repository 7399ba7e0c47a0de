package app.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the ad SDK's ad configuration parcel: the ad format.
 */
public final class AdConfigParcel implements Parcelable {
    public static final Creator<AdConfigParcel> CREATOR = new Creator<AdConfigParcel>() {
        @Override
        public AdConfigParcel createFromParcel(Parcel in) {
            return new AdConfigParcel(in.readString());
        }

        @Override
        public AdConfigParcel[] newArray(int size) {
            return new AdConfigParcel[size];
        }
    };
    public final String format;

    public AdConfigParcel(String format) {
        this.format = format;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.format);
    }
}
