package io.syvorix.safe360_2;

import io.syvorix.safe.R;

/**
 * Attribute arrays the custom views pass to obtainStyledAttributes. The views read the values by
 * position, so each array lists its attributes in that order (and in ascending id order, as
 * obtainStyledAttributes needs).
 */
public final class ProgressBarStyleable {

    public static final int[] CustomButton = {
            R.attr.cb_normalColor,              // 0
            R.attr.cb_cornerRadiusBottomLeft,   // 1
            R.attr.cb_cornerRadiusBottomRight,  // 2
            R.attr.cb_icon,                     // 3
            R.attr.cb_unused4,                  // 4
            R.attr.cb_iconOffsetX,              // 5
            R.attr.cb_unused6,                  // 6
            R.attr.cb_iconOffsetY,              // 7
            R.attr.cb_scaleX,                   // 8
            R.attr.cb_scaleY,                   // 9
            R.attr.cb_unused10,                 // 10
            R.attr.cb_unused11,                 // 11
            R.attr.cb_unused12,                 // 12
            R.attr.cb_unused13,                 // 13
            R.attr.cb_unused14,                 // 14
            R.attr.cb_unused15,                 // 15
            R.attr.cb_pressedColor,             // 16
            R.attr.cb_pressedTextColor,         // 17
            R.attr.cb_unused18,                 // 18
            R.attr.cb_shadowColor,              // 19
            R.attr.cb_shadowDx,                 // 20
            R.attr.cb_shadowDy,                 // 21
            R.attr.cb_shadowRadius,             // 22
            R.attr.cb_text,                     // 23
            R.attr.cb_textColor,                // 24
            R.attr.cb_textSize,                 // 25
            R.attr.cb_cornerRadiusTopLeft,      // 26
            R.attr.cb_cornerRadiusTopRight      // 27
    };

    public static final int[] SettingsTopBevel = {
            R.attr.stb_color,         // 0
            R.attr.stb_unused1,       // 1
            R.attr.stb_scaleX,        // 2
            R.attr.stb_scaleY,        // 3
            R.attr.stb_unused4,       // 4
            R.attr.stb_unused5,       // 5
            R.attr.stb_unused6,       // 6
            R.attr.stb_unused7,       // 7
            R.attr.stb_unused8,       // 8
            R.attr.stb_unused9,       // 9
            R.attr.stb_unused10,      // 10
            R.attr.stb_unused11,      // 11
            R.attr.stb_radius,        // 12
            R.attr.stb_unused13,      // 13
            R.attr.stb_topOffset,     // 14
            R.attr.stb_slantHeight,   // 15
            R.attr.stb_unused16,      // 16
            R.attr.stb_unused17,      // 17
            R.attr.stb_unused18,      // 18
            R.attr.stb_unused19,      // 19
            R.attr.stb_shadowColor,   // 20
            R.attr.stb_shadowDx,      // 21
            R.attr.stb_shadowDy,      // 22
            R.attr.stb_shadowRadius,  // 23
            R.attr.stb_arcStart,      // 24
            R.attr.stb_arcSweep       // 25
    };

    public static final int[] CustomProgressBar = {
            R.attr.cpb_dotColor,  // 0
            R.attr.cpb_dotCount   // 1
    };

    private ProgressBarStyleable() {
    }
}
