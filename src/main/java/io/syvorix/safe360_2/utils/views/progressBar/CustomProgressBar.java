/*
 * Draws a ring of dots as a loading indicator and animates it: a Timer fires every 90 ms,
 * enlarging one dot and shrinking the rest so the highlight walks round the ring. The dot count
 * and color come from XML attributes, and the dot sizes and positions come from the view width.
 * The timer is cancelled on detach.
 */
package io.syvorix.safe360_2.utils.views.progressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import io.syvorix.safe.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CustomProgressBar extends AppCompatImageView {

    private List<ProgressDot> dots;
    /**
     * The dot to enlarge on the next tick; a value equal to dots.size() means wrap back to 0.
     */
    private int activeIndex;
    private int dotRadius = 10;
    private int dotCount;
    private int dotColor;

    private Timer timer;
    private TimerTask ticker = new RefreshTask(this);

    public CustomProgressBar(Context context) {
        super(context);
        // Without attributes, init is skipped, so dotCount stays 0, no dots exist and no timer
        // runs.
        createDots();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        createDots();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
        createDots();
    }

    /**
     * Runs on the timer thread. Example with 8 dots and dotRadius 10: the active dot jumps to
     * 16.4, then shrinks to 13.12 and then about 10.5 on later ticks.
     */
    final void advanceHighlight() {

        if (activeIndex == dots.size()) {
            activeIndex = 0;
        }

        for (int i = 0; i < dots.size(); i++) {
            ProgressDot dot = dots.get(i);

            if (activeIndex == i) {
                dot.setRadius(dotRadius + dotCount * 0.8f);
            } else {
                dot.setRadius(dot.getRadius() * 0.8f);
            }
        }

        activeIndex++;

        // Uses postInvalidate rather than invalidate because this runs off the UI thread.
        postInvalidate();
    }

    private void createDots() {
        dots = new ArrayList<>();

        for (int i = 0; i < dotCount; i++) {
            // Integer division spaces the angles in degrees: 8 dots give 0, 45, ... 315.
            dots.add(new ProgressDot(dotRadius, dotColor, 360 / dotCount * i));
        }
    }

    private void layoutDots() {
        if (dots != null) {
            for (int i = 0; i < dots.size(); i++) {
                ProgressDot dot = dots.get(i);
                // Example: width 160 and 8 dots give dotRadius 10, a drawn radius of 8, and a ring
                // of radius (80 - 20) * 0.7 = 42 around the center.
                dotRadius = getWidth() / dotCount / 2;
                dot.setRadius((float) (dotRadius * 0.8));
                dot.setScale(dot.getRadius());

                dot.setPosition(
                        (getWidth() / 2) + ((getWidth() / 2 - dotRadius * 2) * 0.7 * Math.cos(Math.toRadians(dot.getAngle())))
                        , (getHeight() / 2) + (((getWidth() / 2) - dotRadius * 2) * 0.7 * Math.sin(Math.toRadians(dot.getAngle())))
                );
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (ProgressDot d : dots) {
            d.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutDots();
    }

    private void init(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (attrs != null) {
            // Attributes are read by position in the styleable array: index 1 is the count
            // (default 8) and index 0 is the color (default white).
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar, 0, 0);

            dotCount = a.getInteger(1, 8);
            dotColor = a.getColor(0, Color.WHITE);

            // Starting at dotCount makes the first tick wrap to dot 0.
            activeIndex = dotCount;

            a.recycle();
        }

        if (timer == null) {
            timer = new Timer();
            // The first tick comes after 90 ms and then every 90 ms, on the Timer's own thread.
            timer.schedule(ticker, 90, 90);
        }

    }
}
