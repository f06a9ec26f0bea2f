/*
 * Wraps one MediaPlayer built from a resource id, plays it from the start, stops it while keeping
 * it ready for the next play, and exposes volume and position. After release() nulls the player,
 * any further call throws.
 */
package jp.beltalio.Diet;

import java.io.IOException;

import android.content.Context;
import android.media.MediaPlayer;

public class SndBgm {
	private MediaPlayer mBgm;

	public SndBgm(Context context, int id, boolean loop) {
		mBgm = MediaPlayer.create(context, id);
		mBgm.setLooping(loop);
	}

	public void play() {
		// A call while already playing does nothing; otherwise it rewinds to 0 so every play
		// starts from the beginning.
		if(mBgm.isPlaying() == false) {
		    mBgm.seekTo(0);
		    mBgm.start();
		}
	}

	public void stop() {
		if(mBgm.isPlaying()) {
			mBgm.stop();
			// stop() leaves the player unprepared: prepare it again so that play() can start it.
			try {
				mBgm.prepare();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void volume(float volume) {
		mBgm.setVolume(volume, volume);
	}

	public boolean isPlaying() {
		return mBgm.isPlaying();
	}

	public int getPos() {
		return mBgm.getCurrentPosition();
	}

	public void release() {
		mBgm.release();
		mBgm = null;
	}
}
