package io.syvorix.safe360_2.util2;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the toolbar and screen titles, by role: titles in Avenir Heavy, subtitles in
 * Avenir Medium, as the settings rows set them. Each call loads anew through FontLoader.
 */
public class FontUtils {

    public static Typeface getTitleFont(Context context) {
        return FontLoader.getAvenirHeavyFont(context);
    }

    public static Typeface getSubtitleFont(Context context) {
        return FontLoader.getAvenirMediumFont(context);
    }

    public static Typeface getToolbarTitleFont(Context context) {
        return getTitleFont(context);
    }

    public static Typeface getToolbarSubtitleFont(Context context) {
        return getSubtitleFont(context);
    }
}
