package com.raltaria.compat;

import android.view.View;

/**
 * Reads and writes the translation through the view's own properties, for releases that have them.
 */
final class ViewPropertyFallback {
   /**
    * Each method passes straight through to the View's own translation property, with no caching
    * or conversion.
    */
   static float getTranslationX(View view) {
      return view.getTranslationX();
   }

   static void setTranslationX(View view, float translationX) {
      view.setTranslationX(translationX);
   }

   static float getTranslationY(View view) {
      return view.getTranslationY();
   }

   static void setTranslationY(View view, float translationY) {
      view.setTranslationY(translationY);
   }
}
