/*
 * A login screen that only supplies its layout to BaseActivity. Its lifecycle hooks and every
 * UserContract.View callback have empty bodies, so any presenter results delivered to it are
 * ignored.
 */
package com.quaviro.star.gl.activity;

import com.quaviro.star.gl.R;
import com.quaviro.star.gl.base.BaseActivity;
import com.quaviro.star.gl.di.LinkBean;
import com.quaviro.star.gl.di.contract.UserContract;

public class LoginActivity extends BaseActivity implements UserContract.View {

    @Override
    protected void initTitle() {

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void postFireBase(LinkBean linkBean) {

    }

    @Override
    public void postGuestLoginWebView(String params) {

    }

    @Override
    public void postGoogleLoginWebView(String params) {

    }
}
