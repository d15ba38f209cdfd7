/*
 * Zooms an image with a pinch and pans it with a one-finger drag. The image starts fitted to the
 * view with FIT_CENTER. On the first touch the view copies the fitted image matrix into mMatrix
 * and switches to MATRIX, after which the scale detector and drag steps change that matrix. When
 * the zoom returns to 1, the view goes back to FIT_CENTER. While zoomed, it stops the parent from
 * taking touch events.
 */
package com.ecommerce.b2b.cityshoppe.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that zooms by pinching and pans by dragging while zoomed. At its normal size it
 * shows the image fitted and leaves swipes to its parent (a ViewPager).
 */
public class TouchImageView extends ImageView {

    /**
     * The upper bound for mScale: pinching further in stops at four times the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    /**
     * The position from the previous event, so that each move pans by the distance since the last
     * one.
     */
    private final PointF mLast = new PointF();
    /**
     * Zoom relative to the fitted image. onScale keeps it between 1 and MAX_SCALE.
     */
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The fitted display is the resting state. onTouchEvent returns to it whenever the zoom
        // falls back to 1.
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so that mScale stays in [1, MAX_SCALE]. With mScale 3 and a
                // pinch factor of 2, min(2, 4/3) gives 1.33, and mScale becomes 4. With mScale 1.5
                // and a factor of 0.5, max(0.67, 0.5) gives 0.67, and mScale becomes 1.
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                mScale *= factor;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable there is nothing to zoom, so the event goes to ImageView's own
        // handling.
        if (getDrawable() == null) return super.onTouchEvent(event);
        if (getScaleType() != ScaleType.MATRIX) {
            // Start from the fitted image as it is drawn now.
            mMatrix.set(getImageMatrix());
            // A scale of 1 matches the fitted matrix just copied.
            mScale = 1f;
            setScaleType(ScaleType.MATRIX);
        }
        mScaleDetector.onTouchEvent(event);
        // Panning happens only while zoomed and not during a pinch. The delta is measured from the
        // previous event's position.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress() && mScale > 1f) {
            mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
        }
        // This runs on every event, including the first touch, so the first move measures from
        // where the finger landed.
        mLast.set(event.getX(), event.getY());
        // At scale 1 the view drops back to FIT_CENTER and mMatrix is no longer used. The next
        // touch takes a fresh copy of the fitted matrix.
        if (mScale <= 1f) {
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            setImageMatrix(mMatrix);
        }
        // While zoomed, or with more than one finger down, the parent may not take the gesture. At
        // normal size with one finger, a swipe can still reach the parent.
        getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        return true;
    }
}
