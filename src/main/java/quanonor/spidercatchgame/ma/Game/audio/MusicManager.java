/*
 * Opens asset files as descriptors and wraps each in a Music object; a missing or unreadable asset
 * becomes a RuntimeException naming the file.
 */
package quanonor.spidercatchgame.ma.Game.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public class MusicManager {

	private AssetManager assets;

	public MusicManager(Context context) {
		this.assets = context.getAssets();
	}

	public Music newMusic(String filename) {
		try {
			AssetFileDescriptor assetFile = assets.openFd(filename);

			return new Music(assetFile);
		} catch (IOException e) {
			throw new RuntimeException("Error loading music file: " + filename);
		}
	}
}
