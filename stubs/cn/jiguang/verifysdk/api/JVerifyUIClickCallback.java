package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the JVerification SDK's JVerifyUIClickCallback (cn.jiguang.sdk:jverification, not
 * served by the registry), written from its callers: a click on a view added to the authorization
 * page.
 */
public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
