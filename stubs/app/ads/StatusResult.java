package app.ads;

import android.os.Bundle;

/**
 * Stands in for the ad SDK's initialization status: whether ads are ready, as the parcel sent on.
 */
public final class StatusResult {
    public final boolean ready;
    public final String description;

    public StatusResult(boolean ready, String description) {
        this.ready = ready;
        this.description = description;
    }

    public Bundle toParcel() {
        Bundle parcel = new Bundle();
        parcel.putBoolean("ready", this.ready);
        parcel.putString("description", this.description);
        return parcel;
    }
}
