package com.alvabex.treasy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.GptActivity;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.activity.SynopsisActivity;
import com.ksly.gkzxrj.R;

import org.junit.Test;

import java.time.Duration;

/**
 * Questions and answers: a guide question from the home tab answered as its task is polled, a
 * typed question answered from the closest stored one (an empty one refused, a second one held
 * back while an answer is being written), and the older SynopsisActivity's answer page.
 */
public class GptTest extends HomeAppTest {

    private static final String PARALLEL_ANSWER = "平行志愿按“分数优先、遵循志愿”投档";
    private static final String RANK_ANSWER = "每年试卷难度不同";

    private static boolean written(GptActivity page) {
        return page.findViewById(R.id.id_tv_state).getVisibility() == View.GONE;
    }

    @Test
    public void guideQuestionFromTheHomeTabIsAnsweredAsItIsWritten() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        MainActivity main = open(MainActivity.class).get();
        RecyclerView guide = main.findViewById(R.id.id_rv_guide);
        idleUntil("the guide", () -> count(guide) > 0);
        settle();
        lastStarted();
        tap(row(guide, 0));
        Intent intent = lastStarted();
        assertEquals(GptActivity.class.getName(), intent.getComponent().getClassName());

        GptActivity page = open(GptActivity.class, intent).get();
        assertEquals("平行志愿是怎么投档的？", text(page, R.id.id_tv_question));
        // Part of the answer first, the whole of it once the last poll says it is complete.
        idleUntil("a first part", () -> !text(page, R.id.id_tv_answer).isEmpty());
        assertFalse(written(page));
        // The page polls every second.
        runUntil("the whole answer", Duration.ofSeconds(1), () -> written(page));
        String answer = text(page, R.id.id_tv_answer);
        assertTrue(answer, answer.startsWith(PARALLEL_ANSWER) && answer.endsWith("保底排列。"));
    }

    @Test
    public void typedQuestionIsAnsweredFromTheClosestStoredOne() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        GptActivity page = open(GptActivity.class).get();
        EditText box = page.findViewById(R.id.id_et_question);

        tap(page.findViewById(R.id.id_tv_send));
        assertEquals("请输入你的问题", toastText());
        assertEquals("", text(page, R.id.id_tv_question));

        box.setText("位次和分数怎么比较");
        tap(page.findViewById(R.id.id_tv_send));
        assertEquals("位次和分数怎么比较", text(page, R.id.id_tv_question));
        // While that answer is written a second question waits.
        box.setText("退档怎么办");
        tap(page.findViewById(R.id.id_tv_send));
        assertEquals("正在回答，请稍候", toastText());
        assertEquals("位次和分数怎么比较", text(page, R.id.id_tv_question));

        runUntil("the answer", Duration.ofSeconds(1), () -> written(page));
        assertTrue(text(page, R.id.id_tv_answer).startsWith(RANK_ANSWER));
    }

    @Test
    public void synopsisPageShowsTheStoredAnswerOfAQuestion() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // Its only caller in the app is never called; the intent is the one its start(ctx, title, id) builds.
        Intent intent = new Intent(app, SynopsisActivity.class)
                .putExtra(SynopsisActivity.ARG_TITLE, "位次和分数哪个更能说明录取机会？")
                .putExtra(SynopsisActivity.ARG_ID, 103);
        SynopsisActivity page = open(SynopsisActivity.class, intent).get();
        idleUntil("the answer", () -> text(page, R.id.tv_text).contains(RANK_ANSWER));
        assertTrue(text(page, R.id.tv_text).startsWith("位次和分数哪个更能说明录取机会？\r\n"));
    }
}
