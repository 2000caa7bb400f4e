/*
 * Centres one image in a frame. Once a move passes the system touch slop, the frame follows the
 * finger, clamped inside its parent. A gesture that never passed the slop counts as a tap and
 * reaches the listener through performClick. mDragging is reset on each touch down and set by the
 * first move past the slop, and at release it decides between tap and drag.
 */
package com.quaviro.star.gl.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaviro.star.gl.R;

/**
 * A floating button that can be dragged within its parent; its image is the middleIv attribute,
 * sized by middleIv_width and middleIv_height. A tap, not a drag, calls the listener.
 */
public class DragFloatButton extends FrameLayout {

    public interface OnClickDragFloatButtonListener {
        void onClick(View v);
    }

    private OnClickDragFloatButtonListener mListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public DragFloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is the distance in pixels a finger may wander before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragFloatButton);
        ImageView middle = new ImageView(context);
        middle.setImageDrawable(a.getDrawable(R.styleable.DragFloatButton_middleIv));
        addView(middle, new LayoutParams(
                a.getDimensionPixelSize(R.styleable.DragFloatButton_middleIv_width, LayoutParams.WRAP_CONTENT),
                a.getDimensionPixelSize(R.styleable.DragFloatButton_middleIv_height, LayoutParams.WRAP_CONTENT),
                Gravity.CENTER));
        a.recycle();
        setClickable(true);
    }

    /**
     * This overloads the View method with the button's own listener type. A View.OnClickListener
     * set through the inherited method still runs from super.performClick.
     */
    public void setOnClickListener(OnClickDragFloatButtonListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Once a drag has begun, every move follows the finger. Before that, either offset
                // past the slop starts it: with a slop of 8 px, a move of 5 across and 9 down
                // drags, while 5 and 5 can still be a tap.
                if (mDragging || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    moveBy(dx, dy);
                    // The reference point moves to the current position, so the next move adds
                    // only the new distance and not the whole way from the touch down.
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                }
                break;
        }
        return true;
    }

    /**
     * Keeps the button inside its parent.
     */
    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        // The position is clamped between 0 and the parent's size minus the button's: a 200 px
        // button in a 1080 px parent stays between x 0 and 880.
        setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
        setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.onClick(this);
            return true;
        }
        return handled;
    }
}
