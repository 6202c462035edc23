/*
 * A video controller built on the player library's BaseVideoController; it overrides only two
 * hooks, and all three constructors pass straight to the base class.
 */
package com.alvabex.treasy.weight;

public class TikTokController extends xyz.doikki.videoplayer.controller.BaseVideoController {

    /**
     * Always answers false to the base class's network-warning query.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
    public TikTokController(@androidx.annotation.NonNull final android.content.Context context) {
        super(context);
    }

    public TikTokController(@androidx.annotation.NonNull final android.content.Context context, @androidx.annotation.Nullable final android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@androidx.annotation.NonNull final android.content.Context context, @androidx.annotation.Nullable final android.util.AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns 0 as the controller's layout id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
