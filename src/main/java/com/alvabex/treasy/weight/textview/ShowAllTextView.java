package com.alvabex.treasy.weight.textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows at most three lines of its text. Longer text is cut at the end of the third
 * line and ends in "…全部"; tapping "全部" goes to the listener (the caller opens the full text).
 */
public class ShowAllTextView extends AppCompatTextView {

    private static final int MAX_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String SHOW_ALL = "全部";

    private String mText = "";
    private boolean mShortenPending;
    private ShowAllSpan.OnAllSpanClickListener mListener;

    public ShowAllTextView(Context context) {
        this(context, null);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text, shortened if it needs more than three lines. Before the view has its width
     * the full text shows and is shortened once it is laid out.
     */
    public void setMyText(String text) {
        mText = text;
        setText(text);
        if (getWidth() > 0) {
            shorten();
        } else {
            mShortenPending = true;
        }
    }

    public void setOnAllSpanClickListener(ShowAllSpan.OnAllSpanClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mShortenPending) {
            mShortenPending = false;
            // Not during this layout pass: shortening sets new text, which asks for another.
            post(this::shorten);
        }
    }

    private void shorten() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        StaticLayout layout = new StaticLayout(mText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= MAX_LINES) {
            return;
        }
        int lastStart = layout.getLineStart(MAX_LINES - 1);
        String lastLine = mText.substring(lastStart, layout.getLineEnd(MAX_LINES - 1)).replace("\n", "");
        // Drops characters from the third line until the ending fits after it.
        float room = width - getPaint().measureText(ELLIPSIS + SHOW_ALL);
        while (lastLine.length() > 0 && getPaint().measureText(lastLine) > room) {
            lastLine = lastLine.substring(0, lastLine.length() - 1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(mText.substring(0, lastStart));
        builder.append(lastLine).append(ELLIPSIS);
        int start = builder.length();
        builder.append(SHOW_ALL);
        // The listener is read at tap time, so it may be set after the text.
        builder.setSpan(new ShowAllSpan(widget -> {
            if (mListener != null) {
                mListener.onClick(widget);
            }
        }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
