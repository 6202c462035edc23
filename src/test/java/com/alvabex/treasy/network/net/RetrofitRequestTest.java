/*
 * End-to-end tests of RetrofitRequest calls answering on the main thread. Each request gets a
 * callback from callback(), which stores either the response or the OkHttpException in an
 * AtomicReference. await idles the looper until that reference is set, and success turns a failure
 * into an AssertionError. The tests depend on the user saved through UserBiz: a temporary login
 * stores a user whose token later requests carry. An unknown token must be renewed through the
 * device account. The AES framing must round-trip with the server's decrypt.
 */
package com.alvabex.treasy.network.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.AESUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiServer;
import apistub.User;

/**
 * The wire protocol end to end: RetrofitRequest → RetrofitClient (headers, AES framing, token
 * renewal) → the API stand-in on a free local port → CallBackObserver on the main thread.
 */
@Config(application = Application.class)
public class RetrofitRequestTest extends AppTest {

    /**
     * A plain Robolectric activity, passed as the context of every request.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // MMKV is initialized by hand before each test, as @Config swaps in the bare Application.
        MMKV.initialize(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void successReachesOnSuccessWithTheTokenSent() {
        AtomicReference<Object> login = new AtomicReference<>();
        // A temporary login by DEVICE must give a user with a positive id and a non-empty token;
        // saving it lets getUserInfoByToken send that token and get the same id back.
        RetrofitRequest.temporaryLoginByDeviceId(activity, DEVICE, callback(login));
        UserInfoBean user = this.<BaseBean<UserInfoBean>>success(login).getData();
        assertTrue(user.getId() > 0);
        assertFalse(user.getToken().isEmpty());

        UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(user));
        AtomicReference<Object> me = new AtomicReference<>();
        RetrofitRequest.getUserInfoByToken(activity, callback(me));
        assertEquals(user.getId(), this.<BaseBean<UserInfoBean>>success(me).getData().getId());
    }

    @Test
    public void serverErrorCodeReachesOnFail() {
        AtomicReference<Object> login = new AtomicReference<>();
        RetrofitRequest.temporaryLoginByDeviceId(activity, DEVICE, callback(login));
        // The failing login below needs a logged-in user first, so the temporary login's user is
        // saved through UserBiz.
        UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(this.<BaseBean<UserInfoBean>>success(login).getData()));

        AtomicReference<Object> result = new AtomicReference<>();
        RetrofitRequest.login(activity, 3, UserBiz.getInstance().getUserInfoFromMMKV().getId(), "", "", "",
                "13900001111", "000000", callback(result));
        // Here the reference is read raw, not through success, because this test expects onFail:
        // code 4001 and a non-empty message.
        Object reason = await(result);
        assertTrue("expected onFail, got " + reason, reason instanceof OkHttpException);
        assertEquals(4001, ((OkHttpException) reason).getEcode());
        assertFalse(((OkHttpException) reason).getEmsg().isEmpty());
    }

    @Test
    public void unknownTokenIsRenewedThroughTheDeviceAccountAndRetried() {
        // The stored token is one the server does not know; the request must still succeed and
        // answer with the device account's user and a new token.
        UserInfoBean stale = GsonUtils.fromJson("{\"id\":42,\"token\":\"stale-token\",\"province\":\"江苏\"}",
                UserInfoBean.class);
        UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(stale));

        AtomicReference<Object> me = new AtomicReference<>();
        RetrofitRequest.getUserInfoByToken(activity, callback(me));
        UserInfoBean answered = this.<BaseBean<UserInfoBean>>success(me).getData();

        User device = server.users().forDevice(DEVICE);
        assertEquals(device.id, answered.getId());
        assertNotEquals("stale-token", answered.getToken());
        // the interceptor stores the new token for later requests
        assertEquals(answered.getToken(), UserBiz.getInstance().getToken());
    }

    @Test
    public void videoScParameterDecodesOnTheServer() throws Exception {
        String payload = "{\"video_id\":12,\"user_id\":345}";
        // Client encryption and server decryption must round-trip the same JSON.
        assertEquals(payload, ApiServer.decrypt(AESUtil.getEncryptStr(payload)));
    }

    /**
     * One callback for both outcomes, so tests tell them apart by instanceof OkHttpException.
     */
    private static <T> IResponseCallBack<T> callback(AtomicReference<Object> into) {
        return new IResponseCallBack<T>() {
            @Override
            public void onSuccess(T response) {
                into.set(response);
            }

            @Override
            public void onFail(OkHttpException reason) {
                into.set(reason);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T success(AtomicReference<Object> result) {
        Object value = await(result);
        if (value instanceof OkHttpException) {
            throw new AssertionError("onFail " + ((OkHttpException) value).getEcode() + " "
                    + ((OkHttpException) value).getEmsg());
        }
        return (T) value;
    }

    /** Runs the main looper until the background request has delivered. */
    private static Object await(AtomicReference<Object> result) {
        // Both callback paths set the reference, so this wait ends on success or failure alike.
        idleUntil("an answer", () -> result.get() != null);
        return result.get();
    }
}
