/*
 * Plays the game's audio by one of two paths chosen by sound index. Thirteen background tracks are
 * streamed through a MediaPlayer created on demand. Every other index is preloaded into a
 * SoundPool and played by rotating through three remembered stream ids. A second MediaPlayer,
 * driven by playSound2 and stopSound2, plays only the three sd_back tracks and can run alongside
 * the first. Indices double as offsets from R.raw.sd_back1, so the raw resources must be numbered
 * in the same order as the sd_ constants.
 */
package com.cydator.free;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundWnd{
	
	Context context;
    
	/**
	 * Player for the thirteen streamed tracks; playSound assigns it, and stopSound releases and
	 * clears it.
	 */
	MediaPlayer mMediaPlayer;
	MediaPlayer mMediaPlayer2;
	
	SoundPool soundpool;
	/**
	 * SoundPool sample ids indexed by the sd_ constants; streamed tracks keep 0 because they are
	 * never loaded into the pool.
	 */
	int[] soundArr = new int[44];
	/**
	 * Stream ids of the last three pool sounds, one per rotation slot; 0 means the slot has no
	 * stream to stop.
	 */
	int[] soundStop = new int[3];
	/**
	 * Next rotation slot in soundStop, cycling 0, 1, 2.
	 */
	int soundPlayNum = 0;
	/**
	 * Must not exceed soundArr's length, since the constructor loop indexes soundArr up to this
	 * value.
	 */
	int MAX_SOUND = 44;
	
	/**
	 * Each value is also the offset added to R.raw.sd_back1 when loading, so the order of these
	 * constants must follow the resource order.
	 */
	public final int sd_back1		= 0;
	public final int sd_back2		= 1;
	public final int sd_back3		= 2;
	public final int sd_bird		= 3;
	public final int sd_combo		= 4;
	public final int sd_cowball		= 5;
	public final int sd_critical	= 6;
	public final int sd_dog			= 7;
	public final int sd_door		= 8;
	public final int sd_eat			= 9;
	public final int sd_ending		= 10;		//배경음 	   ->loop
	public final int sd_farm1		= 11;
	public final int sd_fish1		= 12;
	public final int sd_fish2		= 13;
	public final int sd_homi		= 14;
	public final int sd_item		= 15;
	public final int sd_kokkang		= 16;
	public final int sd_letter		= 17;
	public final int sd_levelup		= 18;
	public final int sd_love		= 19;		//배경음	   ->loop
	public final int sd_miniattack1	= 20;
	public final int sd_miniattack2	= 21;
	public final int sd_minibird	= 22;
	public final int sd_minigage	= 23;
	public final int sd_minirain	= 24;
	public final int sd_minitemi	= 25;
	public final int sd_mqclear		= 26;		//배경음 	   ->loop
	public final int sd_msmove		= 27;
	public final int sd_msselect	= 28;
	public final int sd_night1		= 29;
	public final int sd_night2		= 30;
	public final int sd_night3		= 31;
	public final int sd_nothing		= 32;
	public final int sd_opening1	= 33;		//배경음       ->loop
	public final int sd_opening2	= 34;		//배경음 	   ->loop
	public final int sd_over		= 35;		//배경음 	   ->loop
	public final int sd_questno		= 36;
	public final int sd_rain		= 37;		//배경음	   ->loop
	public final int sd_rndseed		= 38;
	public final int sd_seed		= 39;
	public final int sd_sleep		= 40;		//배경음 	   ->loop	
	public final int sd_sqclear		= 41;
	public final int sd_title		= 42;		//배경음 	   ->loop
	public final int sd_water		= 43;

	/**
	 * Creates a pool that allows five simultaneous streams on the music stream, then loads every
	 * index except the streamed tracks. For example, index 3 loads resource R.raw.sd_back1 + 3 and
	 * stores its sample id in soundArr[3].
	 */
	public SoundWnd(Context ctx){
	
		for(int i=0;i<soundStop.length;i++) soundStop[i] = 0;
		
		context = ctx;
		
		soundpool = new SoundPool(5,AudioManager.STREAM_MUSIC, 0);
		for(int i=0;i<MAX_SOUND;i++){
			if(	i == sd_back1 || i == sd_back2 || i == sd_back3 || 	i == sd_cowball || i == sd_ending || i == sd_love || i == sd_mqclear || 	i == sd_opening1 || i == sd_opening2 || i == sd_over || 	i == sd_rain || i == sd_sleep || i == sd_title)	
				soundArr[i] = 0;	//음원
			else soundArr[i] = soundpool.load(ctx, R.raw.sd_back1+i,1);
		}
	}
		
	/**
	 * Loads one band of eleven indices into the pool: lv 0 covers 0 to 10, 1 covers 11 to 21, 2
	 * covers 22 to 32 and 3 covers 33 to 43; any other lv loads nothing. Streamed tracks in the
	 * band are set to 0 as in the constructor, and each load replaces the stored sample id.
	 */
	public void loadSound(int lv){
		switch(lv){
		case 0:
			for(int i=0;i<11;i++){
				if(	i == sd_back1 || i == sd_back2 || i == sd_back3 || 	i == sd_cowball || i == sd_ending || i == sd_love || i == sd_mqclear || 	i == sd_opening1 || i == sd_opening2 || i == sd_over || 	i == sd_rain || i == sd_sleep || i == sd_title)	
					soundArr[i] = 0;	//음원
				else soundArr[i] = soundpool.load(context, R.raw.sd_back1+i,1);
			}
			
			break;	
		case 1:
			for(int i=11;i<22;i++){
				if(	i == sd_back1 || i == sd_back2 || i == sd_back3 || 	i == sd_cowball || i == sd_ending || i == sd_love || i == sd_mqclear || 	i == sd_opening1 || i == sd_opening2 || i == sd_over || 	i == sd_rain || i == sd_sleep || i == sd_title)	
					soundArr[i] = 0;	//음원
				else soundArr[i] = soundpool.load(context, R.raw.sd_back1+i,1);
			}
			break;	
		case 2:
			for(int i=22;i<33;i++){
				if(	i == sd_back1 || i == sd_back2 || i == sd_back3 || 	i == sd_cowball || i == sd_ending || i == sd_love || i == sd_mqclear || 	i == sd_opening1 || i == sd_opening2 || i == sd_over || 	i == sd_rain || i == sd_sleep || i == sd_title)	
					soundArr[i] = 0;	//음원
				else soundArr[i] = soundpool.load(context, R.raw.sd_back1+i,1);
			}
			break;	
		case 3:
			for(int i=33;i<44;i++){
				if(	i == sd_back1 || i == sd_back2 || i == sd_back3 || 	i == sd_cowball || i == sd_ending || i == sd_love || i == sd_mqclear || 	i == sd_opening1 || i == sd_opening2 || i == sd_over || 	i == sd_rain || i == sd_sleep || i == sd_title)	
					soundArr[i] = 0;	//음원
				else soundArr[i] = soundpool.load(context, R.raw.sd_back1+i,1);
			}
			break;
		}
	}
	
	/**
	 * After release the pool cannot be used again, so call this only when no more effects will
	 * play.
	 */
	public void releaseSound(){
		soundpool.release();
	}
	
	/**
	 * Stops and releases any current second player first, so at most one exists; only sd_back1 to
	 * sd_back3 create a new one, and any exception from creating or starting it is ignored.
	 */
	public void playSound2(int sndId,boolean bLoop)	// loop : true, one time : false
	{
		try
		{
			if( mMediaPlayer2 != null )
				stopSound2();
				
			switch(sndId)
			{
			case sd_back1:		mMediaPlayer2 = MediaPlayer.create(context,R.raw.sd_back1);		break;
			case sd_back2:		mMediaPlayer2 = MediaPlayer.create(context,R.raw.sd_back2);		break;
			case sd_back3:		mMediaPlayer2 = MediaPlayer.create(context,R.raw.sd_back3);		break;
			default:			break;
			}
			
			mMediaPlayer2.setLooping(bLoop);
			mMediaPlayer2.start();
		}
		catch(Exception e)
		{
		}
	}
	/**
	 * Streamed tracks create a fresh MediaPlayer from their resource and start it with the given
	 * looping. All other indices play their preloaded pool sample; bLoop does not apply to them,
	 * because loop 0 plays once at full volume, normal rate and priority 0. Exceptions are
	 * swallowed, so a failed play leaves no trace.
	 */
	public void playSound(int sndId,boolean bLoop)	// loop : true, one time : false
	{
		try
		{
			if( sndId == sd_back1 || sndId == sd_back2 || sndId == sd_back3 ||	sndId == sd_cowball || sndId == sd_ending || 
				sndId == sd_love || sndId == sd_mqclear || sndId == sd_opening1 ||
				sndId == sd_opening2 || sndId == sd_over || sndId == sd_rain || sndId == sd_sleep || sndId == sd_title)
			{
				switch(sndId)
				{
				case sd_back1:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_back1);		break;
				case sd_back2:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_back2);		break;
				case sd_back3:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_back3);		break;
				case sd_sleep:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_sleep);		break;
				case sd_title:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_title);		break;
				case sd_cowball:	mMediaPlayer = MediaPlayer.create(context,R.raw.sd_cowball);	break;
				case sd_rain:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_rain);		break;
				case sd_love:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_love);		break;
				case sd_mqclear:	mMediaPlayer = MediaPlayer.create(context,R.raw.sd_mqclear);	break;
				case sd_over:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_over);		break;
				case sd_opening1:	mMediaPlayer = MediaPlayer.create(context,R.raw.sd_opening1); 	break;
				case sd_opening2:	mMediaPlayer = MediaPlayer.create(context,R.raw.sd_opening2);	break;
				case sd_ending:		mMediaPlayer = MediaPlayer.create(context,R.raw.sd_ending);		break;
				default :
					if( mMediaPlayer2 != null && mMediaPlayer2.isPlaying() )
						stopSound2();
				}
										
				mMediaPlayer.setLooping(bLoop);
				mMediaPlayer.start();
			}
			else
			{
				// stop the oldest of the three sound pool streams before reusing its slot
				switch(soundPlayNum){
				// Writing a slot stops the stream in the next slot, which was played two calls
				// earlier. For example, after A, B and C fill slots 0, 1 and 2, playing D stops B
				// and overwrites A's id in slot 0 without stopping A.
				case 0:
					if(soundStop[1]!=0) soundpool.stop(soundStop[1]);
					break;
				case 1:
					if(soundStop[2]!=0) soundpool.stop(soundStop[2]);
					break;
				case 2:
					if(soundStop[0]!=0) soundpool.stop(soundStop[0]);
					break;
				}
				// SoundPool.play returns 0 when it fails, which the checks above treat as an empty
				// slot.
				soundStop[soundPlayNum] = soundpool.play(soundArr[sndId],1.0f,1.0f,0,0,1.0f);
				// Wrapping after slot 2 keeps soundPlayNum within soundStop's three entries.
				soundPlayNum++;
				if (soundPlayNum > 2) soundPlayNum = 0;
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Stops the player only if it is playing, but always releases it and drops the reference.
	 */
	public void stopSound2()
	{
		if( mMediaPlayer2 != null )
		{
			if( mMediaPlayer2.isPlaying() )
				mMediaPlayer2.stop();
			mMediaPlayer2.release();
			mMediaPlayer2 = null;
			System.gc();
		}
	}
	
	/**
	 * Same teardown as stopSound2 but for the main player; afterwards setVolume does nothing until
	 * playSound creates a new player.
	 */
	public void stopSound()
	{
		if( mMediaPlayer != null )
		{
			if( mMediaPlayer.isPlaying() )
				mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
			System.gc();
		}
	}
	
	/**
	 * Maps a 0 to 100 level linearly onto MediaPlayer's 0.0 to 1.0 scale, so 50 becomes 0.5 on
	 * both channels; it affects only the main player, not the second player or the pool.
	 */
	public void setVolume(int nVolume)
	{
		if(mMediaPlayer != null)
		{
			// Casting before dividing keeps the fraction; integer division would turn every value
			// below 100 into 0.
			float f = (float)nVolume / 100;
			
			mMediaPlayer.setVolume(f, f);
		}
	}
}
