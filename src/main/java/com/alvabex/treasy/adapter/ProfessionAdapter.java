/*
 * Backs a list of strings in which one row is highlighted. getView reuses convertView together
 * with its tagged ViewHolder. fillValue sets each row's text and its selected or unselected
 * colours from checkItemPosition, and setCheckItem moves the highlight and redraws the list.
 */
package com.alvabex.treasy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ksly.gkzxrj.R;

import java.util.List;

public class ProfessionAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Row 0 starts highlighted. A value of -1 would make fillValue skip colouring entirely,
     * leaving recycled rows with whatever colours they last had.
     */
    private int checkItemPosition = 0;

    public ProfessionAdapter(List<String> mlist, Context mContext) {
        this.list = mlist;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows for it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A non-null convertView was inflated in the else branch and carries its ViewHolder as a
        // tag, so the findViewById lookups run only once per inflated row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.professiondd, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        fillValue(position, viewHolder);
        return convertView;
    }

    /**
     * 设置选中效果
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();

    }

    private void fillValue(int position, ViewHolder viewHolder) {
        viewHolder.textView.setText(list.get(position));
        // Both colours are set in each case because rows are recycled. With checkItemPosition 2,
        // for example, row 2 gets c2a89ff text on white and every other row gets c646464 text on
        // page_bg.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c2a89ff));
                viewHolder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c646464));
                viewHolder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.page_bg));
            }
        }
    }

    class ViewHolder {
        TextView textView;
        LinearLayout linearLayout;

        ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.dd_cityschool);
            linearLayout = (LinearLayout) view.findViewById(R.id.dd_linear);
        }
    }
}
