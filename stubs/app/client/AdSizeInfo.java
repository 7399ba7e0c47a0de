package app.client;

/**
 * Stands in for the ad SDK's ad size parcel: width and height in dp.
 */
public final class AdSizeInfo {
    public final int width;
    public final int height;

    public AdSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
