/*
 * Bottom sheet that shows the saved province and school-type choices and links to the screens that
 * change them. onCreate binds views with ButterKnife and sizes the window to the full display
 * width at the bottom. It then fills the two summary rows from SPUtils keys: "sel_province_flag"
 * as plain text, and "sel_screen_flag1" to "sel_screen_flag3" as JSON lists of ScreenBean. Tapping
 * a row starts the matching selection activity and dismisses. The success view dismisses and then
 * calls the IngDismissListener if one is set.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.SelectProvinceActivity;
import com.alvabex.treasy.activity.SelectScreenActivity;
import com.alvabex.treasy.bean.ScreenBean;

import java.util.ArrayList;

public class CityAndIntentionDialog extends Dialog {
    /**
     * Kept as an Activity for its WindowManager and for starting the selection screens.
     */
    private Activity mContext;

    public CityAndIntentionDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    @BindView(R.id.id_iv_close)
    ImageView idIvClose;
    @BindView(R.id.id_ll_sel_school_city)
    LinearLayout idLlSelSchoolCity;
    @BindView(R.id.id_ll_sel_school_type)
    LinearLayout idLlSelSchoolType;
    @BindView(R.id.id_iv_success)
    TextView idIvSuccess;
    @BindView(R.id.id_tv_city_content)
    TextView idTvCityContent;
    @BindView(R.id.id_tv_school_type_content)
    TextView idTvSchoolTypeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sel_city_intention);
        ButterKnife.bind(this);

        Window window = getWindow();
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);

        Display d = mContext.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Uses the full display width; the height stays at the window's current attribute.
        p.width = d.getWidth();
        window.setAttributes(p);


        String slFlag = SPUtils.getInstance().getString("sel_province_flag");
        // An empty stored value leaves the layout's default city text in place.
        if (!slFlag.isEmpty()) {
            idTvCityContent.setText("" + slFlag);
        }

        String slScreenFlag1 = SPUtils.getInstance().getString("sel_screen_flag1");
        String slScreenFlag2 = SPUtils.getInstance().getString("sel_screen_flag2");
        String slScreenFlag3 = SPUtils.getInstance().getString("sel_screen_flag3");
        // The summary is rebuilt only when at least one of the three lists was saved; otherwise
        // the layout's default type text stays.
        if (!slScreenFlag1.isEmpty() || !slScreenFlag2.isEmpty() || !slScreenFlag3.isEmpty()) {
            StringBuffer screenS = new StringBuffer();

            // Gson yields null for an empty string, which is why each loop below checks for null
            // before reading size.
            ArrayList<ScreenBean> screenBeans1 = GsonUtils.fromJson(slScreenFlag1, new TypeToken<ArrayList<ScreenBean>>() {
            }.getType());
            ArrayList<ScreenBean> screenBeans2 = GsonUtils.fromJson(slScreenFlag2, new TypeToken<ArrayList<ScreenBean>>() {
            }.getType());
            ArrayList<ScreenBean> screenBeans3 = GsonUtils.fromJson(slScreenFlag3, new TypeToken<ArrayList<ScreenBean>>() {
            }.getType());
            // Only entries whose isScrrenFlag() is true are added, each followed by a comma, in
            // list order 1, 2, 3.
            for (int i = 0; screenBeans1 != null && i < screenBeans1.size(); i++) {
                ScreenBean screen = screenBeans1.get(i);
                if (screen.isScrrenFlag()) {
                    screenS.append(screen.getScreenName());
                    if (screenBeans1.size() > 0) {
                        screenS.append(",");
                    }
                }
            }
            for (int i = 0; screenBeans2 != null && i < screenBeans2.size(); i++) {
                ScreenBean screen = screenBeans2.get(i);
                if (screen.isScrrenFlag()) {
                    screenS.append(screen.getScreenName());
                    if (screenBeans2.size() > 0) {
                        screenS.append(",");
                    }
                }
            }

            for (int i = 0; screenBeans3 != null && i < screenBeans3.size(); i++) {
                ScreenBean screen = screenBeans3.get(i);
                if (screen.isScrrenFlag()) {
                    screenS.append(screen.getScreenName());
                    if (screenBeans3.size() > 0) {
                        screenS.append(",");
                    }
                }
            }
            String content = screenS.toString();
            // Drops the single trailing comma: entries "A" and "B" build "A,B," and end as "A,B".
            // If nothing was flagged, content stays empty and the row shows an empty string.
            if (content.length() > 1) {
                String ss = content.substring(content.length() - 1, content.length());
                if (ss.equals(",")) {
                    content = content.substring(0, screenS.length() - 1);
                }
            }
            idTvSchoolTypeContent.setText("" + content);
        }
        initEvents();

    }

    private void initEvents() {
        idLlSelSchoolCity.setOnClickListener(v -> {
            // The dialog dismisses after starting the activity, so a new choice only shows when
            // this dialog is built again.
            SelectProvinceActivity.start(mContext);
            dismiss();
        });
        idLlSelSchoolType.setOnClickListener(v -> {
            SelectScreenActivity.start(mContext);
            dismiss();
        });
        idIvClose.setOnClickListener(v -> dismiss());
        // Dismiss comes before the callback, so the listener runs while this dialog is already
        // closing.
        idIvSuccess.setOnClickListener(v -> {
            dismiss();
            if (ingDismissListener != null) {
                ingDismissListener.setIngDismiss();
            }
        });
    }

    private IngDismissListener ingDismissListener;

    public interface IngDismissListener {
        void setIngDismiss();
    }

    /**
     * Registers the listener that the success view calls; passing null turns the callback off.
     */
    public void setIOnSelectProvinceListener(IngDismissListener listener) {
        this.ingDismissListener = listener;
    }
}
