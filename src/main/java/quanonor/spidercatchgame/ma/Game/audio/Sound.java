package quanonor.spidercatchgame.ma.Game.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

public class Sound {

	private final SoundPool soundPool;
	private final int soundId;

	public Sound(AssetFileDescriptor assetFile) {
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		soundId = soundPool.load(assetFile, 1);
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	public void dispose() {
		soundPool.release();
	}
}
