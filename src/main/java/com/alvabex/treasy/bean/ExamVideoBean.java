package com.alvabex.treasy.bean;

/**
 * One short video of the video feed (getVideoList). uv_status is 1 when the user has liked it;
 * the adapter updates it and zan_count locally after a like.
 */
public class ExamVideoBean {
    private int video_id;
    private String title;
    private String dsp_src; //video url
    private String dspfm_src; //cover image url
    private String zan_count; //like count as shown
    private int uv_status;

    public int getVideo_id() {
        return video_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDsp_src() {
        return dsp_src;
    }

    public String getDspfm_src() {
        return dspfm_src;
    }

    public String getZan_count() {
        return zan_count;
    }

    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }

    public int getUv_status() {
        return uv_status;
    }

    public void setUv_status(int uv_status) {
        this.uv_status = uv_status;
    }
}
