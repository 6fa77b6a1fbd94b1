/*
 * A button-based text widget that can outline its glyphs by drawing the text twice: once normally,
 * then again with a stroke paint in a separate color. Stroke color, width and fill mode come from
 * XML attributes when given, and the constructor converts the width from dp to pixels once. A
 * width of zero, the default, turns the outline off and leaves a single plain draw.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import bribevan.android.watchface.base.R;

/**
 * Class that extends Android's TextView to support outer strokes.
 */
public class StrokedTextView extends AppCompatButton {

    private static final int DEFAULT_STROKE_WIDTH = 0;
    private static final boolean DEFAULT_STROKE_FILLED = false;

    private int _strokeColor;
    private float _strokeWidth;
    private boolean _strokeIsFilled;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Read the attributes from the XML layout file
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.StrokedTextAttrs);
            // When this attribute is absent, the stroke takes the current text color, so the
            // outline matches the text until a color is set.
            _strokeColor = a.getColor(R.styleable.StrokedTextAttrs_textStrokeColor,
                    getCurrentTextColor());
            _strokeWidth = a.getFloat(R.styleable.StrokedTextAttrs_textStrokeWidth,
                    DEFAULT_STROKE_WIDTH);
            _strokeIsFilled = a.getBoolean(R.styleable.StrokedTextAttrs_textStrokeFilled,
                    DEFAULT_STROKE_FILLED);
            a.recycle();
        } else {
            _strokeColor = getCurrentTextColor();
            _strokeWidth = DEFAULT_STROKE_WIDTH;
            _strokeIsFilled = DEFAULT_STROKE_FILLED;
        }
        // Both the XML path and the default path pass through here, so the constructor's width is
        // always treated as dp and rounded to whole pixels.
        _strokeWidth = dpToPx(context, _strokeWidth);
    }

    public void setStrokeColor(int color) {
        _strokeColor = color;
    }

    /**
     * Unlike the constructor's value, this width is used as raw pixels with no dp conversion, and
     * it takes effect on the next draw.
     */
    public void setStrokeWidth(int width) {
        _strokeWidth = width;
    }

    public void setIsFilled(boolean isFilled) {
        _strokeIsFilled = isFilled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (_strokeWidth > 0) {
            Paint p = getPaint();
            // In filled mode the first pass is forced to FILL, so the glyph interiors are painted
            // before the outline goes on top.
            if (_strokeIsFilled) {
                p.setStyle(Paint.Style.FILL);
            }
            super.onDraw(canvas);// draw text

            //back up normal text color and paint style
            int colorBackup = getCurrentTextColor();
            // The style is read after the first pass, so the style that gets restored is the one
            // the fill pass used.
            Paint.Style styleBackup = p.getStyle();

            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(_strokeWidth);
            setTextColor(_strokeColor);
            super.onDraw(canvas);// draw text stroke

            //revert original text color and paint style
            setTextColor(colorBackup);
            // Putting back the color and the style keeps the next frame's first pass from drawing
            // with the stroke settings.
            p.setStyle(styleBackup);
        } else {
            super.onDraw(canvas);
        }
    }


    public static int dpToPx(Context ctx, float dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 2dp at density 2.75 gives
        // 5.5 + 0.5, which is 6.
        return (int) (dp * density + 0.5f);
    }
}
