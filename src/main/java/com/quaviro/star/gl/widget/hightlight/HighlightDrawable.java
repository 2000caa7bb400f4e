/*
 * Wraps one background in a single-layer LayerDrawable and tints it by its view's pressed state.
 */
package com.quaviro.star.gl.widget.hightlight;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Draws the wrapped background in its own state, darkened on top while its view is pressed.
 */
public class HighlightDrawable extends LayerDrawable {

    /**
     * Black at alpha 0x40, about a quarter opacity. SRC_ATOP lays it only over pixels the
     * background draws, so transparent areas stay clear.
     */
    private static final int PRESSED_COLOR = Color.argb(0x40, 0, 0, 0);

    public HighlightDrawable(Drawable background) {
        super(new Drawable[]{background});
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the view pass its states on; without it, onStateChange would not
        // run and the press would never show.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        super.onStateChange(states);
        boolean pressed = false;
        for (int state : states) {
            if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        if (pressed) {
            setColorFilter(PRESSED_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
        invalidateSelf();
        return true;
    }
}
