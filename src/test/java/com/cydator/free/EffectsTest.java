/*
 * Checks SoundWnd and VibrationWnd under Robolectric. RecordingSoundPool shadows SoundPool, so
 * every play gets a numbered stream and every stop is recorded. The tests follow three paths:
 * short effects go through the pool, long tracks go through MediaPlayer, and vibration goes to the
 * system Vibrator.
 */
package com.cydator.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.cydator.free.host.Launch;
import com.lgt.arm.ArmInterface;
import com.lguplus.common.bill.IBillSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** Sound and vibration. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class EffectsTest {

	@Test
	public void poolEffectsStopTheOldestLiveStreamAsTheSlotsTurn() {
		SoundWnd snd = new SoundWnd(RuntimeEnvironment.getApplication());
		// Shadow.extract returns the RecordingSoundPool behind this SoundWnd's pool, so its stream
		// counter and stop list can be read.
		RecordingSoundPool pool = Shadow.extract(snd.soundpool);
		// The title has no pool sound id (0). It is a track played through MediaPlayer, as the
		// next test shows.
		assertEquals(0, snd.soundArr[snd.sd_title]);
		// The shadow numbers these five plays as streams 1 to 5. Afterwards streams 1, 2 and 3
		// have been stopped in that order, and the three slots of soundStop hold 4, 5 and 3.
		for (int id : new int[] { snd.sd_bird, snd.sd_combo, snd.sd_dog, snd.sd_door, snd.sd_eat })
			snd.playSound(id, false);
		assertEquals(java.util.Arrays.asList(1, 2, 3), pool.stopped);
		assertArrayEquals(new int[] { 4, 5, 3 }, snd.soundStop);

		int bird = snd.soundArr[snd.sd_bird];
		int farm = snd.soundArr[snd.sd_farm1];
		// Loading set 1 keeps the id of an effect that is already loaded (bird), gives sd_farm1 a
		// new id and leaves sd_love unloaded at 0.
		snd.loadSound(1);
		assertEquals(bird, snd.soundArr[snd.sd_bird]);
		assertNotEquals(farm, snd.soundArr[snd.sd_farm1]);
		assertEquals(0, snd.soundArr[snd.sd_love]);
	}

	@Test
	public void tracksPlayThroughMediaPlayer() {
		Application app = RuntimeEnvironment.getApplication();
		// installServices also registers a minute of media info with ShadowMediaPlayer for every
		// sd_ raw resource, which these players then open.
		Launch.installServices(app, new ArmInterface.Service(), new IBillSocket.Service());
		SoundWnd snd = new SoundWnd(app);
		snd.playSound(snd.sd_title, true);
		MediaPlayer title = snd.mMediaPlayer;
		assertTrue(title.isPlaying());
		assertTrue(title.isLooping());
		// A volume of 50 becomes 0.5f on both channels.
		snd.setVolume(50);
		assertEquals(0.5f, shadowOf(title).getLeftVolume(), 0);
		assertEquals(0.5f, shadowOf(title).getRightVolume(), 0);

		// playSound2 uses a second player, so this track runs beside the title and does not loop.
		snd.playSound2(snd.sd_back2, false);
		MediaPlayer back = snd.mMediaPlayer2;
		assertTrue(back.isPlaying());
		assertFalse(back.isLooping());

		// Stopping ends each player and nulls its field. The local references are kept so the
		// players' state can still be checked.
		snd.stopSound();
		snd.stopSound2();
		assertFalse(title.isPlaying());
		assertFalse(back.isPlaying());
		assertNull(snd.mMediaPlayer);
		assertNull(snd.mMediaPlayer2);
	}

	@Test
	public void vibrationLastsTheGivenMilliseconds() {
		Application app = RuntimeEnvironment.getApplication();
		new VibrationWnd(app).playVibration(80);
		assertEquals(80, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}
}
