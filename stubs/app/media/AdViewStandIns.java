package app.media;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import app.concurrent.FutureResult;

/*
 * The plain ads stand-in for the ad SDK's ad view and remote ad service, with the types their
 * interfaces name: no ad is ever ready, and a load reports no fill.
 */

/** Stands in for the ad SDK's supplier of a future. */
interface FutureSupplier {
    FutureResult getFuture();
}

/** Stands in for the ad SDK's view host role. */
interface ViewHost {
}

/** Stands in for the ad SDK's message sink: named messages to the components listening for them. */
interface MessageSink {
    void sendMessage(String name, Map<String, String> params);
}

/** Stands in for the ad SDK's ad view config. */
final class AdViewConfig {
}

/** Stands in for the ad SDK's ad cache; it caches nothing here. */
final class AdCache {
}

/** Stands in for the ad SDK's video controller; no video plays here. */
final class AdVideoController {
}

/** Stands in for the ad SDK's ad frame. */
final class AdFrame {
}

/** Stands in for the ad SDK's ad settings (and ad container). */
final class AdSettings {
}

/** Stands in for a component registered with an ad view under a name: keeps the last message. */
final class HostComponent {
    Map<String, String> lastMessage;

    void onMessage(Map<String, String> params) {
        this.lastMessage = params;
    }
}

/** The plain ads stand-in for the ad view: loading reports no fill to the "onAdFailedToLoad" component. */
final class NoFillAdView implements AdViewHost {
    private final Activity activity;
    private final String adUnitId;
    private final Map<String, HostComponent> components = new HashMap<>();
    private final AdViewConfig config = new AdViewConfig();
    private final app.support.AdMetadata metadata = new app.support.AdMetadata();
    private AdSettings settings = new AdSettings();
    private int measuredHeight;

    NoFillAdView(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void sendMessage(String name, Map<String, String> params) {
        HostComponent component = this.components.get(name);
        if (component != null) {
            component.onMessage(params);
        }
    }

    @Override
    public void loadAd() {
        Map<String, String> params = new HashMap<>();
        params.put("errorCode", String.valueOf(app.client.ErrorParcel.NO_FILL));
        sendMessage("onAdFailedToLoad", params);
    }

    @Override
    public AdViewConfig getAdConfig() {
        return this.config;
    }

    @Override
    public void notifyVisibility(boolean isVisible, long delay) {
    }

    @Override
    public void destroy() {
        this.components.clear();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public String getAdUnitIdValue() {
        return this.adUnitId;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return this.measuredHeight;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public app.core.AdRequestInfo getAdRequest() {
        return new app.core.AdRequestInfo(this.adUnitId);
    }

    @Override
    public AdCache getAdCache() {
        return null;
    }

    @Override
    public app.support.AdMetadata getAdMetadata() {
        return this.metadata;
    }

    @Override
    public AdVideoController getVideoController() {
        return null;
    }

    @Override
    public AdFrame getAdFrame() {
        return null;
    }

    @Override
    public AdSettings getAdSettings() {
        return this.settings;
    }

    @Override
    public void setAdContainer(AdSettings container) {
        this.settings = container;
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public String getAdHostName() {
        return null;
    }

    @Override
    public void registerListener(String name, HostComponent listener) {
        this.components.put(name, listener);
    }

    @Override
    public HostComponent getBackgroundConfig(String name) {
        return this.components.get(name);
    }

    @Override
    public void setOrientation(int orientation) {
    }

    @Override
    public void setMeasuredHeight(int h) {
        this.measuredHeight = h;
    }

    @Override
    public void clearContent() {
        this.components.clear();
    }
}

/** Stands in for the ad SDK's load callback. */
interface LoadCallback {
    void onAdFailedToLoad(app.client.ErrorParcel error);
}

/** Stands in for the ad SDK's ad callback; no ad is shown, so it is never called. */
interface AdCallback {
}

/** Stands in for the ad SDK's display callback; no ad is shown, so it is never called. */
interface DisplayCallback {
}

/** Stands in for the ad SDK's video callback; no video plays, so it is never called. */
interface VideoCallback {
}

/** Stands in for the ad SDK's information on a loaded ad. */
final class AdInfo {
}

/** The plain ads stand-in for the remote ad service: never ready; each load reports no fill. */
final class NoFillAdService implements RemoteAdService {
    private final Bundle extras = new Bundle();
    private String adUnitId;

    @Override
    public void startAd(app.client.AdRequestParcel request, LoadCallback callback) {
        this.adUnitId = request.adUnitId;
        callback.onAdFailedToLoad(app.client.ErrorParcel.noFill());
    }

    @Override
    public void startAdAsync(app.client.AdRequestParcel request, LoadCallback callback) {
        startAd(request, callback);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public void setRewardListener(app.client.RewardListener listener) {
    }

    @Override
    public void setMetadataListener(app.client.MetadataListener listener) {
    }

    @Override
    public void setImmersiveMode(boolean enabled) {
    }

    @Override
    public app.client.AdSizeInfo getAdSize() {
        return null;
    }

    @Override
    public Bundle getExtras() {
        return this.extras;
    }

    @Override
    public void setAdCallback(AdCallback callback) {
    }

    @Override
    public AdInfo getAdInfo() {
        return null;
    }

    @Override
    public void setSurface(app.wrapper.WrappedObject surface) {
    }

    @Override
    public void setDisplayCallback(DisplayCallback callback) {
    }

    @Override
    public void setVideoCallback(VideoCallback callback) {
    }

    @Override
    public void setSurfaceMuted(app.wrapper.WrappedObject surface, boolean muted) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
