/*
 * Callback that is handed a Sound through soundLoaded.
 */
package quanonor.spidercatchgame.ma.Game.audio;

public interface SoundLoadListener {

	public void soundLoaded(Sound s);
}
