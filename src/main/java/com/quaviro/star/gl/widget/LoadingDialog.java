package com.quaviro.star.gl.widget;

import android.app.Dialog;
import android.content.Context;

import com.quaviro.star.gl.R;

/**
 * The spinner shown while a request or a page loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_loading);
    }
}
