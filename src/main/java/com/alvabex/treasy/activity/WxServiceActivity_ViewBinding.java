/*
 * Wires WxServiceActivity to its views. The constructor looks up the QR image, the text view and
 * tv_save_qrcode in the source view. It assigns the first two to the activity's fields and routes
 * debounced clicks on the third to OnClick; unbind undoes all of this.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class WxServiceActivity_ViewBinding implements Unbinder {
    private WxServiceActivity target;

    private View view7f0805f8;

    /**
     * Searches from the window's decor view, so the layout must already be set on the window or
     * the required lookups throw.
     */
    public WxServiceActivity_ViewBinding(WxServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WxServiceActivity_ViewBinding(final WxServiceActivity target, View source) {
        this.target = target;

        View view;
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_qrcode, "method 'OnClick'");
        view7f0805f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WxServiceActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgQrcode = null;
        target.tvText = null;

        // view7f0805f8 is kept only so that this listener, which captures target, can be detached
        // here.
        view7f0805f8.setOnClickListener(null);
        view7f0805f8 = null;
    }
}
