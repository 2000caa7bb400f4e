/*
 * Shows a game page in the base WebView with two floating buttons over it. Each button opens a
 * confirm dialog and, on confirm, finishes with RESULT_OK and a "position" extra of "dfb_back" or
 * "dfb_addcash". The launching page reads that extra in onActivityResult. The screen_direction
 * extra picks the orientation.
 */
package com.quaviro.star.gl.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaviro.star.gl.R;
import com.quaviro.star.gl.widget.button.DragFloatButton;
import com.quaviro.star.gl.widget.dialog.DialogCallBack;
import com.quaviro.star.gl.widget.dialog.DialogManager;

import java.util.ArrayList;

public class GameWebViewActivity extends BaseWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout rl_dfb_content = findViewById(R.id.rl_dfb_content);
        DragFloatButton backButton = findViewById(R.id.dfb_back);
        DragFloatButton addCashButton = findViewById(R.id.dfb_addcash);
        backButton.setOnClickListener(new DragFloatButton.OnClickDragFloatButtonListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the game running; only the last flag differs from the cash-in
                // dialog.
                DialogManager.getInstance().openDialogCancelConfirmView(mActivity,
                        "Are you sure to go back?", new ArrayList<>(),
                        new DialogCallBack() {
                            @Override
                            public void onConfirm() {
                                // Reuses the launching intent as result data, so webview_url and
                                // screen_direction travel back alongside position.
                                Intent intent = getIntent();
                                intent.putExtra("position", "dfb_back");
                                setResult(RESULT_OK, intent);
                                finish();

                            }

                            @Override
                            public void onCancel() {

                            }
                        }, true, false);
            }
        });
        addCashButton.setOnClickListener(new DragFloatButton.OnClickDragFloatButtonListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().openDialogCancelConfirmView(mActivity,
                        "Are you sure to cash in?", new ArrayList<>(),
                        new DialogCallBack() {
                            @Override
                            public void onConfirm() {
                                Intent intent = getIntent();
                                // The caller maps "dfb_addcash" to the page's openstore handler.
                                intent.putExtra("position", "dfb_addcash");
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, true, true);
            }
        });
        rl_dfb_content.setVisibility(View.VISIBLE);
        //控制游戏横竖屏的代码
        if ("0".equals(getIntent().getStringExtra("screen_direction"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
