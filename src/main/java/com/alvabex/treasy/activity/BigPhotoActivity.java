/*
 * Shows a full-screen, swipeable gallery of images whose URLs and starting position come from the
 * launching intent. initParams reads the URL list and index; initViews uses them to set the
 * "current/total" label and builds a pager adapter that creates a zoomable PhotoView per page and
 * loads its image with Glide; initEvents keeps the label in step with page changes and hooks up
 * the back button. initParams must therefore run before initViews, since the label text and the
 * adapter's item count come from the fields it fills. Tapping an image or the back button closes
 * the screen.
 */
package com.alvabex.treasy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.PhotoViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class BigPhotoActivity extends BaseActivity{

    /**
     * Intent extra key for the ArrayList of image URLs; ARG_INDEX names the zero-based page to
     * open first.
     */
    public static final String ARG_IMGURLS = "arg_imgurls";
    public static final String ARG_INDEX = "arg_index";

    @BindView(R.id.id_rl_back)
    RelativeLayout back;
    @BindView(R.id.viewpager_bigphoto)
    PhotoViewPager viewPager;
    @BindView(R.id.tv_page)
    TextView tvPage;

    private ArrayList<String> sourceImgUrls;
    private PagerAdapter pagerAdapter;

    private int index = 0;
    /**
     * Cached number of images, read once in initParams and used only for the label text.
     */
    private int size = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigphoto;
    }

    @Override
    protected void initParams() {
        sourceImgUrls = getIntent().getStringArrayListExtra(ARG_IMGURLS);
        index = getIntent().getIntExtra(ARG_INDEX, 0);
        // A missing URL list leaves size at 0 rather than failing.
        size = sourceImgUrls != null ? sourceImgUrls.size() : 0;
    }

    @Override
    protected void initViews() {
        // The label is one-based: an index of 2 with 5 URLs shows "3/5".
        tvPage.setText((index + 1) + "/" + size);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the list again instead of the cached size, returning 0 pages when no list
                // was passed.
                return sourceImgUrls == null ? 0 : sourceImgUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView iv = new PhotoView(BigPhotoActivity.this);
                // Each page gets a new view whose image is fetched asynchronously; the URL is
                // taken by page position.
                Glide.with(BigPhotoActivity.this).load(sourceImgUrls.get(position)).into(iv);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves the long press unhandled.
                        return false;
                    }
                });
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single tap on an image closes the gallery, like the back button.
                        onBackPressed();
                    }
                });
                // The view must be added to the container here; destroyItem removes it again and
                // isViewFromObject matches on the same view object.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Opens on the requested page; without this the pager starts at page 0 while the label
        // already shows index + 1.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void initEvents() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to the one-based label, e.g. position 0 of 4 shows
                // "1/4".
                tvPage.setText((position + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click routed here, which is the back button from initEvents, finishes the screen
        // first, then passes the view to the base handler.
        onBackPressed();
        super.onClick(view);
    }
}
