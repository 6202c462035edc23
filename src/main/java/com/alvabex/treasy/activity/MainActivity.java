/*
 * Hosts the three-tab main screen and runs its startup checks, an in-app update and the exit
 * gesture. initParams registers the activity with the Aria downloader, builds the tabs from three
 * parallel arrays and fetches the user profile, which may open the VIP screen. onResume asks the
 * server whether a volunteer order is missing and shows the update dialog when the Config values
 * call for it. EventBus messages, registered in onCreate and unregistered in onDestroy, open the
 * same dialogs or other screens by id. An update flows from the dialog's confirm to a permission
 * request, an Aria download and progress callbacks, then a signature check on the APK before the
 * system installer gets it.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.bean.IsNoInfoZjOrderBean;
import com.alvabex.treasy.bean.TabEntity;
import com.alvabex.treasy.bean.UpdataShowBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.fragment.HomeFragmentV2;
import com.alvabex.treasy.fragment.MeFragmentV2;
import com.alvabex.treasy.fragment.VolunteerFragment;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.CanelConfirmListener;
import com.alvabex.treasy.weight.IsNoInfoOrderDialog;
import com.alvabex.treasy.weight.UpdataDialog;
import com.alvabex.treasy.weight.UpdataHirtDialog;
import com.alvabex.treasy.weight.tablayout.CommonTabLayout;
import com.alvabex.treasy.weight.tablayout.listener.CustomTabEntity;
import com.alvabex.treasy.weight.tablayout.listener.OnTabSelectListener;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing DownloadTaskListener lets this activity receive Aria's callbacks for the update
 * download once it is registered in initParams.
 */
public class MainActivity extends BaseActivity implements DownloadTaskListener{

    @BindView(R.id.stabLayout_main)
    CommonTabLayout mTabLayout;
    /**
     * initParams reads these three arrays by the same index, so each needs one entry per tab in
     * the same order as mFragments: 0 home, 1 volunteer, 2 me.
     */
    private int[] mTitleIds = {R.string.tab_home, R.string.tab_application, R.string.tab_me};
    private int[] mIconSelectIds = {R.drawable.icon_tab_home_select, R.drawable.icon_tab_wish_select, R.drawable.icon_tab_me_select};
    private int[] mIconUnselectIds = {R.drawable.icon_tab_home_unselect, R.drawable.icon_tab_wish_unselect, R.drawable.icon_tab_me_unselect};
    /**
     * Position 1 must stay the VolunteerFragment, because the tab listener and the mainTabIndex
     * switch in onResume both rely on that index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long firstClick;
    private long mTaskId;
     long taskId;
    /**
     * Built lazily once by getUpDialog and reused after that; onTaskRunning checks it for null
     * before it moves the progress bar.
     */
    private UpdataDialog updataDialog;
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        // Falls back to 0 when the launching intent has no goOrder extra, as with the one- and
        // two-argument start methods.
        goOrder = intent.getIntExtra("goOrder", 0);
        // Registration has to happen before any download is created so that the
        // DownloadTaskListener callbacks reach this activity; onDestroy undoes it.
        Aria.download(this).register();
        mFragments.add(HomeFragmentV2.getInstance());
        // Kept in a local variable so the tab listener can call sel() on this exact instance.
        VolunteerFragment apply = VolunteerFragment.getInstance();
        mFragments.add(apply);
        mFragments.add(MeFragmentV2.getInstance());

        for (int i = 0; i < mTitleIds.length; i++) {
            mTabEntities.add(new TabEntity(getString(mTitleIds[i]), mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // The tab layout gets the fragments and the fl_change container and swaps the fragments
        // itself when tabs change.
        mTabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 1 calls sel() both on first selection and on reselection, so tapping the
                // volunteer tab again also triggers it.
                if (position == 1) {
                    apply.sel();
                }

            }

            @Override
            public void onTabReselect(int position) {
                if (position == 1) {
                    apply.sel();
                }
            }
        });
        //获取用户信息
        RetrofitRequest.getUserInfoByToken(this, new IResponseCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> response) {
                // The profile is saved only when data is present, its id is positive and its
                // province is non-empty; otherwise nothing is stored and no VIP check runs.
                if (response != null && response.getData() != null && response.getData().getId() > 0 && !TextUtils.isEmpty(response.getData().getProvince())) {
                    UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(response.getData()));
                    // For non-VIP users the first successful fetch only sets IsFirstInto to true;
                    // on a later fetch the VIP screen opens when out_start reads true, its default
                    // when never written.
                    if (!UserBiz.getInstance().getUserVipState()) {
                        boolean auth = SPUtils.getInstance().getBoolean("IsFirstInto", false);
                        if (auth) {
                            if (MMKV.defaultMMKV().decodeBool("out_start", true))
                            {
                                MMKV.defaultMMKV().encode("out_start", true);
                                VipActivity.start(MainActivity.this);
                            }

                        } else {
                            SPUtils.getInstance().put("IsFirstInto", true);
                        }
                    }
                }
            }

            @Override
            public void onFail(OkHttpException reason) {
                LogUtils.e("getUserInfoByToken====" + reason.getEmsg());
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // tabindex falls back to 0, so an intent from start(Context) with no extra switches to the
        // home tab.
        int index = intent.getIntExtra("tabindex", 0);
        mTabLayout.setCurrentTab(index);
        super.onNewIntent(intent);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabindex", index);
        context.startActivity(intent);
    }

    public static void start(Context context, int index, int key) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabindex", index);
        intent.putExtra("goOrder", key);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The missing-volunteer-order check runs on every resume, not just at creation.
        extracted();
        // mainTabIndex is a one-shot flag: it is cleared before the switch, so it moves to tab 1
        // only on the next resume after it is set.
        if (SPUtils.getInstance().getBoolean("mainTabIndex")) {
            SPUtils.getInstance().put("mainTabIndex", false);
            mTabLayout.setCurrentTab(1);
        }
        // The dialog needs all three: isShow equal to 1, a server version code above the installed
        // one, and spf_order_UPATA not set false. For example, installed 5 and server 6 shows it,
        // while server 5 does not.
        if (Config.UPDATE_isShow==1 && Config.UPDATE_versionCode>GkAppUtils.getAPPVersionCode()
                && MMKV.defaultMMKV().decodeBool("spf_order_UPATA", true)){
            getUpDialog();
        }
    }

    private void getUpDialog() {
        // The dialog displays the server version code plus one, so a server value of 6 appears as
        // "7".
        int  newAuthVersion=Config.UPDATE_versionCode+1;
        // The dialog keeps the Config content it was built with, so values that change after the
        // first call do not reach it.
        if (updataDialog == null) {
            updataDialog = new UpdataDialog(MainActivity.this, "" + newAuthVersion, Config.UPDATE_CONTENT, new CanelConfirmListener() {
                @Override
                public void confirm(Object content) {
                    XXPermissions.with(MainActivity.this)
                            .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .permission(android.Manifest.permission.REQUEST_INSTALL_PACKAGES)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // On a partial grant only a hint is shown and no download
                                    // starts.
                                    if (!all) {
                                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }
                                    // The download is saved to the external cache directory as
                                    // "gk" plus the installed version code plus ".apk", e.g.
                                    // ".../gk5.apk" for version 5. onTaskComplete rebuilds the
                                    // same path, so both places have to change together.
                                    if (!Config.UPDATE_downUrl.isEmpty()) {
                                        taskId=Aria.download(this)
                                                .load(Config.UPDATE_downUrl)
                                                .setFilePath(getExternalCacheDir() + "/gk" + GkAppUtils.getAPPVersionCode() + ".apk")
                                                .create();
                                    }else {
                                        updataDialog.dismiss();
                                    }


                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never is true when the user has permanently denied the
                                    // permission, so the app opens the system permission settings
                                    // for the listed permissions.
                                    if (never) {
                                        ToastUtils.showShort("被永久拒绝授权，请手动授予录音和日历权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity( MainActivity.this, permissions);
                                    } else {
                                        ToastUtils.showShort("获取权限失败");
                                    }
                                }
                            });

                }

                @Override
                public void canel(Object content) {



                }
            });
        }

        // show() runs on every call, including event 1002, which bypasses the version and flag
        // checks in onResume.
        updataDialog.show();




    }

    public void extracted() {
            RetrofitRequest.getIsNoInfoZjOrder(this, new IResponseCallBack<BaseBean<IsNoInfoZjOrderBean>>() {
                @Override
                public void onSuccess(BaseBean<IsNoInfoZjOrderBean> response) {
                    // The dialog opens only when is_volunteer is 0 and spf_order_info is not set
                    // false (it defaults to true); one dialog instance is shared with event case
                    // 6.
                    if (response != null && response.getData().getIs_volunteer() == 0) {
                        if (MMKV.defaultMMKV().decodeBool("spf_order_info", true))
                        {
                            if (isNoInfoOrderDialog == null) {
                                isNoInfoOrderDialog = new IsNoInfoOrderDialog(MainActivity.this);
                            }

                            isNoInfoOrderDialog.show();
                        }
                    }
                }

                @Override
                public void onFail(OkHttpException reason) {
                }
            });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Matches the Aria registration made in initParams.
        Aria.download(this).unRegister();
    }

    private IsNoInfoOrderDialog isNoInfoOrderDialog;
    private int goOrder = 0;

    /**
     * EventBus delivers these on the main thread; ids other than 6, 7, 1001 and 1002 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostBean eventPostBean) {
        switch (eventPostBean.getId()) {
            // Unlike extracted(), this path shows the dialog without reading the spf_order_info
            // flag.
            case 6:
                //出现判断是否是志愿者
                RetrofitRequest.getIsNoInfoZjOrder(this, new IResponseCallBack<BaseBean<IsNoInfoZjOrderBean>>() {
                    @Override
                    public void onSuccess(BaseBean<IsNoInfoZjOrderBean> response) {
                        if (response != null && response.getData().getIs_volunteer() == 0) {
                            if (isNoInfoOrderDialog == null) {
                                isNoInfoOrderDialog = new IsNoInfoOrderDialog(MainActivity.this);
                            }

                            isNoInfoOrderDialog.show();
                        }
                    }

                    @Override
                    public void onFail(OkHttpException reason) {
                    }
                });

                break;
            case 7:
                ExoOrderListActivity.start(this, 1);
                break;
            case 1001:
                // Each 1001 event fetches version info and builds a new UpdataHirtDialog, with no
                // reuse between events.
                RetrofitRequest.getIndex_version(this, new IResponseCallBack<BaseBean<UpdataShowBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UpdataShowBean> response) {
                        UpdataShowBean updataShowBean = response.getData();
                        UpdataHirtDialog  cancelDialog = new UpdataHirtDialog(MainActivity.this, updataShowBean);
                        cancelDialog.show();
                    }

                    @Override
                    public void onFail(OkHttpException reason) {
                    }
                });
                break;
                case 1002:
                getUpDialog();
                break;
            default:

                break;
        }
    }

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskStart(DownloadTask task) {

    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        // The percentage goes to UpdataDialog's static setProgressbar, and only while this
        // activity's dialog exists.
        int l = task.getPercent();
        LogUtils.e("进度"+l+task.getConvertSpeed()+ String.valueOf(task.getSpeed()));
        if (updataDialog!=null){
            UpdataDialog.setProgressbar(l);
        }


    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onTaskStop(DownloadTask task) {

    }

    @Override
    public void onTaskCancel(DownloadTask task) {

    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {

    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        LogUtils.d("下载完成"+task.getTaskName());
        // The bar is set to 100 before the file at the onGranted path is verified and handed to
        // the installer; the dialog is dismissed afterwards.
        UpdataDialog.setProgressbar(100);
         openAPKFile(getExternalCacheDir() + "/gk" + GkAppUtils.getAPPVersionCode() + ".apk");
        updataDialog.dismiss();
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }
    /**
     * When the signature check fails, the downloaded file is deleted and a toast is shown instead
     * of installing.
     */
    public void openAPKFile( String path) {

        File apkFile = new File(path);

        if (!hasOwnSignature(apkFile)) {
            apkFile.delete();
            ToastUtils.showShort("安装包校验失败");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Uri uri = FileProvider.getUriForFile(this, "com.alvabex.gaokao.fileprovider", apkFile);

            Intent install = new Intent(Intent.ACTION_VIEW);

            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            install.setDataAndType(uri, "application/vnd.android.package-archive");

            startActivity(install);

        } else {

            // Before N the raw file URI is passed directly and no read grant is needed.
            Intent install = new Intent(Intent.ACTION_VIEW);

            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");

            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(install);

        }

    }

    /**
     * Returns true only when the installed app and the archive both report a non-empty signer list
     * and the two sets are equal. From P on it compares signingInfo's content signers, and earlier
     * it compares the signatures field. Missing package info, a missing signingInfo or
     * NameNotFoundException all give false.
     */
    private boolean hasOwnSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        try {
            Signature[] own;
            Signature[] apk;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                PackageInfo apkInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNING_CERTIFICATES);
                if (apkInfo == null || apkInfo.signingInfo == null || ownInfo.signingInfo == null) {
                    return false;
                }
                own = ownInfo.signingInfo.getApkContentsSigners();
                apk = apkInfo.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                PackageInfo apkInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                if (apkInfo == null) {
                    return false;
                }
                own = ownInfo.signatures;
                apk = apkInfo.signatures;
            }
            if (own == null || apk == null || own.length == 0 || apk.length == 0) {
                return false;
            }
            // Set comparison ignores order and duplicates: installed {A} against archive {A}
            // passes, while archive {A, B} or {B} fails.
            return new HashSet<>(Arrays.asList(own)).equals(new HashSet<>(Arrays.asList(apk)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed through onAppExit and returns true; every other key returns
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onAppExit();
        }else {
            return false;
        }
        return true;
    }

    /**
     * 用于获取用户的两次点击时间
     */
    public void onAppExit() {
        // For example, a press at t=10000 shows the hint, a press at 11500 finishes, and a press
        // at 12500 would show the hint again.
        if ((System.currentTimeMillis() - firstClick) > 2000){ // 当用户点击的时间大于2000毫秒的时候
            firstClick = System.currentTimeMillis(); // 将用户当前的点击时间赋值给标记时间变量
            Toast.makeText(this,"再按一次退出志愿哦~",Toast.LENGTH_LONG).show(); // 提示用户再次点击
        }else {
            finish(); // 销毁
        }
    }
}
