/*
 * Each Sound owns a SoundPool of up to four streams holding one sample; play sets both channels to
 * the given volume, with no loop and normal rate.
 */
package quanonor.spidercatchgame.ma.Game.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public class Sound {

	private final SoundPool soundPool;
	private final int soundId;

	public Sound(AssetFileDescriptor assetFile) throws IOException {
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		soundId = soundPool.load(assetFile, 1);
		assetFile.close();
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	public void dispose() {
		soundPool.release();
	}
}
