/*
 * Connects ExoOrderListActivity to its layout. Each of the four tab rows is fetched once, cast to
 * LinearLayout for its field and given a debounced listener that calls the activity's OnClick. The
 * indicator views, list, image and refresh layout are stored into fields. unbind clears every
 * field and detaches the four listeners, and throws if it is called a second time.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class ExoOrderListActivity_ViewBinding implements Unbinder {
    private ExoOrderListActivity target;

    /**
     * The four view fields keep the tab rows so unbind can remove their listeners; each pairs with
     * one id_ll_type row in the order set below.
     */
    private View view7f0801f6;

    private View view7f0801f7;

    private View view7f0801f8;

    private View view7f0801f9;

    @UiThread
    public ExoOrderListActivity_ViewBinding(ExoOrderListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExoOrderListActivity_ViewBinding(final ExoOrderListActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing row produces an error
        // message that mentions both.
        view = Utils.findRequiredView(source, R.id.id_ll_type1, "field 'idLlType1' and method 'OnClick'");
        // castView reuses the view found above and fails if that view is not a LinearLayout.
        target.idLlType1 = Utils.castView(view, R.id.id_ll_type1, "field 'idLlType1'", LinearLayout.class);
        view7f0801f6 = view;
        // The same listener pattern repeats for each tab row; every one forwards to the single
        // OnClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The indicator views are kept as plain View because only their background is changed.
        target.idLlFlag1 = Utils.findRequiredView(source, R.id.id_ll_flag1, "field 'idLlFlag1'");
        view = Utils.findRequiredView(source, R.id.id_ll_type2, "field 'idLlType2' and method 'OnClick'");
        target.idLlType2 = Utils.castView(view, R.id.id_ll_type2, "field 'idLlType2'", LinearLayout.class);
        view7f0801f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.idLlFlag2 = Utils.findRequiredView(source, R.id.id_ll_flag2, "field 'idLlFlag2'");
        view = Utils.findRequiredView(source, R.id.id_ll_type3, "field 'idLlType3' and method 'OnClick'");
        target.idLlType3 = Utils.castView(view, R.id.id_ll_type3, "field 'idLlType3'", LinearLayout.class);
        view7f0801f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.idLlFlag3 = Utils.findRequiredView(source, R.id.id_ll_flag3, "field 'idLlFlag3'");
        view = Utils.findRequiredView(source, R.id.id_ll_type4, "field 'idLlType4' and method 'OnClick'");
        target.idLlType4 = Utils.castView(view, R.id.id_ll_type4, "field 'idLlType4'", LinearLayout.class);
        view7f0801f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.idLlFlag4 = Utils.findRequiredView(source, R.id.id_ll_flag4, "field 'idLlFlag4'");
        // findRequiredViewAsType throws if any of these ids is missing or has another type, so all
        // four must be in activity_exo_order_list.
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idIV1v1Success = Utils.findRequiredViewAsType(source, R.id.id_iv_1v1_success, "field 'idIV1v1Success'", ImageView.class);
        target.idSrlOrder = Utils.findRequiredViewAsType(source, R.id.id_srl_order, "field 'idSrlOrder'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExoOrderListActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idLlType1 = null;
        target.idLlFlag1 = null;
        target.idLlType2 = null;
        target.idLlFlag2 = null;
        target.idLlType3 = null;
        target.idLlFlag3 = null;
        target.idLlType4 = null;
        target.idLlFlag4 = null;
        target.idRv = null;
        target.idIV1v1Success = null;
        target.idSrlOrder = null;

        // Detaching the listeners stops the tab rows from holding the activity after unbind.
        view7f0801f6.setOnClickListener(null);
        view7f0801f6 = null;
        view7f0801f7.setOnClickListener(null);
        view7f0801f7 = null;
        view7f0801f8.setOnClickListener(null);
        view7f0801f8 = null;
        view7f0801f9.setOnClickListener(null);
        view7f0801f9 = null;
    }
}
