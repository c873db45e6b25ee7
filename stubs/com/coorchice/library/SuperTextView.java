// Stand-in for SuperTextView (com.coorchice.library.SuperTextView), which is not served: a TextView that
// draws its own rounded background (solid colour or a two-colour gradient), a stroke around it and an
// optional state drawable, under its text. Layout attributes are read by name (stv_corner, stv_solid,
// stv_stroke_width, stv_stroke_color, stv_left_top_corner, stv_right_top_corner, stv_left_bottom_corner,
// stv_right_bottom_corner, stv_state_drawable, stv_state_drawable_width, stv_state_drawable_height,
// stv_state_drawable_mode, stv_isShowState, stv_shaderEnable, stv_shaderStartColor, stv_shaderEndColor,
// stv_shaderMode) where the app declares them.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.widget.TextView;

public class SuperTextView extends TextView {

    /** Direction of the background gradient; code is the value setShaderMode takes. */
    public enum ShaderMode {
        TOP_TO_BOTTOM(0), BOTTOM_TO_TOP(1), LEFT_TO_RIGHT(2), RIGHT_TO_LEFT(3);

        public final int code;

        ShaderMode(int code) {
            this.code = code;
        }
    }

    private static final int DRAWABLE_CENTER = 0, DRAWABLE_FILL = 1, DRAWABLE_LEFT = 2, DRAWABLE_TOP = 3,
            DRAWABLE_RIGHT = 4, DRAWABLE_BOTTOM = 5;

    private float corner;
    private boolean leftTopCorner = true, rightTopCorner = true, leftBottomCorner = true, rightBottomCorner = true;
    private int solid;
    private float strokeWidth;
    private int strokeColor;
    private boolean shaderEnable;
    private int shaderStartColor;
    private int shaderEndColor;
    private int shaderMode = ShaderMode.TOP_TO_BOTTOM.code;
    private Drawable drawable;
    private boolean isShowState;
    private float drawableWidth, drawableHeight;
    private int drawableMode = DRAWABLE_CENTER;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            corner = dimension(attrs, "stv_corner", 0);
            leftTopCorner = bool(attrs, "stv_left_top_corner", true);
            rightTopCorner = bool(attrs, "stv_right_top_corner", true);
            leftBottomCorner = bool(attrs, "stv_left_bottom_corner", true);
            rightBottomCorner = bool(attrs, "stv_right_bottom_corner", true);
            solid = color(attrs, "stv_solid", 0);
            strokeWidth = dimension(attrs, "stv_stroke_width", 0);
            strokeColor = color(attrs, "stv_stroke_color", 0);
            drawable = drawable(attrs, "stv_state_drawable");
            drawableWidth = dimension(attrs, "stv_state_drawable_width", 0);
            drawableHeight = dimension(attrs, "stv_state_drawable_height", 0);
            drawableMode = integer(attrs, "stv_state_drawable_mode", DRAWABLE_CENTER);
            isShowState = bool(attrs, "stv_isShowState", drawable != null);
            shaderEnable = bool(attrs, "stv_shaderEnable", false);
            shaderStartColor = color(attrs, "stv_shaderStartColor", 0);
            shaderEndColor = color(attrs, "stv_shaderEndColor", 0);
            shaderMode = integer(attrs, "stv_shaderMode", ShaderMode.TOP_TO_BOTTOM.code);
        }
    }

    /**
     * Finds each attribute by name in the app's own package, so an stv_ attribute the app does not
     * declare is quietly left at its default. The library declares these attributes itself and
     * reads them through its styleable.
     */
    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    private float dimension(AttributeSet attrs, String name, float def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        float v = a.getDimension(0, def);
        a.recycle();
        return v;
    }

    private int color(AttributeSet attrs, String name, int def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        int v = a.getColor(0, def);
        a.recycle();
        return v;
    }

    private boolean bool(AttributeSet attrs, String name, boolean def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        boolean v = a.getBoolean(0, def);
        a.recycle();
        return v;
    }

    private int integer(AttributeSet attrs, String name, int def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        int v = a.getInt(0, def);
        a.recycle();
        return v;
    }

    private Drawable drawable(AttributeSet attrs, String name) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return null;
        }
        Drawable v = a.getDrawable(0);
        a.recycle();
        return v;
    }

    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        invalidate();
        return this;
    }

    public float getCorner() {
        return corner;
    }

    public SuperTextView setSolid(int solid) {
        this.solid = solid;
        invalidate();
        return this;
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public SuperTextView setShaderEnable(boolean shaderEnable) {
        this.shaderEnable = shaderEnable;
        invalidate();
        return this;
    }

    public boolean isShaderEnable() {
        return shaderEnable;
    }

    public SuperTextView setShaderStartColor(int shaderStartColor) {
        this.shaderStartColor = shaderStartColor;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEndColor(int shaderEndColor) {
        this.shaderEndColor = shaderEndColor;
        invalidate();
        return this;
    }

    public SuperTextView setShaderMode(int shaderModeCode) {
        this.shaderMode = shaderModeCode;
        invalidate();
        return this;
    }

    public SuperTextView setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.isShowState = drawable != null;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float half = strokeWidth / 2f;
        rect.set(half, half, width - half, height - half);
        float r = Math.min(corner, Math.min(rect.width(), rect.height()) / 2f);
        float[] radii = {
                leftTopCorner ? r : 0, leftTopCorner ? r : 0,
                rightTopCorner ? r : 0, rightTopCorner ? r : 0,
                rightBottomCorner ? r : 0, rightBottomCorner ? r : 0,
                leftBottomCorner ? r : 0, leftBottomCorner ? r : 0};
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        if (shaderEnable) {
            paint.setColor(0xff000000);
            paint.setShader(gradient(width, height));
            canvas.drawPath(path, paint);
            paint.setShader(null);
        } else if (solid != 0) {
            paint.setColor(solid);
            canvas.drawPath(path, paint);
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
        if (drawable != null && isShowState) {
            drawStateDrawable(canvas, width, height);
        }
        // Only the background, the stroke and one state drawable are painted under the ordinary
        // text. The library also offers a text stroke, a text gradient, a second state drawable
        // and Adjuster hooks, and none of these is drawn here.
        super.onDraw(canvas);
    }

    private Shader gradient(int width, int height) {
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        if (shaderMode == ShaderMode.TOP_TO_BOTTOM.code) {
            y1 = height;
        } else if (shaderMode == ShaderMode.BOTTOM_TO_TOP.code) {
            y0 = height;
        } else if (shaderMode == ShaderMode.LEFT_TO_RIGHT.code) {
            x1 = width;
        } else {
            x0 = width;
        }
        return new LinearGradient(x0, y0, x1, y1, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP);
    }

    private void drawStateDrawable(Canvas canvas, int width, int height) {
        int w = (int) (drawableWidth > 0 ? drawableWidth : drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : height);
        int h = (int) (drawableHeight > 0 ? drawableHeight : drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height);
        int left, top;
        switch (drawableMode) {
            case DRAWABLE_FILL:
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                return;
            case DRAWABLE_LEFT:
                left = 0;
                top = (height - h) / 2;
                break;
            case DRAWABLE_TOP:
                left = (width - w) / 2;
                top = 0;
                break;
            case DRAWABLE_RIGHT:
                left = width - w;
                top = (height - h) / 2;
                break;
            case DRAWABLE_BOTTOM:
                left = (width - w) / 2;
                top = height - h;
                break;
            default:
                left = (width - w) / 2;
                top = (height - h) / 2;
                break;
        }
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }

}
