/*
 * Draws each tag string as a picture inside the text, in front of the content. setContentAndTag
 * joins all tags and the content into one string. For each tag it inflates a small layout, renders
 * it to a bitmap with convertViewToBitmap, and places a CenterImageSpan over that tag's
 * characters, so the image stands in for them. getLastLength supplies each tag's start offset, and
 * CenterImageSpan centres the image on the text line.
 */
package com.alvabex.treasy.weight;

import android.widget.TextView;

public class TagTextView extends androidx.appcompat.widget.AppCompatTextView {


    /**
     * Holds the text view of the most recently inflated tag layout; it is reassigned on every loop
     * pass.
     */
    private TextView tvTag;
    private android.content.Context mContext;
    /**
     * Rebuilt from scratch on every setContentAndTag call.
     */
    private java.lang.StringBuffer sb;

    public TagTextView(android.content.Context context) {
        this(context, (android.util.AttributeSet) null);
    }

    public TagTextView(android.content.Context context, android.util.AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }



    public TagTextView(android.content.Context context, android.util.AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        mContext = context;
    }





    /**
    * 设置标签背景和文字,利用ImageSplan，用span包裹起来，替换掉几个特定的占位char
    *
    * @param content 文字内容
    * @param tag 标签
    */
    public void setContentAndTag(java.lang.String content,java.lang.String tag) {
        // Wraps the single tag in a one-element list so both overloads share the list path.
        java.util.List<java.lang.String> mTag = new java.util.ArrayList<>();
        mTag.add(tag);
        setContentAndTag(content,mTag);
    }

    public void setContentAndTag(java.lang.String content, java.util.List<java.lang.String> mTag) {

        //将tag拼接在内容前面
        sb = new java.lang.StringBuffer();
        for (java.lang.String tag : mTag) {
            sb.append(tag);
        }

        sb.append(content);

        // Example: tags ["Hot","New"] and content "Story" give "HotNewStory", and the loop spans
        // [0,3) and [3,6).
        android.text.SpannableString spanString = new android.text.SpannableString(sb);
        for (int j = 0; j < mTag.size(); j++) {
            java.lang.String tag = mTag.get(j);
            // A fresh layout is inflated for each tag, so each bitmap shows only its own tag.
            android.view.View tvcovery = android.view.LayoutInflater.from(mContext).inflate(com.ksly.gkzxrj.R.layout.layout_tag_comment, null);
            tvTag = tvcovery.findViewById(com.ksly.gkzxrj.R.id.tv_tag);

            tvTag.setText(tag);
            // This must run before setBounds, because convertViewToBitmap measures and lays out
            // the view, and only then do getWidth and getHeight return real sizes.
            android.graphics.Bitmap bitmap = convertViewToBitmap(tvcovery);
            android.graphics.drawable.Drawable bd = new android.graphics.drawable.BitmapDrawable(bitmap);
            int pre = getLastLength(mTag, j);
            // The width is the tag text width plus the outer layout's left and right padding; the
            // height is the text view's height alone.
            bd.setBounds(0, 0, tvTag.getWidth() + tvcovery.getPaddingLeft() + tvcovery.getPaddingRight(), tvTag.getHeight());
            int end = pre + tag.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the image span.
            spanString.setSpan(new CenterImageSpan(bd), pre, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spanString);
        setGravity(android.view.Gravity.CENTER_VERTICAL);

    }

    /**
    * 将view转化为bitmap
    */
    private android.graphics.Bitmap convertViewToBitmap(android.view.View view) {
        // UNSPECIFIED in both directions lets the detached view take its natural size.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The returned bitmap is the view's own drawing cache, built from the layout just done.
        view.buildDrawingCache();
        android.graphics.Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    /**
    * 获取当前需要显示标签在字符串中的位置
    */
    private int getLastLength(java.util.List<java.lang.String> mTag, int pos) {
        // Sums the lengths of the tags before pos; e.g. ["Hot","New"] with pos 1 gives 3, and pos
        // 0 gives 0.
        int length = 0;
        for (int i = 0; i < pos; i++) {
            length += mTag.get(i).length();
        }
        return length;
    }


    class CenterImageSpan extends android.text.style.ImageSpan {

        CenterImageSpan(android.graphics.drawable.Drawable d) {
            super(d);
        }

        @Override

        public void draw(android.graphics.Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, android.graphics.Paint paint) {
            android.graphics.drawable.Drawable b = getDrawable();
            android.graphics.Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // (y+descent + y+ascent)/2 is the text's vertical centre, since ascent is negative;
            // subtracting half the drawable height aligns the centres. Example: y=100, ascent=-30,
            // descent=10 gives centre 90; a bottom of 40 gives transY 70.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // save and restore keep the translation from affecting later drawing on the canvas.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
