/*
 * Full-screen tutorial overlay that points at one anchor view. Callers set the step, anchor,
 * blurred image and parent, then call attach. It paints the blurred image into a screen-sized
 * bitmap, erases a soft-edged hole around the anchor, draws the step's label image and text, and
 * makes this view the parent's only child. The returned Showable fades the parent in, and touches
 * pass through only near the anchor's center.
 */
package io.syvorix.safe360_2.utils.views.tutorial;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.util2.DimensionUtils;
import io.syvorix.safe360_2.util2.FontLoader;
import io.syvorix.safe360_2.analytics.BitmapUtils;

public class TutorialView extends View implements View.OnTouchListener  {
    private Context context;
    private TutorialStep step;

    private Path outlinePath;
    private Paint outlinePaint;
    private Paint highlightPaint;
    private TextPaint labelPaint;
    private View anchor;
    private Bitmap blurBitmap;
    private Drawable blurredImage;
    private final Paint bitmapPaint = new Paint();
    private Showable shower = new TutorialShower(this);

    /**
     * Package-private so the show listener can make it visible; it is also the target of the fade.
     */
    ViewGroup parent;
    private ObjectAnimator fadeAnimator;


    @SuppressLint("ClickableViewAccessibility")
    public TutorialView(Context context) {
        super(context);

        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        initPaints();
    }

    private void initPaints() {
        outlinePath = new Path();
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.BLUE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.MITER);
        outlinePaint.setStrokeWidth(4f);

        highlightPaint = new Paint();
        // The CLEAR transfer mode makes shapes drawn with this paint erase pixels to transparent,
        // and the blur mask feathers the hole's edge by 8 px.
        highlightPaint.setAlpha(0);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        highlightPaint.setAntiAlias(true);

        labelPaint = new TextPaint();
        labelPaint.setTextSize(DimensionUtils.dpToPx(20, context));
        labelPaint.setColor(ContextCompat.getColor(context, R.color.colorWhite));
        labelPaint.setTypeface(FontLoader.getAvenirHeavyFont(context));
    }

    // Touches close to the anchor's center pass through; all others are consumed.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a context or window manager, every touch is consumed.
        if (context == null) return true;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return true;

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        if (anchor != null) {
            int[] l = new int[2];
            anchor.getLocationOnScreen(l);
            int x = l[0];
            int y = l[1];

            // The anchor's center in screen coordinates, compared with the event's coordinates.
            // Example: an anchor at (100, 200), 60 by 40 px, has its center at (130, 220); if 20
            // dp is 40 px, a touch at (140, 225) passes through.
            float xOffset = x + anchor.getWidth() / 2f;
            float yOffset = y + anchor.getHeight() / 2f;
            float xDif = Math.abs(ev.getX() - xOffset);
            float yDif = Math.abs(ev.getY() - yOffset);

            if (xDif < DimensionUtils.dpToPx(20, context)
                    && yDif < DimensionUtils.dpToPx(20, context)) {
                // False reports the event as unhandled so it can reach views beneath; true
                // consumes it.
                return false;
            } else {
                return true;
            }
        } else {
            // With no anchor set, no touch is consumed.
            return false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // blurBitmap is only assigned in attach, so attach must run before the first draw.
        canvas.drawBitmap(blurBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(outlinePath, outlinePaint);
    }


    ObjectAnimator createFadeAnimator(Animator.AnimatorListener listener) {
        if(fadeAnimator == null) {
            // Created once and bound to parent at that moment, so setParent must be called first.
            fadeAnimator = ObjectAnimator.ofFloat(parent, View.ALPHA, 1f, 0f);
        }

        fadeAnimator.setDuration(500);
        fadeAnimator.setProperty(View.ALPHA);
        // Each call adds another listener; earlier ones stay attached.
        fadeAnimator.addListener(listener);
        // Overrides the 1-to-0 values set at creation, so the animator fades in from transparent
        // over 500 ms.
        fadeAnimator.setFloatValues(0f, 1f);

        return fadeAnimator;
    }

    public TutorialView setStep(TutorialStep step) {
        // Each setter throws NullPointerException on null and returns this for chaining.
        dagger.internal.Preconditions.checkNotNull(step, "Tutorial step enum cannot be null");
        this.step = step;

        return this;
    }

    public TutorialView setAnchor(View anchor) {
        dagger.internal.Preconditions.checkNotNull(anchor, "Anchor view cannot be null");
        this.anchor = anchor;

        return this;
    }

    public TutorialView setBlurredImage(Drawable blurredImage) {
        dagger.internal.Preconditions.checkNotNull(blurredImage, "Blurred image cannot be null");
        this.blurredImage = blurredImage;

        return this;
    }

    public TutorialView setParent(ViewGroup parent) {
        androidx.core.util.Preconditions.checkNotNull(parent, "Parent view cannot be null");
        this.parent = parent;
        return this;
    }

    public Showable attach() {

        // The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) blurredImage).getBitmap();
        blurBitmap = Bitmap.createBitmap(
                DimensionUtils.getScreenWidth(context),
                DimensionUtils.getScreenHeight(context),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas1 = new Canvas();
        canvas1.setBitmap(blurBitmap);
        // Clears to transparent, then copies the blurred image unscaled at the top-left.
        canvas1.drawColor(0);
        canvas1.drawBitmap(bitmap, 0, 0, null);

        Bitmap tutorialTopLabel;
        if(step == TutorialStep.THIRD) {
            tutorialTopLabel = BitmapUtils.loadVectorBitmap(context, R.drawable.ic_text_label_tutorial_image3);
        } else {
            tutorialTopLabel = BitmapUtils.loadVectorBitmap(context, R.drawable.ic_text_label_tutorial_image);
        }

        // Either label image must load; otherwise attach fails before changing the parent.
        if(tutorialTopLabel == null) {
            throw new RuntimeException("Bitmap from vector drawable is null");
        }

        int[] coordinates = new int[2];
        anchor.getLocationOnScreen(coordinates);
        int x = coordinates[0];
        int y = coordinates[1];
        int gap = (int)DimensionUtils.dpToPx(10, context);
        float tutorialTopLabelX = x - anchor.getWidth()/2.5f;
        // The label sits left of the anchor by 0.4 of its width and about 1.49 anchor heights
        // above it. Example: an anchor at (100, 300), 50 by 67 px, puts the label at (80, 200).
        float tutorialTopLabelY = y - anchor.getHeight()/0.67f;

        // A null step throws NullPointerException here, so setStep must be called first.
        switch (step) {
            case FIRST:
                // Erases a circle of radius 40 dp centered on the anchor, exposing what lies
                // beneath the overlay.
                canvas1.drawCircle(x + anchor.getWidth()/2f, y + anchor.getHeight()/2f
                        , DimensionUtils.dpToPx(40, context), highlightPaint);
                canvas1.drawBitmap(tutorialTopLabel, tutorialTopLabelX, tutorialTopLabelY, null);
                Rect bounds = new Rect();
                String label = getResources().getString(R.string.tutorial_hint_one);
                labelPaint.getTextBounds(label, 0, label.length(), bounds);
                // Centers the text horizontally in the label image, with its baseline at the
                // image's vertical middle.
                float textPosX = tutorialTopLabelX + (tutorialTopLabel.getWidth() / 2f - bounds.width() / 2f);
                float textPosY = tutorialTopLabelY + tutorialTopLabel.getHeight() / 2f;
                canvas1.drawText(label, textPosX, textPosY, labelPaint);
                break;
            case SECOND:

                // The oval is 10 dp larger than the anchor on each side.
                RectF oval = new RectF(x - gap
                        , y - gap
                        , x + anchor.getWidth() + gap
                        ,  y + anchor.getHeight() + gap);
                canvas1.drawOval(oval, highlightPaint);
                // The label image is left-aligned with the anchor and ends gap/2 above it; the
                // text starts 3 gaps right of the anchor, with its baseline halfway up the label.
                textPosX = x;
                textPosY = y - tutorialTopLabel.getHeight() - gap/2;
                canvas1.drawBitmap(tutorialTopLabel, textPosX, textPosY, null);
                canvas1.drawText(getResources().getString(R.string.tutorial_label2)
                        , x + 3*gap
                        , y - tutorialTopLabel.getHeight()/2 - gap/2, labelPaint);
                break;
            case THIRD:
                // Moves the label further left by its own width divided by 2.55; otherwise it is
                // placed as in the first step.
                tutorialTopLabelX = tutorialTopLabelX - tutorialTopLabel.getWidth()/2.55f;
                canvas1.drawCircle(x + anchor.getWidth()/2f, y + anchor.getHeight()/2f
                        , DimensionUtils.dpToPx(40, context), highlightPaint);
                canvas1.drawBitmap(tutorialTopLabel, tutorialTopLabelX, tutorialTopLabelY, null);
                bounds = new Rect();
                label = getResources().getString(R.string.tutorial_label3);
                labelPaint.getTextBounds(label, 0, label.length(), bounds);
                textPosX = tutorialTopLabelX + (tutorialTopLabel.getWidth() / 2f - bounds.width() / 2f);
                textPosY = tutorialTopLabelY + tutorialTopLabel.getHeight() / 2f;
                canvas1.drawText(label, textPosX, textPosY, labelPaint);
                break;
        }

        // Removes every child of the parent, so the overlay becomes its only child.
        parent.removeAllViews();
        parent.addView(this);

        return shower;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Never consumes; whether touches pass through is decided in dispatchTouchEvent.
        return false;
    }
}
