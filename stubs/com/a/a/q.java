package com.a.a;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Stand-in for the object animator that the code names com.a.a.q: it hands on to NineOldAndroids'
 * ObjectAnimator.
 */
public final class q {
	final ObjectAnimator animator;

	private q(ObjectAnimator animator) {
		this.animator = animator;
	}

	public static q a(Object target, String propertyName, float... values) {
		return new q(ObjectAnimator.ofFloat(target, propertyName, values));
	}
}
