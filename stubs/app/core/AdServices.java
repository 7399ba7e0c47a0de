package app.core;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;

/**
 * Stands in for the ad SDK's service registry: the web view support and the error reporter, which
 * logs the errors it is given.
 */
public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final WebViewSupport webViewSupport = new WebViewSupport();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class WebViewSupport {
        public CookieManager getCookieManager(Context context) {
            return CookieManager.getInstance();
        }
    }

    public static final class ErrorReporter {
        public void report(Throwable error, String where) {
            Log.e("Ads", "Reported error in " + where, error);
        }
    }
}
