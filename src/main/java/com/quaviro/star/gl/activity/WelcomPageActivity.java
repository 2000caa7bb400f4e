/*
 * A splash screen that routes by SIM country. BaseActivity's initView calls openActivity, which
 * reads the SIM operator code. A Philippine SIM goes straight to LoginWebViewActivity; any other
 * result asks WrongSimLinkPresenter for a link, and getWrongSimLinkSuccess opens
 * HomePageWebViewActivity with that link or with the default URL. Each route finishes this
 * activity, so Back does not return here. openPermission asks for READ_PHONE_STATE before routing.
 */
package com.quaviro.star.gl.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.quaviro.star.gl.R;
import com.quaviro.star.gl.base.BaseActivity;
import com.quaviro.star.gl.di.LinkBean;
import com.quaviro.star.gl.di.contract.WrongSimLinkContract;
import com.quaviro.star.gl.di.presenter.WrongSimLinkPresenter;
import com.quaviro.star.gl.webview.HomePageWebViewActivity;
import com.quaviro.star.gl.webview.LoginWebViewActivity;
import com.example.httplibrary.mvp.inject.InjectPresenter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class WelcomPageActivity extends BaseActivity implements WrongSimLinkContract.View {
    /**
     * Opened instead of the presenter's link when that link is null.
     */
    private final String DefaultAuditUrl = "https://audit.example/review/index.html";
    /**
     * Not assigned in this class; openActivity relies on it being set whenever the SIM is not
     * Philippine.
     */
    @InjectPresenter
    public WrongSimLinkPresenter mWrongSimLinkPresenter;
    @Override
    protected void initTitle() {

    }

    public static boolean isBlank(String str) {
        // Null, "" and whitespace-only strings all count as blank; for example "  " trims to ""
        // and returns true.
        return str == null || "".equals(str) || str.trim().length() <= 0;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcom_page;
    }

    @Override
    protected void initView() {
        openActivity();
    }

    @SuppressLint("MissingPermission")
    private void openActivity() {
        try {
            TelephonyManager telMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // getSimOperator returns the SIM's MCC+MNC digits, or an empty string when no SIM is
            // ready. The MCC is the first three digits, so only a "515" prefix is a Philippine SIM.
            String simOperator = telMgr.getSimOperator();
            // For example, "51502" opens the login page, while "310260" or an empty string (no SIM
            // ready) asks the presenter for a link.
            if (isBlank(simOperator) || !simOperator.startsWith("515")) {// 表示不是 菲律宾的sim卡
                mWrongSimLinkPresenter.getWrongSimLink();
            } else {

                Intent intent = new Intent(mActivity, LoginWebViewActivity.class);
                // The target activity reads the URL from the "webview_url" extra; the presenter
                // route uses the same key.
                intent.putExtra("webview_url", "https://login.example");
                startActivity(intent); //执行
                finish();

            }
        } catch (Exception e) {
            Toast.makeText(mActivity, "crash", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void loadData() {

    }

    @SuppressLint("MissingPermission")
    protected void openPermission(Activity mActivity) {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};


        if (XXPermissions.hasPermission(mActivity, permissions)) {
            openActivity();
        } else {
            XXPermissions.with(mActivity)
                    .constantRequest()
                    .permission(permissions)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                openActivity();
                            } else {
                                Toast.makeText(mActivity, "Failed to obtain permissions", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            if (quick) {
                                Toast.makeText(mActivity, "Failed to obtain permissions", Toast.LENGTH_SHORT).show();
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(mActivity);
                            } else {
                                Toast.makeText(mActivity, "Failed to obtain permissions", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getWrongSimLinkSuccess(LinkBean linkBean) {
        // Only a null link falls back to the default URL; an empty string is passed through
        // unchanged.
        if (linkBean.getLink() != null) {
            Intent intent = new Intent(mActivity, HomePageWebViewActivity.class);
            intent.putExtra("webview_url", linkBean.getLink());
            startActivity(intent); //执行
            finish();
        } else {
            Intent intent = new Intent(mActivity, HomePageWebViewActivity.class);
            intent.putExtra("webview_url", DefaultAuditUrl);
            startActivity(intent); //执行
            finish();
        }
    }
}
