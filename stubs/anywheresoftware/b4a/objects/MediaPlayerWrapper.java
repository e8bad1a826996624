// Stand-in for the B4A runtime's MediaPlayerWrapper, over android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaDataSource;
import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MediaPlayerWrapper {
    private MediaPlayer mp;

    public void Initialize() { mp = new MediaPlayer(); }

    // dir "AssetsDir" (File.getDirAssets()) loads from the APK assets, any other dir from the file system.
    public void Load(String dir, String file) throws IOException {
        mp.reset();
        if ("AssetsDir".equals(dir)) {
            // from the asset's bytes: closing an asset's file descriptor fails under Robolectric on Java 17
            byte[] b;
            try (InputStream in = BA.applicationContext.getAssets().open(file)) { b = in.readAllBytes(); }
            mp.setDataSource(new MediaDataSource() {
                public int readAt(long pos, byte[] buf, int off, int size) {
                    if (pos >= b.length) return -1;
                    int n = (int) Math.min(size, b.length - pos);
                    System.arraycopy(b, (int) pos, buf, off, n);
                    return n;
                }
                public long getSize() { return b.length; }
                public void close() {}
            });
        } else {
            mp.setDataSource(new File(dir, file).getPath());
        }
        mp.prepare();
    }

    public void Play() { mp.start(); }
}
