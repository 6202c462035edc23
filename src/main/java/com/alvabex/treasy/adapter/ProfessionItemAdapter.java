/*
 * Lists first-level profession entries by name in a RecyclerView and marks one row as selected.
 * The selected row gets a white background and the others a light grey one; setSel changes the
 * selected index and rebinds every row.
 */
package com.alvabex.treasy.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.ProfessionLevelBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 专业搜索一级
 */
public class ProfessionItemAdapter extends CommonAdapter<ProfessionLevelBean> {
    /**
     * Index of the selected row; 0 selects the first row until setSel is called.
     */
    private int pos = 0;

    public ProfessionItemAdapter(Context context, List<ProfessionLevelBean> list) {
        super(context, R.layout.item_profession_rv_pro, list);
    }

    public void setSel(int position) {
        this.pos = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ProfessionLevelBean ob, int position) {
        // Both backgrounds are set explicitly so that a recycled row never keeps the selected
        // colour.
        if (pos == position) {
            holder.setBackgroundColor(R.id.tv_pro_item_rl, Color.parseColor("#FFFFFF"));
        } else {
            holder.setBackgroundColor(R.id.tv_pro_item_rl, Color.parseColor("#FBFBFB"));
        }
        holder.setText(R.id.tv_pro_item_name, ob.getName());
    }
}
