package com.gigamole.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ArcProgressStackView, which is not served: a View that draws one arc per model,
 * the first outermost and each next one inside it, starting at the start angle (0 = three o'clock,
 * clockwise) and sweeping its progress (0-100) of a full circle, in the model's colour or colour
 * gradient, over a faint ring of that colour when model backgrounds are enabled, with the model's
 * title at the arc's start. A model's progress change redraws the view; animateProgress() grows
 * every arc from nothing to its progress.
 */
public class ArcProgressStackView extends View {

    static final long ANIMATION_MS = 350;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<Model> models = new ArrayList<>();
    private boolean modelBgEnabled = true;
    private boolean rounded;
    private boolean shadowed = true;
    private float drawWidth;
    private int textColor = Color.WHITE;
    private float startAngle = 270f;
    private float animatedFraction = 1f;
    private ValueAnimator animator;

    public ArcProgressStackView(Context context) {
        this(context, null);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set goes only to View. The library reads its own XML attributes here, but this
     * stub takes no settings from a layout file, so each setting starts at its field default until
     * a setter is called.
     */
    public ArcProgressStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawWidth = 20 * context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setModelBgEnabled(boolean enabled) {
        this.modelBgEnabled = enabled;
        invalidate();
    }

    public void setIsRounded(boolean rounded) {
        this.rounded = rounded;
        invalidate();
    }

    public void setIsShadowed(boolean shadowed) {
        this.shadowed = shadowed;
        invalidate();
    }

    /** Width of each arc, in pixels. */
    public void setDrawWidthDimension(float width) {
        this.drawWidth = width;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setStartAngle(float angle) {
        this.startAngle = angle;
        invalidate();
    }

    public void setModels(ArrayList<Model> models) {
        this.models.clear();
        this.models.addAll(models);
        for (Model model : models) {
            model.owner = this;
        }
        invalidate();
    }

    public void animateProgress() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> {
            animatedFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animatedFraction = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arcPaint.setStrokeWidth(drawWidth);
        arcPaint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        if (shadowed) {
            arcPaint.setShadowLayer(drawWidth * 0.2f, 0, drawWidth * 0.1f, 0x40000000);
        } else {
            arcPaint.clearShadowLayer();
        }
        textPaint.setColor(textColor);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float radius = (size - drawWidth) / 2f - i * drawWidth * 1.25f;
            if (radius <= 0) {
                break;
            }
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            int mainColor = model.colors[0];
            if (modelBgEnabled) {
                arcPaint.setShader(null);
                arcPaint.setColor(Color.argb(0x33, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor)));
                canvas.drawArc(oval, 0, 360, false, arcPaint);
            }
            float sweep = model.progress / 100f * 360f * animatedFraction;
            if (model.colors.length > 1 && sweep > 0) {
                // The gradient runs along the drawn arc, round caps included, from its first
                // colour to its last.
                float cap = rounded ? (float) Math.toDegrees(drawWidth / 2f / radius) : 0f;
                float[] positions = new float[model.colors.length];
                for (int c = 0; c < positions.length; c++) {
                    positions[c] = Math.min(1f, (sweep + 2 * cap) / 360f) * c / (positions.length - 1);
                }
                SweepGradient gradient = new SweepGradient(cx, cy, model.colors, positions);
                Matrix matrix = new Matrix();
                matrix.setRotate(startAngle - cap, cx, cy);
                gradient.setLocalMatrix(matrix);
                arcPaint.setShader(gradient);
            } else {
                arcPaint.setShader(null);
                arcPaint.setColor(mainColor);
            }
            if (sweep > 0) {
                canvas.drawArc(oval, startAngle, sweep, false, arcPaint);
            }
            arcPaint.setShader(null);
            if (model.title != null && !model.title.isEmpty()) {
                double angle = Math.toRadians(startAngle);
                canvas.drawText(model.title, cx + (float) (radius * Math.cos(angle)),
                        cy + (float) (radius * Math.sin(angle)) + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    /** One arc: a title, a progress of 0-100 and a colour or a colour gradient. */
    public static class Model {

        private final String title;
        private final int[] colors;
        private float progress;
        private View owner;

        public Model(String title, float progress, int color) {
            this(title, progress, new int[]{color});
        }

        public Model(String title, float progress, int[] colors) {
            this.title = title;
            this.colors = colors;
            this.progress = clamp(progress);
        }

        public void setProgress(float progress) {
            this.progress = clamp(progress);
            if (owner != null) {
                owner.postInvalidate();
            }
        }

        private static float clamp(float progress) {
            return Math.max(0f, Math.min(100f, progress));
        }
    }
}
