/*
 * Shows either the privacy policy or the user agreement in a WebView, picked by the int "type"
 * extra that start() puts on the intent. initViews sets up the WebView, sets the top-bar title and
 * calls one of two loaders. Each loader POSTs a form to the policy-info endpoint. If the reply
 * carries the success code, the WebView loads the returned page path appended to
 * ApiConfig.baseUrl; on any other code, or on a request error, it loads a page bundled in the
 * app's assets. Every page that finishes loading is then handed the company name and app name
 * through two JavaScript calls.
 */
package com.evrizo.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.evrizo.drawing.base.BaseActivity;
import com.evrizo.drawing.entity.ApiConfig;
import com.evrizo.drawing.entity.ChannelIdConfig;
import com.evrizo.drawing.entity.PolicyInfoModel;
import com.evrizo.drawing.entity.PolicyModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Type 0 opens the privacy policy and any other value opens the user agreement;
     * SettingActivity passes 0 and 1.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to 0, so the privacy policy is shown by default.
        int type = getIntent().getIntExtra("type", 0);
        // Without JavaScript the setCompany and textModify calls in onPageFinished would not run
        // on the page.
        webView.getSettings().setJavaScriptEnabled(true); // 启用 JavaScript
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The client is installed before either loader runs, so onPageFinished fires for both
        // remote and bundled pages, including fallbacks loaded after an error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后把公司名和应用名传给页面脚本
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')",
                        new ValueCallback<String>() {
                            // The script results are not used; both callbacks are empty.
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
            }
        });

        // Only the exact value 0 selects the privacy policy; for example 1, or even -1, falls
        // through to the user agreement.
        if (type == 0) {  //隐私政策
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else { //用户协议
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        // The dialog opened here is closed in onComplete or in onError, whichever ends the stream,
        // so both paths must call hideLoading.
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.getPolicyInfo);
        // This umengid picks which document the server describes; loadUserAgreement sends the same
        // value with ".UserRule" appended.
        request.add("umengid", "com.ghtoua.mauign.naj");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers the callbacks on the main thread, which the WebView calls inside
        // them need, and ties the subscription to this activity's lifecycle.
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {

                    @Override
                    public void onNext(PolicyInfoModel bean) {
                        System.out.println("onNext: " + bean);
                        // A success code means getObj() holds a page path to load under the base
                        // URL; any other code uses the bundled privacy page instead.
                        if (bean.getCode() == PolicyModel.SUCCESSCODE) {
                            webView.loadUrl(ApiConfig.baseUrl + bean.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onComplete is not called after onError, so the loading dialog
                        // is closed here as well before the local fallback page loads.
                        System.out.println("onError: " + e.getMessage());
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    /**
     * Works the same way as loadPrivacyPolicy, but sends the agreement's umengid and falls back to
     * the bundled user_agreement.html.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.getPolicyInfo);
        request.add("umengid", "com.ghtoua.mauign.naj.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {

                    @Override
                    public void onNext(PolicyInfoModel bean) {
                        System.out.println("onNext: " + bean);
                        if (bean.getCode() == PolicyModel.SUCCESSCODE) {
                            webView.loadUrl(ApiConfig.baseUrl + bean.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        hideLoading();
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                });
    }

    private void onBackClick(View view) {
        finish();
    }
}
