/*
 * Loads the four Avenir weights from the app's fonts asset folder, creating a new Typeface on each
 * call without caching it.
 */
package io.syvorix.safe360_2.util2;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
  public static Typeface getAvenirBlackFont(Context context) {
    return Typeface.createFromAsset(context.getAssets(), "fonts/font_avenir_black.otf");
  }

  public static Typeface getAvenirHeavyFont(Context context) {
    return Typeface.createFromAsset(context.getAssets(), "fonts/font_avenir_heavy.ttf");
  }

  public static Typeface getAvenirLightFont(Context context) {
    return Typeface.createFromAsset(context.getAssets(), "fonts/font_avenir_light.ttf");
  }

  public static Typeface getAvenirMediumFont(Context context) {
    // Unlike the other three, this asset name has no font_ prefix.
    return Typeface.createFromAsset(context.getAssets(), "fonts/avenir_medium.ttf");
  }
}
