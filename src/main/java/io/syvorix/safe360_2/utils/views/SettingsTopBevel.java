/*
 * Paints a filled shape whose top-left corner is an arc and whose top edge slants down to
 * slantHeight at the right side. Colour, shadow and geometry come from XML through readAttributes,
 * and draw rebuilds the path from the current size on every frame.
 */
package io.syvorix.safe360_2.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.syvorix.safe.R;

public class SettingsTopBevel extends View {
    private Paint paint;

    private float radius;
    private float scaleX;
    private float scaleY;
    private float slantHeight;
    private float topOffset;

    /**
     * Start angle and sweep of the corner arc, in degrees; the fallbacks 180 and 90 draw a quarter
     * arc from the box's left middle to its top middle.
     */
    private int arcStart;
    private int arcSweep;

    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    private int color;


    private Path path = new Path();
    private RectF arcRect = new RectF();

    /**
     * With no attributes, colour, radius and scales stay 0, so the shape is transparent and the
     * arc box collapses to a point.
     */
    public SettingsTopBevel(Context context) {
        super(context);
        readAttributes(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(6);
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsTopBevel, 0, 0);
            // Indexes follow the R.styleable.SettingsTopBevel array order; the fallback
            // radius is 8px.
            radius = styledAttributes.getDimension(12, 8);
            slantHeight = styledAttributes.getDimension(15, 0);
            topOffset = styledAttributes.getDimension(14, 0);
            shadowColor = styledAttributes.getColor(20, getResources().getColor(R.color.colorBlack));
            shadowRadius = styledAttributes.getDimension(23, 0);
            shadowDx = styledAttributes.getDimension(21, 0);
            shadowDy = styledAttributes.getDimension(22, 0);
            scaleX = styledAttributes.getFloat(2, 2);
            scaleY = styledAttributes.getFloat(3, 2);
            arcStart = styledAttributes.getInteger(24, 180);
            arcSweep = styledAttributes.getInteger(25, 90);
            color = styledAttributes.getColor(0, getResources().getColor(R.color.welcomeHintColor));

            styledAttributes.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint.setColor(color);

        // The box top adds shadowRadius and topOffset, but its bottom does not: with radius 8,
        // scales 2 and both offsets 0, the box spans 0 to 16, giving a quarter circle of radius 8.
        arcRect.set(0, shadowRadius + topOffset, radius * scaleX, radius*scaleY);

        path.reset();

        path.moveTo(0, shadowRadius + topOffset);
        path.arcTo(arcRect, arcStart, arcSweep);
        // After the arc the path runs straight to the right edge at slantHeight, then down that
        // edge, along the bottom, and closes up the left edge.
        path.lineTo(getWidth(), slantHeight);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();

        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public SettingsTopBevel(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }
}
