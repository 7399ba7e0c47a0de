// Stand-in for the Wear OS data layer (Google Play services Wearable API): whether a call
// succeeded.
package googleapi;

public final class Status {

    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
