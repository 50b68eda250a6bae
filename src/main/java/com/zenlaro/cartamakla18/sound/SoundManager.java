/*
 * Plays short game sound clips through one shared SoundPool. The constructor loads every clip
 * once, records in soundIds which pool sample each raw resource became, and fills three category
 * lists of resource ids. playCategory picks a random resource from one list and hands it to
 * playSound, which turns it into a sample id and plays it. Playback stays silent until
 * LoadCompleteListener sets the shared loaded flag. Callers reach the single instance through
 * getInstance.
 */
package com.zenlaro.cartamakla18.sound;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zenlaro.cartamakla18.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundManager
{

	/**
	 * Built by the first getInstance call and returned by every later one.
	 */
	private static SoundManager instance = null;

    private SoundPool soundPool;
    /**
     * Keys are raw resource ids; values are the sample ids SoundPool.load returned, which play
     * needs in place of the resource id.
     */
    private Map<Integer, Integer> soundIds = new HashMap<>();
    
    private List<Integer> startSoundIds=new ArrayList<>();
    private List<Integer> winnerSoundIds=new ArrayList<>();
    private List<Integer> loserSoundIds=new ArrayList<>();
    
    /**
     * Package-private so LoadCompleteListener can set it; it is false until the pool's first load
     * callback, and while false playSound does nothing.
     */
    boolean loaded = false;

    private SoundManager(Activity context)
    {
        // Allows up to 10 streams at once on the music stream; the third argument is the
        // sample-rate quality, left at 0.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        int soundID=R.raw.draw;
        // Each clip is loaded with priority 1, and the returned sample id is stored under its
        // resource id.
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        
        
        soundID=R.raw.bouzbal_winner_0;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_winner_1;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_winner_2;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_winner_3;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_winner_4;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        
        
        soundID=R.raw.bouzbal_loser_0;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_loser_1;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_loser_2;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_loser_3;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_loser_4;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_loser_5;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        
        
        soundID=R.raw.bouzbal_start_game_0;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_start_game_1;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));
        
        soundID=R.raw.bouzbal_start_game_2;
        soundIds.put(soundID, soundPool.load(context, soundID, 1));

        soundPool.setOnLoadCompleteListener(new LoadCompleteListener(this));
        
        // The first two start clips are added twice, so of the five indices, clip 0 and clip 1
        // each come up 2 times in 5 and clip 2 only 1 time in 5.
        startSoundIds.add(R.raw.bouzbal_start_game_0);
        startSoundIds.add(R.raw.bouzbal_start_game_1);
        startSoundIds.add(R.raw.bouzbal_start_game_2);
        startSoundIds.add(R.raw.bouzbal_start_game_0);
        startSoundIds.add(R.raw.bouzbal_start_game_1);
        
        
        winnerSoundIds.add(R.raw.bouzbal_winner_0);
        winnerSoundIds.add(R.raw.bouzbal_winner_1);
        winnerSoundIds.add(R.raw.bouzbal_winner_2);
        winnerSoundIds.add(R.raw.bouzbal_winner_3);
        winnerSoundIds.add(R.raw.bouzbal_winner_4);
        
        
        loserSoundIds.add(R.raw.bouzbal_loser_0);
        loserSoundIds.add(R.raw.bouzbal_loser_1);
        loserSoundIds.add(R.raw.bouzbal_loser_2);
        loserSoundIds.add(R.raw.bouzbal_loser_3);
        loserSoundIds.add(R.raw.bouzbal_loser_4);
        loserSoundIds.add(R.raw.bouzbal_loser_5);
    }
    
    /**
     * Picks a Random Index from the start list, winner list, and loser list
     * @param size The size of the list
     * @return Int range from 0 to size - 1
     */
    private int pickRandomIndex(int size){
    	// Math.random() is in [0, 1), so r*size truncates to 0 through size - 1; for example, 0.99 of 6 gives 5.
    	double r = Math.random();
    	int i=(int) (r*size);
    	System.out.println("R --> "+i);
        return i;
    }
    
    /**
     * Synchronized so two concurrent first calls cannot build two pools; once the instance exists,
     * the context passed to later calls is unused.
     */
    public static synchronized SoundManager getInstance(Activity context)
    {
        if (instance == null)
            instance = new SoundManager(context);
        return instance;
    }

    /**
     * 
     * @param cat The Category of sound to play: 0 - start, 1 - loser, 2 - winner
     */
    public void playCategory(int cat){
		// Any cat other than 0, 1 or 2 matches no case and plays nothing.
		switch(cat){
		case 0:
			this.playSound(startSoundIds.get(pickRandomIndex(startSoundIds.size())));
			break;
		case 1:
			this.playSound(loserSoundIds.get(pickRandomIndex(loserSoundIds.size())));
			break;
		case 2:
			this.playSound(winnerSoundIds.get(pickRandomIndex(winnerSoundIds.size())));
			break;
		}
    }
    /**
     * 
     * @param res Resource ID, which can be retrieved using R.raw.{filename} 
     */
    public void playSound(int res)
    {
        // A resource id not loaded in the constructor makes soundIds.get return null, and unboxing
        // it for play throws NullPointerException; otherwise the clip plays at 0.9 volume on both
        // channels, priority 1, no loop and normal rate 1.0.
        if (loaded)
            soundPool.play(soundIds.get(res), 0.9f, 0.9f, 1, 0, 1.0f);
    }
}
