/*
 * readAttributes loads corner radii, shadow, colours, text, text size and an icon from XML. On
 * every frame draw builds the shape, icon and text from those values. onTouchEvent flips the
 * pressed flag that draw reads to pick its colours. The shape is inset by the shadow radius on
 * every side, so the blur has room inside the view.
 */
package io.syvorix.safe360_2.utils.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.util2.FontLoader;

/**
 * Hand-drawn button: a rounded outline with a shadow, an optional icon and centred text, with
 * colours that switch while pressed. draw() relies on paint, which readAttributes creates.
 */
public class CustomButton extends View {
    /**
     * One paint fills the shape and carries its shadow; readAttributes creates it and
     * onAttachedToWindow recreates it.
     */
    private Paint paint;
    private Bitmap icon;
    private TextPaint textPaint;
    /**
     * Multiplying a corner radius by these gives the size of its arc box; with the XML fallback of
     * 2 the box is twice the radius, so the arc is a quarter circle of that radius.
     */
    private float scaleX;
    private float scaleY;

    private boolean pressed;
    private Rect textBounds;
    private float textSize;
    private String text;
    private RectF topLeftRect = new RectF();
    private RectF topRightRect = new RectF();
    private RectF bottomRightRect = new RectF();
    private RectF bottomLeftRect = new RectF();

    private float cornerRadiusTopLeft;
    private float cornerRadiusTopRight;
    private float cornerRadiusBottomLeft;
    private float cornerRadiusBottomRight;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    private int textColor;
    private int pressedTextColor;
    private int normalColor;
    private int pressedColor;

    private float iconOffsetY;
    private float iconOffsetX;

    private Path outlinePath = new Path();


    /**
     * With no attributes every value keeps its Java default: colours 0 (transparent), radii and
     * scales 0, text null. Nothing visible is drawn until these are set.
     */
    public CustomButton(Context context) {
        super(context);
        textPaint = new TextPaint();
        textBounds = new Rect();
        readAttributes(context, null);
    }

    /**
     * A null content hides the text; postInvalidate schedules a redraw and may be called off the
     * UI thread.
     */
    public void setText(String content) {
        this.text = content;
        postInvalidate();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint();
        textBounds = new Rect();
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Older Android versions do not render shadow layers on shapes with hardware acceleration,
        // so this view draws in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(6);
        paint.setAntiAlias(true);
        if (attrs != null) {
            // The array is recycled at the end of this block, so every value must be read before
            // that.
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0);
            // The numeric indexes are positions in the R.styleable.CustomButton array and
            // must follow its order.
            cornerRadiusTopLeft = styledAttributes.getDimension(26, 0);
            cornerRadiusTopRight = styledAttributes.getDimension(27, 0);
            cornerRadiusBottomLeft = styledAttributes.getDimension(1, 0);
            cornerRadiusBottomRight = styledAttributes.getDimension(2, 0);
            shadowColor = styledAttributes.getColor(19, getResources().getColor(R.color.colorTxtGray2));
            shadowRadius = styledAttributes.getDimension(22, 0);
            shadowDx = styledAttributes.getDimension(20, 0);
            shadowDy = styledAttributes.getDimension(21, 0);
            scaleX = styledAttributes.getFloat(8, 2);
            scaleY = styledAttributes.getFloat(9, 2);

            text = styledAttributes.getString(23);
            textSize = styledAttributes.getDimension(25, 24);
            textColor = styledAttributes.getColor(24, getResources().getColor(R.color.colorBlack));
            // The icon must be a bitmap resource, because any other drawable type fails the
            // BitmapDrawable cast.
            Drawable btnIcon = styledAttributes.getDrawable(3);
            if (btnIcon != null) {
                icon = ((BitmapDrawable)btnIcon).getBitmap();
            }

            iconOffsetY = styledAttributes.getDimension(7, 0);
            iconOffsetX = styledAttributes.getDimension(5, 0);

            normalColor = styledAttributes.getColor(0, getResources().getColor(R.color.colorWhite));
            pressedColor = styledAttributes.getColor(16, getResources().getColor(R.color.colorAccent));
            pressedTextColor = styledAttributes.getColor(17, getResources().getColor(R.color.colorWhite));

            styledAttributes.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

//        BUTTON
        paint.setColor(pressed ? pressedColor : normalColor);
        // Each corner's arc box sits in its corner, inset by shadowRadius: with shadowRadius 4,
        // radius 8 and scale 2, the top-left box spans 4 to 20 on both axes.
        topLeftRect.set(shadowRadius, shadowRadius, cornerRadiusTopLeft*scaleX+shadowRadius, cornerRadiusTopLeft*scaleY+shadowRadius);
        topRightRect.set(getWidth()-(cornerRadiusTopRight*scaleX+shadowRadius), shadowRadius, getWidth()-shadowRadius, cornerRadiusTopRight*scaleY+shadowRadius);
        bottomRightRect.set(getWidth()-(cornerRadiusBottomRight*scaleY+shadowRadius), getHeight()-(cornerRadiusBottomRight*scaleX+shadowRadius), getWidth()-shadowRadius, getHeight()-shadowRadius);
        bottomLeftRect.set(shadowRadius, getHeight()-(cornerRadiusBottomLeft*scaleX+shadowRadius), cornerRadiusBottomLeft*scaleX+shadowRadius, getHeight()-shadowRadius);

        outlinePath.reset();
        outlinePath.moveTo(shadowRadius, shadowRadius);
        // With forceMoveTo false, each arcTo first draws a straight segment from the current point
        // to the arc's start; the start angles 180, 270, 0 and 90 trace the corners clockwise.
        outlinePath.arcTo(topLeftRect, 180, 90, false);
        outlinePath.lineTo(getWidth()-shadowRadius, shadowRadius);
        outlinePath.arcTo(topRightRect, 270, 90, false);
        outlinePath.lineTo(getWidth()-shadowRadius, getHeight()-shadowRadius);
        outlinePath.arcTo(bottomRightRect, 0, 90, false);
        outlinePath.lineTo(shadowRadius, getHeight()-shadowRadius);
        outlinePath.arcTo(bottomLeftRect, 90, 90, false);
        outlinePath.close();

        // A radius of 0 removes the shadow layer, so no shadow is drawn when the attribute is
        // unset.
        paint.setShadowLayer(shadowRadius, shadowDx , shadowDy, shadowColor);
        canvas.drawPath(outlinePath, paint);

//        ICON
        if (icon != null) {
            // With a view height of 48, a 24-pixel icon and no Y offset, the icon's top lands at
            // 48/2 - 24/2 = 12.
            canvas.drawBitmap(icon, iconOffsetX,
                    iconOffsetY == 0
                            ? getHeight()/2f-icon.getHeight()/2f
                            : iconOffsetY
                    , null);
        }

//        TEXT
        if (text != null) {
            textPaint.setTypeface(FontLoader.getAvenirBlackFont(getContext()));
            textPaint.setTextSize(textSize);
            textPaint.setColor(pressed ? pressedTextColor : textColor);
            textPaint.setAntiAlias(true);
            // getTextBounds gives the tight box around the glyphs, and that box is centred: in a
            // 200 by 60 view with 80 by 20 bounds, drawing starts at x 60 with its baseline at y
            // 40.
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text,
                    getWidth() / 2f - textBounds.width() / 2f,
                    getHeight() / 2f + textBounds.height() / 2f,
                    textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drawing objects are released on detach, and draw() needs them, so they are created again
        // when the view is attached.
        paint = null;
        textPaint = null;
        textBounds = null;
        topLeftRect = bottomLeftRect = topRightRect = bottomRightRect = null;
        outlinePath = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null outlinePath shows that onDetachedFromWindow ran; on the first attach after
        // construction the objects already exist and are kept.
        if (outlinePath == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(6);
            textPaint = new TextPaint();
            textBounds = new Rect();
            topLeftRect = new RectF();
            topRightRect = new RectF();
            bottomRightRect = new RectF();
            bottomLeftRect = new RectF();
            outlinePath = new Path();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MOVE is not handled, so sliding a finger off the button keeps it drawn as pressed
        // until up or cancel.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.d("Fabric", "Action was CANCEL");
                pressed = false;
                postInvalidate();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                pressed = false;
                postInvalidate();
                Log.d("Fabric", "Movement occurred outside bounds of current screen element");
                break;
        }

        // Standard click handling still runs here. The view must be clickable, for example by
        // having a click listener, for the rest of a gesture to arrive, including the ACTION_UP
        // that resets pressed.
        return super.onTouchEvent(event);
    }
}
