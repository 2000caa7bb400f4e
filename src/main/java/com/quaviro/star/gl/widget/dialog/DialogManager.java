package com.quaviro.star.gl.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.star.gl.R;

import java.util.ArrayList;

public class DialogManager {

    private static DialogManager sInstance;

    public static synchronized DialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new DialogManager();
        }
        return sInstance;
    }

    /**
     * Asks the title as a question, with each of contents as a line below it. Confirm and cancel
     * close the dialog and then call the callback. Without showCancel there is no cancel button;
     * cancelable lets the back key or a tap outside close it without a callback.
     */
    public void openDialogCancelConfirmView(Activity activity, String title, ArrayList<String> contents,
                                              final DialogCallBack callBack, boolean showCancel, boolean cancelable) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_cancel_confirm_view);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        LinearLayout contentView = dialog.findViewById(R.id.ll_centent);
        for (String content : contents) {
            TextView line = new TextView(activity);
            line.setText(content);
            contentView.addView(line);
        }
        View cancel = dialog.findViewById(R.id.btn_dialog_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.onCancel();
            }
        });
        dialog.findViewById(R.id.btn_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.onConfirm();
            }
        });
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
