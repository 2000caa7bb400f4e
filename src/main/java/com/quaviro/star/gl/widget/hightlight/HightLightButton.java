/*
 * Button that wraps every non-null background in HighlightDrawable before passing it to the
 * superclass.
 */
package com.quaviro.star.gl.widget.hightlight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class HightLightButton extends AppCompatButton {

    public HightLightButton(Context context) {
        super(context);
    }

    public HightLightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HightLightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // A null background is passed through unwrapped, so clearing the background still removes
        // it.
        if (background == null) {
            super.setBackgroundDrawable(null);
        } else {
            super.setBackgroundDrawable(new HighlightDrawable(background));
        }
    }
}
