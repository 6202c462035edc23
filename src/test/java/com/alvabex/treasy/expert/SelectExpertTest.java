package com.alvabex.treasy.expert;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.SelectExpertActivity;
import com.alvabex.treasy.bean.ExoInfoBean;
import com.ksly.gkzxrj.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;

/**
 * Picking an expert: the service packages as sold (the first one checked) above, the experts
 * below; a tap checks or unchecks an entry.
 */
public class SelectExpertTest extends AppTest {

    @Test
    public void packagesAndExpertsAreListedAndATapChecksAnEntry() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        SelectExpertActivity page = launch(SelectExpertActivity.class, SelectExpertActivity::start);
        RecyclerView packages = page.findViewById(R.id.id_rv_1v1_top);
        RecyclerView experts = page.findViewById(R.id.id_rv_1v1);
        idleUntil("the lists", () -> count(packages) == 3 && count(experts) == 4);

        View first = row(packages, 0);
        assertEquals("专家一对一·单次", text(first, R.id.id_tv_title));
        assertEquals("￥699", text(first, R.id.id_tv_price));
        View expert = row(experts, 0);
        assertEquals("周明远", text(expert, R.id.id_tv_exo_name));
        assertEquals("评分 4.9", text(expert, R.id.id_tv_rank));
        assertEquals("服务量 1260", text(expert, R.id.server_num));
        assertEquals(1, checked(packages, 0));
        assertEquals(0, checked(experts, 0));

        tap(expert);
        assertEquals(1, checked(experts, 0));
        assertEquals(1, checked(packages, 0));
        tap(row(experts, 0));
        assertEquals(0, checked(experts, 0));
    }

    /** The check the list keeps for the entry at position (1 checked), which its row's mark shows. */
    @SuppressWarnings("unchecked")
    private static int checked(RecyclerView list, int position) {
        return ((MultiItemTypeAdapter<ExoInfoBean>) list.getAdapter()).getDatas().get(position).getDefaule_s();
    }
}
