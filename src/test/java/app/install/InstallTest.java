/*
 * Checks InstallErrorException's message format and its rejection of a zero code, and
 * InstallStateValue's value equality and toString.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    @Test
    public void installErrorBuildsItsMessageAndRejectsZero() {
        InstallErrorException error = new InstallErrorException(-6);
        assertEquals(-6, error.getStatusCode());
        // A known code puts its name and a reference after the "code: Install Error(code): "
        // prefix.
        assertEquals("-6: Install Error(-6): ERROR_INSTALL_NOT_ALLOWED (https://developer.android.com/reference/com/google/"
                + "android/play/core/install/model/InstallErrorCode#ERROR_INSTALL_NOT_ALLOWED)", error.getMessage());
        // An unknown code such as 42 keeps the prefix but has nothing after it.
        assertEquals("42: Install Error(42): ", new InstallErrorException(42).getMessage());
        // Zero is refused at construction with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new InstallErrorException(0));
    }

    @Test
    public void installStateValueComparesAndPrintsItsFields() {
        // 0x1_00000002L is 2^32 + 2 = 4294967298, above the int range, so the toString check shows
        // bytesDownloaded is printed as a full long.
        InstallStateValue state = new InstallStateValue(2, 0x1_00000002L, 10L, 0, "valdevo.app");
        assertEquals(state, new InstallStateValue(2, 0x1_00000002L, 10L, 0, "valdevo.app"));
        assertEquals(state.hashCode(), new InstallStateValue(2, 0x1_00000002L, 10L, 0, "valdevo.app").hashCode());
        // Changing only the package name is enough to make two states unequal.
        assertNotEquals(state, new InstallStateValue(2, 0x1_00000002L, 10L, 0, "other.app"));
        assertEquals("InstallState{installStatus=2, bytesDownloaded=4294967298, totalBytesToDownload=10, installErrorCode=0, "
                + "packageName=valdevo.app}", state.toString());
    }
}
