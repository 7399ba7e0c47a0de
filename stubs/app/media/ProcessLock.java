package app.media;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Stands in for Firebase's CrossProcessLock: a file lock in the app's files, so only one process
 * makes the installation id at a time.
 */
public final class ProcessLock {
    private final FileChannel channel;
    private final FileLock lock;

    private ProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Null when the lock file cannot be opened or locked. */
    public static ProcessLock obtain(Context context) {
        try {
            FileChannel channel = new RandomAccessFile(new File(context.getFilesDir(), "installation-id.lock"), "rw").getChannel();
            return new ProcessLock(channel, channel.lock());
        } catch (IOException | Error e) {
            Log.e("ProcessLock", "No lock on the installation id file; going on without it", e);
            return null;
        }
    }

    public void unlock() {
        try {
            this.lock.release();
            this.channel.close();
        } catch (IOException e) {
            Log.e("ProcessLock", "Cannot release the installation id lock", e);
        }
    }
}
