/*
 * Shows student information as two swipeable pages in a ViewPager2: a left fragment and a right
 * fragment built with an integer type. start passes that type in the "ZJ_TYPE" extra. initParams
 * reads it into mType, and initViews then uses mType when it creates the right fragment, so the
 * order of these two calls matters. initViews also lays the toolbar out under the status bar
 * before it attaches the adapter.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.fragment.StudentInformationLeftFragment;
import com.alvabex.treasy.fragment.StudentInformationRightFragment;

import java.util.ArrayList;
import java.util.List;

//学生信息
public class StudentInformationActivity extends BaseActivity {

    @BindView(R.id.id_vp)
    ViewPager2 mViewPage;

    /**
     * Holds the pages in display order: index 0 is the left fragment and index 1 is the right.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Stays 0 when the activity is started without the extra.
     */
    private int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initParams() {
        mType = getIntent().getIntExtra("ZJ_TYPE", 0);
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
            .titleBar(mToolbar)
            .init();
        fragmentList.add(StudentInformationLeftFragment.getInstance());
        fragmentList.add(StudentInformationRightFragment.getInstance(mType));
        // The adapter returns the instances already in fragmentList instead of making new ones, so
        // position 0 gives the left page and position 1 the right page, and the page count follows
        // the list size, which is 2 here.
        mViewPage.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Any caller that opens this screen should go through here, so that the type extra is set
     * under the key that initParams reads.
     */
    public static void start(Context context, int type){
        Intent intent = new Intent(context, StudentInformationActivity.class);
        intent.putExtra("ZJ_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
