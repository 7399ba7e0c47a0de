/*
 * Declares what an ad view host exposes on top of the ViewHost and MessageSink contracts:
 * lifecycle control (pause, resume, destroy), ad loading and visibility notification, size and
 * type queries, access to context, request, cache, metadata, video, frame and settings, and
 * registration and lookup of named host components.
 */
package app.media;

import android.app.Activity;
import android.content.Context;

public interface AdViewHost extends ViewHost, MessageSink {

    AdViewConfig getAdConfig();

    void notifyVisibility(boolean isVisible, long delay);

    void destroy();

    void pause();

    void resume();

    String getAdUnitIdValue();

    void loadAd();

    int getWidth();

    int getHeight();

    int getAdType();

    Context getContext();

    Activity getActivity();

    app.core.AdRequestInfo getAdRequest();

    AdCache getAdCache();

    app.support.AdMetadata getAdMetadata();

    AdVideoController getVideoController();

    AdFrame getAdFrame();

    AdSettings getAdSettings();

    void setAdContainer(AdSettings container);

    void setBackgroundColor(int color);

    String getAdHostName();

    void registerListener(String name, HostComponent listener);

    HostComponent getBackgroundConfig(String name);

    void setOrientation(int orientation);

    void setMeasuredHeight(int h);

    void clearContent();
}
