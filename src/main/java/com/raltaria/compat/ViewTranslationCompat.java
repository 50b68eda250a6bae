package com.raltaria.compat;

import android.view.View;

import com.raltaria.compat.animator.ViewAnimatorHelper;

/**
 * Routes translation reads and writes through ViewAnimatorHelper when useAnimator is set,
 * otherwise through ViewPropertyFallback. The flag is read on every call, so gets and sets on one
 * view always take the same path.
 */
public final class ViewTranslationCompat {
   public static float getTranslationX(View view) {
      return ViewAnimatorHelper.useAnimator?ViewAnimatorHelper.animatorFor(view).getTranslationX():ViewPropertyFallback.getTranslationX(view);
   }

   public static void setTranslationX(View view, float translationX) {
      if(ViewAnimatorHelper.useAnimator) {
         ViewAnimatorHelper.animatorFor(view).setTranslationX(translationX);
      } else {
         ViewPropertyFallback.setTranslationX(view, translationX);
      }

   }

   public static float getTranslationY(View view) {
      return ViewAnimatorHelper.useAnimator?ViewAnimatorHelper.animatorFor(view).getTranslationY():ViewPropertyFallback.getTranslationY(view);
   }

   public static void setTranslationY(View view, float translationY) {
      if(ViewAnimatorHelper.useAnimator) {
         ViewAnimatorHelper.animatorFor(view).setTranslationY(translationY);
      } else {
         ViewPropertyFallback.setTranslationY(view, translationY);
      }

   }
}
