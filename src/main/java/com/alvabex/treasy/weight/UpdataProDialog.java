/*
 * Runs a timed, non-cancellable progress bar. show starts a worker thread that sends a rising
 * count every 250 ms. The handler updates the bar on its own thread, and once the count passes max
 * it dismisses and posts EventPostBean(1001,"") to EventBus. With max 20, this takes about 5.25
 * seconds.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.EventPostBean;

/**
 * 更新进度dialog
 */
public class UpdataProDialog extends Dialog implements View.OnClickListener {
    private android.app.Activity activity;
    /**
     * The bar of this dialog, updated by its own handler.
     */
    private ProgressBar progressbar;
    /**
     * Gives 21 messages carrying 1 to 21: values 1 to 20 fill the bar, and 21 ends the dialog.
     */
    private int max = 20;

    public UpdataProDialog(@androidx.annotation.NonNull Context context, @androidx.annotation.StyleRes int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    public UpdataProDialog(@androidx.annotation.NonNull Context context) {
        this(context, com.ksly.gkzxrj.R.style.myDialog);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ksly.gkzxrj.R.layout.dialog_updata_pr);
        // Back and outside touches cannot close the dialog; only the handler's dismiss does.
        setCancelable(false);
        progressbar = findViewById(R.id.progressbar);
        progressbar.setProgress(0);
        progressbar.setMax(max);
    }



    @Override
    public void show() {
        super.show();
        // The sleeps run off the UI thread, and each value reaches the bar through the handler.
        new Thread(){
            @Override
            public void run() {
                super.run();
                int progress = 0;
                // progress is incremented before sending, so the last message carries max+1, the
                // end signal.
                while (progress <= max) {
                    progress++;
                    android.os.Message message = handler.obtainMessage();
                    message.obj = Integer.valueOf(progress);
                    handler.sendMessage(message);
                    try {
                        java.lang.Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Created with the dialog, this handler is bound to the looper of the constructing thread,
     * where the bar is touched.
     */
    final android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(@androidx.annotation.NonNull android.os.Message msg) {
            super.handleMessage(msg);
            // Unboxes the Integer set in message.obj.
            int progress = (int) msg.obj;
            if (progress> max) {
               dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventPostBean(1001,""));
            }else {
                progressbar.setProgress(progress);
            }
        }
    };

    @Override
    public void onClick(View v) {
    }
}
