/*
 * Keeps the two selected values as fractions of the absolute range, from 0 at the absolute min to
 * 1 at the absolute max. They become values of the number type, or screen x positions, only when
 * read or drawn. A touch picks the thumb within reach, moves its fraction, snaps it to a value the
 * type can hold and keeps min at or below max. setRangeValues resets the selection to the full
 * range, so set the range before setting any selected values.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landeto.bkie.R;

/**
 * A bar with two thumbs that select a sub-range of [absolute min, absolute max]. While a thumb is
 * dragged the listener hears onRangeSeekBarValuesMoving; when it is let go,
 * onRangeSeekBarValuesChanged. With app:singleThumb only the max thumb is shown and the min stays at
 * the absolute min.
 *
 * @param <T> the number type of the values (Integer, Long, Float, Double, Short or Byte)
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {

        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);

        void onRangeSeekBarValuesMoving(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private enum Thumb { MIN, MAX }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    /**
     * Sizes in pixels, converted from dp in init.
     */
    private float thumbRadius;
    private float lineHeight;
    private int activeColor;
    private int inactiveColor;
    private boolean singleThumb;

    private T absoluteMinValue;
    private T absoluteMaxValue;
    /**
     * Fractions of the absolute range; every setter and drag keeps 0 <= normalizedMinValue <=
     * normalizedMaxValue <= 1.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;

    /**
     * Thumb being dragged from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; null when none is.
     */
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("unchecked")
    private void init(Context context, AttributeSet attrs) {
        // Thumb radius is 12dp and track height 4dp. The default absolute range is Integer 0 to
        // 100, so values read before setRangeValues are Integers whatever T is.
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 4 * density;
        activeColor = context.getResources().getColor(R.color.accent_color);
        inactiveColor = context.getResources().getColor(R.color.gray45);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
            singleThumb = a.getBoolean(R.styleable.RangeSeekBar_singleThumb, false);
            a.recycle();
        }
        absoluteMinValue = (T) Integer.valueOf(0);
        absoluteMaxValue = (T) Integer.valueOf(100);
        setFocusable(true);
    }

    /**
     * The class of minValue decides which number type every later value is rounded to.
     */
    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;
        invalidate();
    }

    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        // In single-thumb mode the min stays at the absolute min, so the call is ignored.
        if (singleThumb) {
            return;
        }
        // Clamped between 0 and the current max, e.g. range 0..100 with max at 60: setting 80
        // gives 0.6, and min sits on max.
        normalizedMinValue = Math.max(0d, Math.min(valueToNormalized(value), normalizedMaxValue));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Clamped between the current min and 1, so a value past the absolute max stops at the
        // end.
        normalizedMaxValue = Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private double valueToNormalized(T value) {
        double min = absoluteMinValue.doubleValue();
        double max = absoluteMaxValue.doubleValue();
        // An empty range returns 0 rather than dividing by zero.
        if (max == min) {
            return 0d;
        }
        // Linear and unclamped, e.g. range 20..120 with value 70 gives 0.5; callers clamp the
        // result.
        return (value.doubleValue() - min) / (max - min);
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double min = absoluteMinValue.doubleValue();
        double value = min + normalized * (absoluteMaxValue.doubleValue() - min);
        Number result;
        if (absoluteMinValue instanceof Double) {
            result = value;
        } else if (absoluteMinValue instanceof Float) {
            result = (float) value;
        } else if (absoluteMinValue instanceof Long) {
            result = Math.round(value);
        } else if (absoluteMinValue instanceof Short) {
            result = (short) Math.round(value);
        } else if (absoluteMinValue instanceof Byte) {
            result = (byte) Math.round(value);
        } else {
            result = (int) Math.round(value);
        }
        return (T) result;
    }

    private float normalizedToScreen(double normalized) {
        // Thumb centres run from one radius inside the left padding to one radius inside the right
        // padding, so the circles stay inside. E.g. width 300, no padding, radius 36 px: 0.5 maps
        // to 36 + 0.5 * 228 = 150.
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        return (float) (start + normalized * width);
    }

    private double screenToNormalized(float x) {
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        // No usable width, for example before layout, maps every x to 0.
        if (width <= 0) {
            return 0d;
        }
        // Clamped to [0, 1], so a drag past either end stops at that end.
        return Math.max(0d, Math.min(1d, (x - start) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width gets 200dp.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        // Wants one thumb diameter plus vertical padding; EXACTLY overrides this, and AT_MOST only
        // caps it.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inactiveColor);
        // The grey track spans the whole range, at the left and right limits of the thumb centres.
        lineRect.set(normalizedToScreen(0d), centerY - lineHeight / 2, normalizedToScreen(1d), centerY + lineHeight / 2);
        canvas.drawRect(lineRect, paint);

        paint.setColor(activeColor);
        // The active part keeps the track's top and bottom and runs between the two thumb centres.
        lineRect.left = minX;
        lineRect.right = maxX;
        canvas.drawRect(lineRect, paint);

        // In single-thumb mode only the max thumb is drawn, and the active part starts at the
        // absolute min because the min fraction stays 0.
        if (!singleThumb) {
            canvas.drawCircle(minX, centerY, thumbRadius, paint);
        }
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = evalPressedThumb(event.getX());
                // A press away from both thumbs falls back to plain View handling, and nothing is
                // dragged.
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The release position is applied first, so onRangeSeekBarValuesChanged gets the
                // final values, once per drag.
                if (pressedThumb != null) {
                    trackTouchEvent(event);
                    pressedThumb = null;
                    setPressed(false);
                    invalidate();
                    if (listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Drops the drag; the values stay where the last move put them.
                pressedThumb = null;
                setPressed(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * The thumb under x, or null: the nearer one when both are in reach, and when they sit
     * together the one that has room to move.
     */
    private Thumb evalPressedThumb(float x) {
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        // Reach is two radii on either side of a thumb centre.
        boolean minPressed = !singleThumb && Math.abs(x - minX) <= 2 * thumbRadius;
        boolean maxPressed = Math.abs(x - maxX) <= 2 * thumbRadius;
        if (minPressed && maxPressed) {
            if (minX == maxX) {
                // Thumbs sitting together at the right end can only move left, so MIN wins. At the
                // left end only MAX can move. Elsewhere a touch left of them picks MIN.
                return normalizedMinValue >= 1d ? Thumb.MIN
                        : normalizedMaxValue <= 0d ? Thumb.MAX
                        : x < minX ? Thumb.MIN : Thumb.MAX;
            }
            // Equal distances pick MAX.
            return Math.abs(x - minX) < Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
        }
        return minPressed ? Thumb.MIN : maxPressed ? Thumb.MAX : null;
    }

    private void trackTouchEvent(MotionEvent event) {
        // E.g. Integer range 0..10 and a touch at 0.34: it becomes 3, then 0.3.
        double normalized = screenToNormalized(event.getX());
        // Snap to the values the number type can hold, so the thumb sits where its value is.
        normalized = valueToNormalized(normalizedToValue(normalized));
        // The dragged thumb stops at the other thumb and cannot pass it.
        if (pressedThumb == Thumb.MIN) {
            normalizedMinValue = Math.min(normalized, normalizedMaxValue);
        } else {
            normalizedMaxValue = Math.max(normalized, normalizedMinValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeSeekBarValuesMoving(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
