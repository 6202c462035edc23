/*
 * Binds a RationalityAnalysisDialog to its layout. It fills the idRv, idIvExit and idTvOk fields
 * from the source view and sends clicks on the exit icon and the OK text to the dialog's onClick.
 * The two clickable views are kept so that unbind can remove their listeners and null every bound
 * field; a second unbind throws.
 */
package com.alvabex.treasy.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ksly.gkzxrj.R;

public class RationalityAnalysisDialog_ViewBinding implements Unbinder {
  private RationalityAnalysisDialog target;

  private View view7f080163;

  private View view7f080305;

  public RationalityAnalysisDialog_ViewBinding(RationalityAnalysisDialog target) {
    // The decor view is searched, so this form works only once setContentView has run on the
    // dialog.
    this(target, target.getWindow().getDecorView());
  }

  public RationalityAnalysisDialog_ViewBinding(final RationalityAnalysisDialog target, View source
      ) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, so the layout must contain a
    // RecyclerView with this id.
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_exit, "field 'idIvExit' and method 'onClick'");
    target.idIvExit = Utils.castView(view, R.id.id_iv_exit, "field 'idIvExit'", ImageView.class);
    view7f080163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_ok, "field 'idTvOk' and method 'onClick'");
    target.idTvOk = Utils.castView(view, R.id.id_tv_ok, "field 'idTvOk'", TextView.class);
    view7f080305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RationalityAnalysisDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRv = null;
    target.idIvExit = null;
    target.idTvOk = null;

    view7f080163.setOnClickListener(null);
    view7f080163 = null;
    view7f080305.setOnClickListener(null);
    view7f080305 = null;
  }
}
