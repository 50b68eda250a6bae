package com.a.a;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.raltaria.core.Animation;
import com.raltaria.core.AnimationListener;

/**
 * Stand-in for the animator set that the code names com.a.a.d: it hands on to NineOldAndroids'
 * AnimatorSet and tells its listeners with the set itself.
 */
public final class d implements Animation {
	private final AnimatorSet set = new AnimatorSet();

	/**
	 * Plays the animators together.
	 */
	public void a(q... animators) {
		Animator[] items = new Animator[animators.length];
		for (int i = 0; i < animators.length; i++) {
			items[i] = animators[i].animator;
		}
		set.playTogether(items);
	}

	/**
	 * Sets the duration of each animator in milliseconds.
	 */
	public void b(long duration) {
		set.setDuration(duration);
	}

	public void a(final AnimationListener listener) {
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				listener.onAnimationStart(d.this);
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				listener.onAnimationEnd(d.this);
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				listener.onAnimationCancel(d.this);
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});
	}

	/**
	 * Starts the set.
	 */
	public void a() {
		set.start();
	}
}
