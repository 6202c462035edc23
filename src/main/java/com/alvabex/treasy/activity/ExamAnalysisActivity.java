/*
 * Hosts a WebView chat page whose URL is built from a type, school and speciality passed in the
 * intent, and lets the page drive app navigation through a JavaScript bridge named AppBridge.
 * start packs the three values as extras, initParams reads them and initWebView builds and loads
 * the URL, so the URL reflects the extras only if initParams has already run. The bridge's two
 * methods map numeric page ids to other screens, a dialog, a reload of the chat or a code request,
 * and most navigations also close this screen. onDestroy clears and destroys the WebView.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.SelectBuyNumDialog;

public class ExamAnalysisActivity extends BaseActivity {


  @BindView(R.id.wv)
  WebView webView;
  /**
   * Chat type sent in the URL; 1 unless the intent supplies one.
   */
  private int type = 1;
  private String school = "";
  private String speciality = "";

  @Override
  protected void initViews() {
    initWebView();
  }

  @Override
  protected void initParams() {
    Intent intent = getIntent();
    type = intent.getIntExtra("type", 1);
    school = intent.getStringExtra("school");
    speciality = intent.getStringExtra("speciality");

  }

  @Override
  protected void initEvents() {

  }

  public static void start(Context context, int type, String school, String speciality) {
    Intent intent = new Intent(context, ExamAnalysisActivity.class);
    intent.putExtra("type",type);
    intent.putExtra("school",school);
    intent.putExtra("speciality",speciality);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_exam_analysis;
  }

  public class JsInteration {
    @JavascriptInterface
    public void goSomePage(int pageId, String id, String spName) {
      // Page id 3 only closes this screen, id 6 opens SelectBuyNumDialog, and any other id is
      // ignored.
      if (pageId == 3) {
        finish();
      }
      if (pageId == 6) {
        // A dialog can only be made on the UI thread.
        runOnUiThread(() -> new SelectBuyNumDialog(ExamAnalysisActivity.this).show());
      }
    }

    @JavascriptInterface
    public void goWebPage(int pageId, String dataStr, String sid) {
      if (pageId == 11) {
        String url = Config.URL_ZJ_1V1;
        NormalWebZJActivity.start(ExamAnalysisActivity.this, url, "专家1对1", 1);
        finish();
      }
      if (pageId == 12) {
        SchoolTabActivity.start(ExamAnalysisActivity.this);
        finish();
      }

      if (pageId == 13) {
        // The activity closes whether or not a detail page was opened.
        if (dataStr != null && !dataStr.isEmpty()) {
          ProfessionDetailActivityV2.start(ExamAnalysisActivity.this, dataStr + "", 1);
        } else {
          ToastUtils.showShort("暂无数据");
        }
        finish();
      }
      if (pageId == 14) {
        FindMajorActivity.start(ExamAnalysisActivity.this);
        finish();
      }
      if (pageId == 15) {
        VipActivity.start(ExamAnalysisActivity.this);
        finish();
      }

      if (pageId == 16) {
        String url = Config.SchoolDetailUrl + "id=" + dataStr + "&userid=" + UserBiz.getInstance().getUserId();
        LogUtils.e("ddddddddddddddddddd" + url);
        NormalWebActivity.start(ExamAnalysisActivity.this, url, "独家内容,侵权必究");
      }
      if (pageId == 17) {

        // Reloads the chat in place with type 3, the school from the intent and the page-supplied
        // name as the speciality.
        String url = Config.ZjUrl + "/chat/?type=" + 3 + "&school=" + Uri.encode(school) + "&speciality=" + Uri.encode(dataStr) + "&token=" + UserBiz.getInstance().getToken();
        // The WebView may only be called from the UI thread.
        runOnUiThread(() -> webView.loadUrl(url));
      }

      if (pageId == 18) {
        FindMajorActivity.start(ExamAnalysisActivity.this);
      }

      if (pageId == 19) {
        // A code is fetched first. The detail page opens only when the response carries data, and
        // a failure shows its message.
        RetrofitRequest.getH5Code(ExamAnalysisActivity.this, new IResponseCallBack<BaseBean<String>>() {
          @Override
          public void onSuccess(BaseBean entity) {
            if (entity.getData() != null) {
              String code = (String) entity.getData();
              String province = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
              String url = Config.TJMajorUrl + "?sid=" + sid + "&spname=" + Uri.encode(dataStr) + "&code=" + code + "&province=" + province;
              LogUtils.e("a>>>>>" + dataStr);
              NormalWebActivity.start(ExamAnalysisActivity.this, url, "专业详情");
            }
          }

          @Override
          public void onFail(OkHttpException reasonObj) {
            ToastUtils.showShort(reasonObj.getEmsg());
          }
        });
      }

      if (pageId == 31) {
        MainActivity.start(ExamAnalysisActivity.this,1);
        finish();
      }
    }
  }


  private void initWebView() {
    // Falls back to a detached WebView when binding left the field null, so the calls below never
    // dereference null.
    if (webView == null) {
      webView = new WebView(this);
    }
    //Web视图
    WebSettings webSettings = webView.getSettings();
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    //设置自适应屏幕，两者合用
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
    webSettings.setSupportMultipleWindows(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setGeolocationEnabled(true);
    webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
    webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    // The bridge is registered before the first load, so the page can call it as soon as it runs.
    webView.addJavascriptInterface(new JsInteration(), "AppBridge");

    String url = Config.ZjUrl + "/chat/?type=" + type + "&school=" + Uri.encode(school) + "&speciality=" + Uri.encode(speciality) + "&token=" + UserBiz.getInstance()
        .getToken();

    webView.loadUrl(url);

  }


  @Override
  protected void onDestroy() {
    if (webView != null) {
      // Loading empty content first stops the current page before the WebView is destroyed; the
      // field is then nulled so nothing touches the destroyed view.
      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }
}
