/*
 * Marks the owning SoundManager as loaded when the SoundPool reports a finished load, so playSound
 * stops ignoring requests.
 */
package com.zenlaro.cartamakla18.sound;

import android.media.SoundPool;

class LoadCompleteListener implements SoundPool.OnLoadCompleteListener
{

	final SoundManager owner;
	
	LoadCompleteListener(SoundManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onLoadComplete(SoundPool soundPool, int id, int status)
	{
		this.owner.loaded = true;
	}

}
