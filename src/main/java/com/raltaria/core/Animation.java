package com.raltaria.core;

/**
 * A running animation, as handed to its AnimationListener.
 */
public interface Animation {
}
