/*
 * Rebuilds a SessionInfo from a safe-parcel encoded Parcel. It reads fields by id until the
 * object's recorded end, keeps the last value when an id repeats, skips unknown ids, and then
 * checks that reading stopped exactly at the end.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        app.client.AdConfigParcel config = null;
        app.client.AdRequestParcel request = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which hold the field id. Ids 1 and
            // 2 are strings and ids 3 and 4 are parcelables; any field not present stays null.
            switch ((char) header) {
                case 1:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    config = SafeParcelReader.createParcelable(parcel, header,
                            app.client.AdConfigParcel.CREATOR);
                    break;
                case 4:
                    request = SafeParcelReader.createParcelable(parcel, header,
                            app.client.AdRequestParcel.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SessionInfo(first, second, config, request);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionInfo[size];
    }
}
