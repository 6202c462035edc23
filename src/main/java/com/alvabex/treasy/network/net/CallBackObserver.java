/*
 * Adapts an RxJava Observer so that each emitted item, cast to BaseBean, reaches an
 * IResponseCallBack. Code 200 goes to onSuccess; any other code, and any stream error, goes to
 * onFail as an OkHttpException. Callbacks are skipped when the listener is null or the activity is
 * finishing.
 */
package com.alvabex.treasy.network.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alvabex.treasy.bean.BaseBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer实现类，页面未关闭时，
 * 把请求结果的状态code以及请求对象回调到上层业务逻辑处理
 */
public class CallBackObserver<T> implements Observer<T> {

    private Activity activity;
    private IResponseCallBack<T> mListener;

    /**
     * The context must be an Activity, because it is cast here and later asked whether it is
     * finishing.
     */
    public CallBackObserver(IResponseCallBack<T> listener, Context context) {
        this.mListener = listener;
        activity=(Activity)context;
    }



    @Override
    public void onNext(T t) {

        if (mListener != null && !activity.isFinishing()) {
            // Every emitted item is assumed to extend BaseBean, and 200 is the only code treated
            // as success.
            BaseBean  baseBean =( BaseBean)t;
            if(baseBean.getCode() == 200){
                mListener.onSuccess(t);
            }else{
                mListener.onFail(new OkHttpException(baseBean.getCode(),baseBean.getMessage()));
            }

        }

    }

    @Override
    public void onError(Throwable e) {
        // onComplete runs first and does nothing here.
        onComplete();

        if (mListener != null && !activity.isFinishing()) {
            // ExceptionHandle maps the throwable to an OkHttpException; a null result means no
            // failure callback and no log.
            OkHttpException okHttpException = ExceptionHandle.handleException(e, activity);
            if (okHttpException != null) {
                mListener.onFail(okHttpException);
                Log.e("", "onError: "+e.getMessage() );
            }
        }

    }

    @Override
    public void onComplete() {

    }


    @Override
    public void onSubscribe(Disposable d) {

    }


}
