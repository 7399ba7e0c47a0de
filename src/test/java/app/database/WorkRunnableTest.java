/*
 * Runs WorkRunnable in mode 2 against an InstallationManager to check that an installation id is
 * created once, saved in the store and reused. The executor is Runnable::run, so the work finishes
 * before run returns. A second manager built on the same application context reads the saved entry
 * back rather than making a new id.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.installations.InstallationManager;
import app.platform.AppContainer;
import app.storage.EntryImpl;

@RunWith(RobolectricTestRunner.class)
public class WorkRunnableTest {
    @Test
    public void installationIdIsMadeOnceStoredAndPublished() {
        Context context = RuntimeEnvironment.getApplication();
        InstallationManager first = new InstallationManager(new AppContainer(context), Runnable::run);
        new WorkRunnable(first, 2).run();
        String id = first.id;
        // The id is 22 characters from the URL-safe alphabet, and its first character falls
        // between c and f.
        assertTrue(id, id.matches("[c-f][A-Za-z0-9_-]{21}"));
        EntryImpl stored = (EntryImpl) first.store.read();
        assertEquals(id, stored.id);
        // After the run the stored entry holds the same id with status 3.
        assertEquals(3, stored.status);

        InstallationManager second = new InstallationManager(new AppContainer(context), Runnable::run);
        // The second manager finds the stored entry and publishes the same id instead of
        // generating another.
        new WorkRunnable(second, 2).run();
        assertEquals(id, second.id);
    }
}
