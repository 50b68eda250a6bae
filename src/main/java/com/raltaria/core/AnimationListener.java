package com.raltaria.core;

/**
 * Told when an animation starts, ends or is cancelled.
 */
public interface AnimationListener {
	void onAnimationStart(Animation animation);

	void onAnimationEnd(Animation animation);

	void onAnimationCancel(Animation animation);
}
