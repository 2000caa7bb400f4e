/*
 * Landscape login page that connects the page to a FirebaseActivity helper. The page triggers
 * guest or Google sign-in through bridge handlers. The UserContract.View methods
 * postGuestLoginWebView and postGoogleLoginWebView push results back to the page's handlers of the
 * same names. It also registers the same open-game, link and purchase-logging handlers as the home
 * page, though exitgame here only signs out. onActivityResult relays game button choices and
 * finishes Google sign-in by passing the account's ID token to the helper.
 */
package com.quaviro.star.gl.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.quaviro.star.gl.activity.FirebaseActivity;
import com.quaviro.star.gl.bean.InvestBean;
import com.quaviro.star.gl.di.LinkBean;
import com.quaviro.star.gl.di.contract.UserContract;
import com.quaviro.star.gl.utils.GsonUtils;
import com.facebook.appevents.AppEventsLogger;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.math.BigDecimal;
import java.util.Currency;

public class LoginWebViewActivity extends BaseWebViewActivity implements UserContract.View {

    //=======google登录==================//
    private static final int RC_SIGN_IN = 9001;
    //=======google登录==================//
    private FirebaseActivity fbActivity;
    /**
     * Request code for the opengame launch; onActivityResult tells the Google sign-in result apart
     * by RC_SIGN_IN.
     */
    private static int open_game_requestCode = 1;

    /**
     * Unlike the home and invest pages, logs no app activation event on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Set in onCreate ahead of handler registration, and used by prepurchase and purchase.
     */
    private AppEventsLogger logger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = AppEventsLogger.newLogger(this);
        //控制游戏横竖屏的代码
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The helper is created and bound to this activity before guestlogin is registered, since
        // that handler calls into it.
        fbActivity = FirebaseActivity.create();
        fbActivity.onCreate(this);
        // Registers the guestlogin and googlelogin bridge handlers.
        openGuestLogin();
        openGoogleLogin();
        //退出游戏
        webView.registerHandler("exitgame", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only signs out; unlike the home page, this page stays open.
                FirebaseAuth.getInstance().signOut();
                function.onCallBack("success");
            }

        });

        //H5 打开游戏
        webView.registerHandler("opengame", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Parsed the same way as on the home page: link is loaded, and direction "0" means
                // landscape.
                LinkBean linkBean = GsonUtils.fromJson(data, LinkBean.class);
                Intent intent = new Intent(mActivity, GameWebViewActivity.class);
                intent.putExtra("webview_url", linkBean.getLink());
                intent.putExtra("screen_direction", linkBean.getDirection());
                // Started for result so onActivityResult here receives the floating-button choice.
                startActivityForResult(intent, open_game_requestCode);
                function.onCallBack("success");
            }

        });

        //H5 打开客服
        webView.registerHandler("openservice", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LinkBean linkBean = GsonUtils.fromJson(data, LinkBean.class);
                Uri uri = Uri.parse(linkBean.getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException.
                startActivity(intent);
                function.onCallBack("success");
            }

        });

        //H5 预购买
        webView.registerHandler("prepurchase", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                InvestBean investBean = GsonUtils.fromJson(data, InvestBean.class);
                String unit = investBean.getUnit();
                String count = investBean.getCount(); // the amount you are charging your user
                Bundle params = new Bundle();
                params.putString("fb_currency", unit);
                params.putString("fb_content_type", "product");
                // count is parsed as a double, so "12.5" logs a checkout value of 12.5 with the
                // unit as fb_currency.
                logger.logEvent("fb_mobile_initiated_checkout",Double.parseDouble(count),params);
                function.onCallBack("success");
            }

        });
        //H5 购买
        webView.registerHandler("purchase", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                InvestBean investBean = GsonUtils.fromJson(data, InvestBean.class);
                String unit = investBean.getUnit();
                String count = investBean.getCount(); // the amount you are charging your user
                Bundle params = new Bundle();
                params.putString("fb_currency", unit);
                params.putString("fb_content_type", "product");
                // Throws on a non-ISO currency code or a non-numeric count before the "success"
                // reply.
                logger.logPurchase(BigDecimal.valueOf(Double.parseDouble(count)), Currency.getInstance(unit), params);
                function.onCallBack("success");
            }

        });

        //H5 充值连接
        webView.registerHandler("chargeurl", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LinkBean linkBean = GsonUtils.fromJson(data, LinkBean.class);
                Uri uri = Uri.parse(linkBean.getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                function.onCallBack("success");
            }

        });

        //H5 介绍
        webView.registerHandler("introduce", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LinkBean linkBean = GsonUtils.fromJson(data, LinkBean.class);
                // Opened without screen_direction or a request code, so it runs in portrait and
                // its result is not read.
                Intent intent = new Intent(mActivity, GameWebViewActivity.class);
                intent.putExtra("webview_url", linkBean.getLink());
                startActivity(intent);
                function.onCallBack("success");
            }

        });
    }

    /**
     * Empty implementation of the UserContract.View callback.
     */
    @Override
    public void postFireBase(LinkBean linkBean) {
    }

    //google登录
    private void openGoogleLogin() {
        webView.registerHandler("googlelogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply only acknowledges the request; postGoogleLoginWebView sends the
                // sign-in result to the page separately.
                FirebaseActivity.GoogleLogin(false);
                function.onCallBack("success");
            }
        });
    }

    //游客登录
    private void openGuestLogin() {
        webView.registerHandler("guestlogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Guest sign-in is delegated to the helper; as with Google, "success" only
                // confirms that the request was received.
                fbActivity.loginByTourst();
                function.onCallBack("success");
            }

        });
    }

    @Override
    public void postGoogleLoginWebView(String data) {
        // Calls the page-side googlelogin handler, which is separate from the native handler of
        // the same name registered above.
        webView.callHandler("googlelogin", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void postGuestLoginWebView(String data) {
        // Forwards the guest sign-in result to the page's guestlogin handler.
        webView.callHandler("guestlogin", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same relay as the home page: dfb_back becomes androidback with a toast, and dfb_addcash
        // becomes openstore.
        if (requestCode == open_game_requestCode && resultCode == RESULT_OK) {
            String position = data.getStringExtra("position");
            if ("dfb_back".equals(position)) {
                webView.callHandler("androidback", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                Toast.makeText(mActivity, "androidback", Toast.LENGTH_SHORT).show();
            } else if ("dfb_addcash".equals(position)) {
                webView.callHandler("openstore", "openstore", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        }
        // Checked independently of the game branch, since the two request codes differ.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed; on success, the account's ID
                // token goes to the helper for Firebase authentication.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                fbActivity.firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                Toast.makeText(mActivity, "Login failed", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        }

    }

}
