/*
 * One dot of the progress bar: it holds its angle in degrees on the ring, its current radius, an
 * anti-aliased paint in a fixed color and a center point, and draws itself as a filled circle.
 */
package io.syvorix.safe360_2.utils.views.progressBar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class ProgressDot {

    private Paint paint;
    private float radius;
    private float scale;
    private double angle;
    private int color;
    /**
     * Stays at (0, 0) until the bar's layout pass calls setPosition.
     */
    private PointF position;

    public double getAngle() {
        return angle;
    }

    public float getRadius() {
        return radius;
    }

    ProgressDot(float radius, int color, double angle) {
        this.radius = radius;
        this.angle = angle;
        this.color = color;
        initialize();
    }

    private void initialize() {
        initPaint();
        initPosition();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    private void initPosition() {
        if (position == null) {
            position = new PointF();
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Narrowed to float for PointF, since the bar computes positions in double.
     */
    public void setPosition(double x, double y) {
        position.set((float) x, (float) y);
    }

    void draw(Canvas canvas) {
        canvas.drawCircle(position.x, position.y, radius, paint);
    }
}
