/*
 * Creates the wallpaper service and its ClockWallpaperEngine directly, without a real surface, to
 * check drawing and redraw scheduling. The first test saves a digital face as the wallpaper choice
 * and has the engine draw one frame into a 500 by 500 bitmap. The second test changes the surface
 * size and checks that a redraw is still queued on the engine's handler.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallaperFromAodServiceTest {

    @Test
    public void engineDrawsTheSavedWallpaperFace() {
        LiveWallaperFromAodService service = Robolectric.setupService(LiveWallaperFromAodService.class);
        // The choice is saved before the engine is created, so it is already stored whenever the
        // engine or drawFrame reads it.
        new AppPreferences(service).editor.putBoolean("is_analog_wallpaper", false)
                .putString("path_digital_wallpaper", "Digital watch/new/00_0").commit();
        LiveWallaperFromAodService.ClockWallpaperEngine engine =
                (LiveWallaperFromAodService.ClockWallpaperEngine) service.onCreateEngine();
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        engine.drawFrame(new Canvas(bitmap));
        // the face's background, and its time and date in the face's white
        assertEquals(Color.rgb(230, 81, 0), bitmap.getPixel(30, 250));
        // Only exactly white pixels in the whole frame count; anti-aliased text edges are blended
        // and do not. More than 100 of them is taken to mean the time and date were drawn.
        int white = 0;
        for (int y = 0; y < 500; y++) {
            for (int x = 0; x < 500; x++) {
                if (bitmap.getPixel(x, y) == Color.WHITE) {
                    white++;
                }
            }
        }
        assertTrue(white > 100);
    }

    @Test
    public void aSizeChangeWhileShownKeepsTheClockTicking() {
        LiveWallaperFromAodService service = Robolectric.setupService(LiveWallaperFromAodService.class);
        LiveWallaperFromAodService.ClockWallpaperEngine engine =
                (LiveWallaperFromAodService.ClockWallpaperEngine) service.onCreateEngine();
        // Any new size will do here; what matters is that redrawRunnable is still posted on the
        // handler after the change.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 400, 480);
        assertTrue(engine.handler.hasCallbacks(engine.redrawRunnable));
    }
}
