/*
 * Binds ranking entries to item_ranking rows. Each row shows a two-digit rank coloured differently
 * for the top three, the entry name, and the description or a placeholder.
 */
package com.alvabex.treasy.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ColorUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.RankingBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * description 排名二级页
 */
public class RankingItemPageAdaper extends CommonAdapter<RankingBean> {

    public RankingItemPageAdaper(Context context, List<RankingBean> list) {
        super(context, R.layout.item_ranking, list);
    }

    @Override
    protected void convert(ViewHolder holder, RankingBean data, int position) {
        // The rank is position plus one, zero-padded below 10, so position 0 shows "01" and
        // position 9 shows "10".
        int index = 1 + position;
        if (index < 10) {
            holder.setText(R.id.rank_index, "0"+index);
        } else {
            holder.setText(R.id.rank_index, index + "");
        }

        // Ranks 1 to 3, which are positions 0 to 2, use FFF9565C; every later rank uses FFFFB066.
        if (index < 4) {
            holder.setTextColor(R.id.rank_index, ColorUtils.getColor(R.color.FFF9565C));
        } else {
            holder.setTextColor(R.id.rank_index, ColorUtils.getColor(R.color.FFFFB066));
        }
        holder.setText(R.id.rank_title,data.getName());
        // getDescription() must not return null, since isEmpty is called on it. An empty
        // description shows the placeholder text and hides ll_nandu_layout, and a non-empty one
        // shows the text and the layout.
        if (data.getDescription().isEmpty()) {
            holder.setText(R.id.rank_content,"暂无介绍");
            holder.setVisible(R.id.ll_nandu_layout,false);
        } else {
            holder.setText(R.id.rank_content,data.getDescription());
            holder.setVisible(R.id.ll_nandu_layout,true);
        }

        if (!data.getSp_code().isEmpty()) {
            holder.setVisible(R.id.rank_recommend,false);
        } else {
            holder.setVisible(R.id.rank_recommend,false);
        }
    }
}
