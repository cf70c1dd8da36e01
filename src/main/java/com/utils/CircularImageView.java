/*
 * Draws the view's drawable clipped to a circle, with an optional filled ring behind it and an
 * optional drop shadow. All three constructors lead into one that reads the border flag, border
 * width, border colour and shadow flag from styled attributes into borderWidth and borderPaint.
 * Each onDraw turns the current drawable into a bitmap, stretches it to a square as wide as the
 * view's shorter side, and paints it through a shader on top of the ring. onMeasure falls back to
 * the diameter found by the last draw when the parent gives no size.
 */
package com.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.talsavo.desimindi.R;

public class CircularImageView extends ImageView {
    /**
     * Ring thickness in pixels; it stays 0 when the border attribute is false, and then the ring
     * and the image get the same radius, so the image covers the ring.
     */
    public int borderWidth;
    /**
     * Shorter side of the view as of the last draw with a drawable; 0 until that first draw.
     */
    public int diameter;
    public Bitmap bitmap;
    public Paint bitmapPaint = new Paint();
    /**
     * Filled circle drawn under the image; the shadow from addShadow is set on this paint.
     */
    public Paint borderPaint;

    public CircularImageView(Context context) {
        this(context, null, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        // Indexes 0 to 3 below are positions within R.styleable.CircularImageView, so reordering
        // its attributes changes which value each read gets.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);

        boolean border = a.getBoolean(0, true);
        if (border) {
            // Default ring width of 4 dp rounded to pixels, e.g. at density 2.0 it is 8.5
            // truncated to 8 px.
            int dip = (int) (4 * ((getContext().getResources().getDisplayMetrics().density)) + 0.5f);
            setBorderWidth(a.getDimensionPixelOffset(2, dip));
            int defaultBorderColor = Color.WHITE;
            setBorderColor(a.getColor(1, defaultBorderColor));
        }

        boolean shadow = a.getBoolean(3, false);
        if (shadow) {
            addShadow();
        }
    }

    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is rendered into a new ARGB_8888
     * bitmap, 80 dp on a side where it reports no intrinsic size, as a plain colour fill does.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();


        Bitmap bitmap = Bitmap.createBitmap((width < 1) ? dpToPx(80) : width, (height < 1) ? dpToPx(80) : height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void addShadow() {
        // Shadow layers on shapes are drawn only in software rendering on many Android versions,
        // so the view's layer is switched to software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
        borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
    }


    /**
     * Only drops the field; onDraw rebuilds it from the drawable on the next draw.
     */
    public void clearBitmap() {
        try {
            this.bitmap = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so a newly set drawable shows without further calls, and a
        // non-bitmap drawable gets a fresh bitmap each frame.
        bitmap = drawableToBitmap(getDrawable());
        if (bitmap != null) {
            // The view may not be square, so the shorter side becomes the circle's diameter.
            // diameter keeps this value for onMeasure, which reads it only after a first draw.
            diameter = getWidth();
            if (getHeight() < diameter)
                diameter = getHeight();
            // Scaled to a square whatever the source aspect, so non-square images are stretched;
            // filtering is off.
            Bitmap b = Bitmap.createScaledBitmap(bitmap, diameter, diameter, false);
            // Shader coordinates start at the view's top-left corner, which matches the circles
            // being centred in the top-left square.
            final BitmapShader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);
            // With diameter 200 and borderWidth 8, r is 92, both circles centre at 100, the ring
            // gets radius 96 and the image 88, leaving an 8 px ring and a 4 px margin at the edge
            // for the shadow.
            int r = ((diameter - (borderWidth * 2)) / 2);
            canvas.drawCircle(r + borderWidth, r + borderWidth, ((diameter - (borderWidth * 2)) / 2 + borderWidth) - 4.0f, borderPaint);
            canvas.drawCircle(r + borderWidth, r + borderWidth, ((diameter - (borderWidth * 2)) / 2) - 4.0f, bitmapPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only UNSPECIFIED falls through to diameter; EXACTLY and AT_MOST keep the parent's size
        // as is.
        if (wMode != MeasureSpec.EXACTLY && wMode != MeasureSpec.AT_MOST) {
            width = diameter;
        }

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        if (hMode != MeasureSpec.EXACTLY && hMode != MeasureSpec.AT_MOST) {
            height = diameter;
        }
        // Every measured height gains 2 px, e.g. an exact 100 px height is measured as 102.
        int pad = 2;
        height = height + pad;
        setMeasuredDimension(width, height);
    }


    public void setBorderColor(int borderColor) {
        if (borderPaint != null)
            borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // onMeasure does not read borderWidth, but a layout pass is still requested before the
        // redraw.
        this.requestLayout();
        this.invalidate();
    }
}
