package app.client;

/**
 * Stands in for the ad SDK's AdErrorParcel: an error code and message; code 3 is "no fill".
 */
public final class ErrorParcel {
    public static final int NO_FILL = 3;
    public final int code;
    public final String message;

    public ErrorParcel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorParcel noFill() {
        return new ErrorParcel(NO_FILL, "No fill.");
    }
}
