/*
 * A test screen with a titled top bar and five buttons that share one click handler dispatching on
 * view id. The first button sends a fixed parameter map through the injected UserPresenter. The
 * next three open the web view, Google sign-in and Facebook screens, and one toggles between
 * landscape and portrait. BaseActivity drives the setLayout, initTitle and initView hooks. Butter
 * Knife fills the view fields through MainActivity_ViewBinding. The UserContract.View result
 * callbacks are left empty, and errors only show as a short toast.
 */
package com.quaviro.star.gl;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.quaviro.star.gl.activity.FacebookActivity;
import com.quaviro.star.gl.activity.GoogleSignInActivity;
import com.quaviro.star.gl.base.BaseActivity;
import com.quaviro.star.gl.di.LinkBean;
import com.quaviro.star.gl.di.contract.UserContract;
import com.quaviro.star.gl.di.presenter.UserPresenter;
import com.quaviro.star.gl.webview.BaseWebViewActivity;
import com.example.httplibrary.mvp.inject.InjectPresenter;
import com.facebook.appevents.AppEventsLogger;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class MainActivity extends BaseActivity implements UserContract.View, View.OnClickListener {


    /**
     * Filled by the InjectPresenter mechanism rather than built here; only the first button's
     * click uses it.
     */
    @InjectPresenter
    public UserPresenter mUserPresenter;
    /**
     * These fields are assigned by MainActivity_ViewBinding, so they must stay non-private and
     * match the ids in activity_main.
     */
    @BindView(R.id.button)
    Button button;

    @BindView(R.id.button2)
    Button button2;

    @BindView(R.id.button3)
    Button button3;

    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;



    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initTitle() {
        topbar.setTitle("main");
    }

    @Override
    protected void initView() {
        // Needs the bound fields to be set first; all five buttons route to the single onClick
        // below.
        button.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);


    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button:

                // Sample values of mixed types, which is why the map is String-to-Object: sex and
                // channel are ints and visitor is a boolean.
                HashMap<String, Object> params = new HashMap<>();
                params.put("account","a");
                params.put("username","b");
                params.put("idToken","c");
                params.put("icon","d");
                params.put( "sex",15);
                params.put( "visitor",true);
                params.put("packName", "BingoMoment");
                params.put("channel",18);
                params.put("deviceId","f");
                // Any reply would come back through the UserContract.View callbacks, whose bodies
                // here are empty.
                mUserPresenter.postFireBase(params);
                break;
            case R.id.button2:
                startActivity(new Intent(mActivity, BaseWebViewActivity.class));
                break;
            case R.id.button3:
                startActivity(new Intent(mActivity, GoogleSignInActivity.class));
                break;
            case R.id.button4:
                // toggle between landscape and portrait
                int orientation = getRequestedOrientation();
                // This compares the requested orientation, not the actual one. With nothing
                // requested yet (unspecified), the first press goes to landscape, the second to
                // portrait and the third back to landscape.
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.button5:
                startActivity(new Intent(mActivity, FacebookActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Activates Facebook app events on every resume, in addition to the activation in
        // BaseApplication.onCreate.
        AppEventsLogger.activateApp(this.getApplication());
    }


    /**
     * Logs, for each signing signature, its SHA-1 digest as Base64. The DEFAULT flag adds a
     * trailing newline. If the package lookup or digest algorithm fails, the catch logs nothing.
     */
    public void getKeyHash() {
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(
                    mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest per signature keeps each hash to exactly one signature's bytes.
                MessageDigest md = MessageDigest.getInstance("SHA1");
                md.update(signature.toByteArray());
                Log.e("获取脸书的key :", "KeyHash:    " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
    }

    /**
     * Android calls this only when the activity declares that it handles the change itself;
     * otherwise the activity is recreated instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("--Main--", "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("--Main--", "当前屏幕为横屏");
        } else {
            Log.i("--Main--", "当前屏幕为竖屏");
        }
    }

    @Override
    public void postFireBase(LinkBean linkBean) {
    }

    @Override
    public void postGoogleLoginWebView(String info) {
    }

    @Override
    public void postGuestLoginWebView(String info) {
    }

}
