/*
 * Wraps one MediaPlayer prepared synchronously from an asset descriptor, so the constructor blocks
 * until playback is ready. play and pause check isPlaying first, so repeated calls do nothing, and
 * after dispose the player must not be used.
 */
package quanonor.spidercatchgame.ma.Game.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class Music {

	private final MediaPlayer mediaPlayer;

	public Music(AssetFileDescriptor assetFile) throws IOException {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(assetFile.getFileDescriptor(), assetFile.getStartOffset(), assetFile.getLength());
		mediaPlayer.prepare();
		assetFile.close();
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void play() {
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void dispose() {
		mediaPlayer.release();
	}
}
