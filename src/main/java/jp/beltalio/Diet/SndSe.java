/*
 * Loads one sound resource into its own one-stream SoundPool on the music stream and plays it
 * once, at full or 0.3 volume.
 */
package jp.beltalio.Diet;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SndSe {
	private SoundPool mSePool;
	private int mSe;

	public SndSe(Context context, int id) {
		mSePool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// The returned sample id is what play() and playMin() pass back to the pool.
		mSe = mSePool.load(context, id, 1);
	}

	public void play() {
		mSePool.play(mSe, 1.0f, 1.0f, 1, 0, 1.0f);
	}

	public void playMin() {
		mSePool.play(mSe, 0.3f, 0.3f, 1, 0, 1.0f);
	}

	public void release() {
		mSePool.release();
		mSePool = null;
	}
}
