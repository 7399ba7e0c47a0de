/*
 * Receives the MIUI and draw-over permission flags from the dialog.
 */
package app.permission.overlay;

public interface ResultCallback {

    void onResult(boolean miui, boolean drawOverGranted);
}
