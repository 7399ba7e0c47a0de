/*
 * Replaces Robolectric's asset listing with a version that returns only the immediate entries of
 * the folder asked for.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric lists an asset folder of the resource apk with the files of its sub-folders too
 * ("00_0/dragon_bg.webp"), where Android lists only the folder's own entries ("00_0"). This
 * shadow gives Android's answer, so the app's face lists see folders as they do on a device.
 */
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // The stock listing may include nested paths; a null result is passed through unchanged.
        String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
        if (entries == null) {
            return null;
        }
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String entry : entries) {
            int slash = entry.indexOf('/');
            // Only the part before the first slash is kept, so "00_0/dragon_bg.webp" and any other
            // file in 00_0 both become "00_0".
            names.add(slash < 0 ? entry : entry.substring(0, slash));
        }
        // The LinkedHashSet drops the repeated folder names and keeps them in the order first
        // seen.
        return names.toArray(new String[0]);
    }
}
