package com.raltaria.compat.animator;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Before Honeycomb a view has no translation of its own, so NineOldAndroids' proxy holds it.
 */
public final class ViewAnimatorHelper {
   public static final boolean useAnimator = AnimatorProxy.NEEDS_PROXY;

   public static AnimatorProxy animatorFor(View view) {
      return AnimatorProxy.wrap(view);
   }
}
