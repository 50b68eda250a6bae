package com.raltaria.compat;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Routes translation reads and writes through AnimatorProxy when NEEDS_PROXY is set,
 * otherwise through ViewPropertyFallback. The flag is read on every call, so gets and sets on one
 * view always take the same path.
 */
public final class ViewTranslationCompat {
   public static float getTranslationX(View view) {
      return AnimatorProxy.NEEDS_PROXY?AnimatorProxy.wrap(view).getTranslationX():ViewPropertyFallback.getTranslationX(view);
   }

   public static void setTranslationX(View view, float translationX) {
      if(AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setTranslationX(translationX);
      } else {
         ViewPropertyFallback.setTranslationX(view, translationX);
      }

   }

   public static float getTranslationY(View view) {
      return AnimatorProxy.NEEDS_PROXY?AnimatorProxy.wrap(view).getTranslationY():ViewPropertyFallback.getTranslationY(view);
   }

   public static void setTranslationY(View view, float translationY) {
      if(AnimatorProxy.NEEDS_PROXY) {
         AnimatorProxy.wrap(view).setTranslationY(translationY);
      } else {
         ViewPropertyFallback.setTranslationY(view, translationY);
      }

   }
}
