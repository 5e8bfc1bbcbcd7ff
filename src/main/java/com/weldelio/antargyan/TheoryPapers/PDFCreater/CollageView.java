/*
 * An image view for collage cells that prepares a red 8 px anti-aliased stroke Paint at
 * construction. Drawing itself is left to the superclass.
 */
package com.weldelio.antargyan.TheoryPapers.PDFCreater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CollageView extends androidx.appcompat.widget.AppCompatImageView {

    static final private int DEFAULT_SIZE = 8;
    private static final float STROKE_WIDTH_PX = 8;
    private Paint paint;

    /**
     * Every constructor funnels into the three-argument form, so initPaint runs on each
     * construction path.
     */
    public CollageView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(STROKE_WIDTH_PX);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CollageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

}
