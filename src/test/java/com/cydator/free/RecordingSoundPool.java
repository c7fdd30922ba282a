/*
 * Shadows SoundPool for the tests: every play returns a new stream id, and stops and release are
 * recorded instead of run.
 */
package com.cydator.free;

import java.util.ArrayList;
import java.util.List;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Test shadow: gives each play its own stream id and records the streams stopped and release. */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
	/**
	 * Counts plays. Pre-increment makes the first stream id 1, so 0 never names a stream.
	 */
	int streams;
	List<Integer> stopped = new ArrayList<Integer>();
	boolean released;

	@Override
	@Implementation
	protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		// The super call keeps the base shadow's own record of the play.
		super._play(soundID, leftVolume, rightVolume, priority, loop, rate);
		return ++streams;
	}

	/**
	 * Stop and release skip the base shadow and only record the call, so tests can read them back.
	 */
	@Implementation
	protected void stop(int streamID) {
		stopped.add(streamID);
	}

	@Implementation
	protected void release() {
		released = true;
	}
}
