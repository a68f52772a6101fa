// Stand-in replacement of the b4a runtime, written for this project: plays a sound file with
// android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize() {
		if (player != null)
			player.release();
		player = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws IOException {
		player.reset();
		if (dir.equals(File.assetsDir)) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else
			player.setDataSource(new java.io.File(dir, fileName).toString());
		player.prepare();
	}

	public void Play() {
		player.start();
	}

	public void Pause() {
		player.pause();
	}

	public void Stop() {
		player.stop();
	}

	public boolean IsInitialized() {
		return player != null;
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}
}
