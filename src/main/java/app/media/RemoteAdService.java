/*
 * Binder interface for a remote ad service. It covers starting ads through two entry points that
 * take a load callback, registering reward, metadata, ad, display and video callbacks, passing
 * wrapped surfaces, and reading ad size, extras, unit id, ad info and readiness.
 */
package app.media;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteAdService extends IInterface {

    void startAd(app.client.AdRequestParcel request, LoadCallback callback);

    void setRewardListener(app.client.RewardListener listener);

    void setMetadataListener(app.client.MetadataListener listener);

    void setImmersiveMode(boolean enabled);

    app.client.AdSizeInfo getAdSize();

    Bundle getExtras();

    String getAdUnitId();

    void setAdCallback(AdCallback callback);

    AdInfo getAdInfo();

    void setSurface(app.wrapper.WrappedObject surface);

    void setDisplayCallback(DisplayCallback callback);

    boolean isReady();

    void startAdAsync(app.client.AdRequestParcel request, LoadCallback callback);

    void setVideoCallback(VideoCallback callback);

    void setSurfaceMuted(app.wrapper.WrappedObject surface, boolean muted);
}
