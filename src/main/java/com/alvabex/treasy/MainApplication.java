package com.alvabex.treasy;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import io.realm.Realm;

/**
 * The application: sets up the stores and libraries every screen expects before the first one opens.
 */
public class MainApplication extends Application {

    /** Where the current payment was started from (UserBiz.startPayProgress). */
    public static String payProgress;

    @Override
    public void onCreate() {
        super.onCreate();
        // The util library normally starts itself from its own manifest provider; this manifest has none.
        Utils.init(this);
        MMKV.initialize(this);
        Realm.init(this);
        Aria.init(this);
        // The lists page through SmartRefreshLayout's load-more, which needs a footer (and refresh a header).
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
