// Stand-in for the B4A runtime's MediaPlayerWrapper, over android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.IOException;

public class MediaPlayerWrapper {
    private MediaPlayer mp;

    public void Initialize() { mp = new MediaPlayer(); }

    // dir "AssetsDir" (File.getDirAssets()) loads from the APK assets, any other dir from the file system.
    public void Load(String dir, String file) throws IOException {
        mp.reset();
        if ("AssetsDir".equals(dir)) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file)) {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            mp.setDataSource(new File(dir, file).getPath());
        }
        mp.prepare();
    }

    public void Play() { mp.start(); }
}
