/*
 * Base class for screens that sets up the window, layout, view binding, optional EventBus
 * registration and MVP presenter binding in a fixed order inside onCreate. It then hands control
 * to the subclass through initTitle, loadData and initView, in that order. It also implements the
 * BaseView loading dialog and pins the font scale to the default through getResources. onDestroy
 * closes the dialog and releases the view bindings.
 */
package com.quaviro.star.gl.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaviro.star.gl.R;
import com.quaviro.star.gl.widget.LoadingDialog;
import com.quaviro.star.gl.widget.eventbus.EventBean;
import com.quaviro.star.gl.widget.eventbus.EventBusUtil;
import com.example.httplibrary.mvp.BaseView;
import com.example.httplibrary.mvp.proxy.ActivityMvpProxy;
import com.example.httplibrary.mvp.proxy.ActivityMvpProxyImpl;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Static, so one flag is shared by every activity; while it is false, showLoading shows
     * nothing anywhere.
     */
    public static boolean canLoad = true;

    public Activity mActivity;
    public Context mContext;
    /**
     * Becomes true only at the very end of onDestroy, after the bindings are released.
     */
    public boolean isFinish = false;

    private Unbinder mUnbinder;

    private ActivityMvpProxy mMvpProxy;

    private Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置沉浸式
        QMUIStatusBarHelper.translucent(this);

        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //隐藏导航栏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Assigns rather than ORs the flag, so any other systemUiVisibility bits already in the
        // params are replaced.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(params);

        super.onCreate(savedInstanceState);

        // Must come before ButterKnife.bind, because binding looks views up in the inflated
        // layout.
        setContentView(setLayout());

        mUnbinder = ButterKnife.bind(this);

        mActivity = this;
        // Holds the application context, not this activity, so it carries no activity theme and
        // cannot host dialogs.
        mContext = getApplication();

        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }

        // The presenter is bound here, before the subclass hooks run, so loadData can already
        // issue requests.
        mMvpProxy = createMvpProxy();

        initTitle();
        // loadData runs before initView, so it must not depend on anything initView sets up.
        loadData();
        initView();
    }

    protected abstract int setLayout();

    protected abstract void initTitle();

    protected abstract void loadData();

    protected abstract void initView();

    protected void initTitle(QMUITopBarLayout topbar, String title) {
        // setTitle returns the title view; the first call sets its colour and the second call
        // reuses that view to make it bold.
        topbar.setTitle(title).setTextColor(getResources().getColor(R.color.black));
        topbar.setTitle(title).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
                // Called right after finish so the closing screen slides out to the right instead
                // of using the default exit animation.
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });
    }

    /**
     * Creates the proxy only once, but binds and creates the presenter on every call.
     */
    private ActivityMvpProxy createMvpProxy() {
        if (mMvpProxy == null) {
            mMvpProxy = new ActivityMvpProxyImpl<>(this);
        }
        mMvpProxy.bindAndCreatePresenter(this);
        return mMvpProxy;
    }

    /**
     * 是否需要注册事件分发
     *
     * @return true绑定EventBus事件分发，默认不绑定
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBean eventBean) {
        // Null events are ignored, so receiveEvent always gets a non-null bean.
        if (eventBean != null) {
            receiveEvent(eventBean);
        }
    }

    /**
     * Sticky subscription: an event posted before registration is delivered as soon as the
     * activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventBean eventBean) {
        if (eventBean != null) {
            receiveStickyEvent(eventBean);
        }
    }

    /**
     * 接收到分发到事件
     */
    protected void receiveEvent(EventBean event) {
    }

    /**
     * 接收到分发到事件
     */
    protected void receiveStickyEvent(EventBean event) {
    }

    @Override
    public void showLoading() {
        if (canLoad) {
            // The dialog is built lazily and reused for the activity's lifetime; tapping outside
            // it cancels it.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
                progressDialog.setCanceledOnTouchOutside(true);
            }
            // Skips showing when the dialog is already visible or the activity is finishing, so a
            // dialog is never attached to a closing window.
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showPageContent() {
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the dialog window does not outlive its activity.
        dismissLoading();
        super.onDestroy();

        //unbind不能遗漏，一般在BaseActivity基类处理即可
        mUnbinder.unbind();
        isFinish = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // The return value is ignored; the call is made only for the reset that the
            // getResources override performs.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    // 禁止app内字体大小随系统变化而变化
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than 1 is replaced by a default Configuration, so a system font scale of
        // 1.3 becomes 1.0 for every lookup through this activity.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
