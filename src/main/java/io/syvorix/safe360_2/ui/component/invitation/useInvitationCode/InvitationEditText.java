/*
 * EditText for a fixed-length code that draws its own character slots: the background is removed,
 * and onDraw paints one underline per slot with each typed character centered above it. The slot
 * count comes from android:maxLength in the XML attributes and defaults to 6. Spacing, baseline
 * offset and stroke widths are scaled from dp to pixels once in init. updateStrokeColor picks each
 * underline's width and color from focus and from whether the slot is filled, using a
 * ColorStateList built from the states and colors arrays. Clicking the field moves the cursor to
 * the end of the text.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import io.syvorix.safe.R;

public class InvitationEditText extends AppCompatEditText {
    private Paint strokePaint;
    /**
     * These values start in dp and are multiplied by the display density in init. A negative
     * letterSpacing switches onDraw to a layout where each gap equals one slot width.
     */
    private float letterSpacing = 10;
    private float charSize;
    /**
     * Every constructor runs init, which replaces this value with maxLength.
     */
    private float charCount = 4;
    private float baselineOffset = 10;
    private int maxLength = 6;
    private float normalStrokeWidth = 1;
    private float focusedStrokeWidth = 2;
    /**
     * getColorForState returns the color of the first matching spec, so selected is tested before
     * focused, and the negated focused entry matches any state set without focus.
     */
    int[][] states = new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_focused},
            new int[]{-android.R.attr.state_focused},
    };
    int[] colors = new int[]{
            0xFF00FF00,
            0xFFFFFFFF,
            0xFF888888
    };

    ColorStateList colorStateList = new ColorStateList(states, colors);

    /**
     * This constructor has no attributes, so maxLength keeps its default of 6.
     */
    public InvitationEditText(Context context) {
        super(context);
        init(context, null);
    }

    public InvitationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InvitationEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Falls back to the same fixed color as the last colors entry when no spec matches.
     */
    private int getStateColor(int... states) {
        return colorStateList.getColorForState(states, 0xFF888888);
    }

    @TargetApi(21)
    public InvitationEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // density converts dp to px; for example, at density 2 the 10 dp spacing becomes 20 px and
        // the 2 dp focused stroke 4 px.
        float multi = context.getResources().getDisplayMetrics().density;
        normalStrokeWidth = normalStrokeWidth * multi;
        focusedStrokeWidth = focusedStrokeWidth * multi;
        // strokePaint starts as a copy of the text paint's settings and then gets its own stroke
        // width.
        strokePaint = new Paint(getPaint());
        strokePaint.setStrokeWidth(normalStrokeWidth);
        // Outside the layout editor all three colors entries are set from color resources, and
        // colors[0] is also the character color in onDraw.
        if (!isInEditMode()) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlActivated, typedValue, true);
            colors[0] = ContextCompat.getColor(context, R.color.colorEditText1);
            context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            colors[1] = ContextCompat.getColor(context, R.color.colorEditText2);
            context.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
            colors[2] = ContextCompat.getColor(context, R.color.colorEditText1);
        }
        setBackgroundResource(0);
        letterSpacing = letterSpacing * multi;
        baselineOffset = baselineOffset * multi;
        // Reads android:maxLength straight from the XML attributes, defaulting to 6 when attrs is
        // null or has no maxLength.
        maxLength = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                "maxLength", 6);
        // The slot count follows maxLength, so maxLength 4 draws four underlines.
        charCount = maxLength;
        // Calling super directly installs this listener without going through the overridden
        // setOnClickListener, and any later setOnClickListener call replaces it.
        super.setOnClickListener(view -> {
            setSelection(getText().length());
        });
    }

    // Draws an underline for every character slot and centers each typed character above its slot.
    @Override
    protected void onDraw(Canvas canvas) {
        // Example: with 300 px available, 6 slots and 20 px spacing, each slot is (300 − 20·5)/6 ≈
        // 33.3 px. With negative spacing, slots and gaps are equal, giving 300/(6·2 − 1) ≈ 27.3
        // px.
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        if (letterSpacing < 0) {
            charSize = availableWidth / (charCount * 2 - 1);
        } else {
            charSize = (availableWidth - (letterSpacing * (charCount - 1))) / charCount;
        }
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        Editable text = getText();
        int textLength = text.length();
        // Each character's advance width is used to center it in its slot. The array is sized to
        // the text length and read only for indexes below it.
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);
        // The loop covers every slot, including empty ones, and characters beyond charCount are
        // not drawn.
        for (int i = 0; i < charCount; i++) {
            // A slot counts as filled when its index is below the text length, which selects the
            // selected color for that underline while the view is focused.
            updateStrokeColor(i < textLength);
            float startXFloat = startX;
            canvas.drawLine(startXFloat, bottom, startXFloat + charSize, bottom, strokePaint);
            if (getText().length() > i) {
                float middle = startXFloat + charSize / 2;
                // This sets the color on the view's own text paint, so the change persists beyond
                // this draw call.
                getPaint().setColor(colors[0]);
                canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, bottom - baselineOffset,
                        getPaint());
            }
            // The next start is cast to int, which drops the fraction at each step. With 33.3 px
            // slots and 20 px spacing, the starts are 0, 53 and 106.
            startX = (int) (letterSpacing < 0 ? (startXFloat + charSize * 2) : (startXFloat + (charSize + letterSpacing)));
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        super.setCustomSelectionActionModeCallback(actionModeCallback);
    }

    /**
     * When focused, underlines use the wider stroke and the focused color, or the selected color
     * for filled slots. When unfocused, every slot gets the thin stroke and the unfocused color
     * regardless of text.
     */
    private void updateStrokeColor(boolean selected) {
        if (isFocused()) {
            strokePaint.setStrokeWidth(focusedStrokeWidth);
            strokePaint.setColor(getStateColor(android.R.attr.state_focused));
            if (selected) {
                strokePaint.setColor(getStateColor(android.R.attr.state_selected));
            }
        } else {
            strokePaint.setStrokeWidth(normalStrokeWidth);
            strokePaint.setColor(getStateColor(-android.R.attr.state_focused));
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }
}
