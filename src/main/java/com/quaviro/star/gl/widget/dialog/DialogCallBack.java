/*
 * The two answers DialogManager reports after it closes its confirm dialog.
 */
package com.quaviro.star.gl.widget.dialog;

public interface DialogCallBack {

    void onConfirm();

    void onCancel();
}
