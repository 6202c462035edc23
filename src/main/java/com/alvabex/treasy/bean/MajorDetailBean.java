/*
 * Carries 21 string fields for the major detail screen and nothing else: course texts, three
 * numbered rank items each paired with a _des text, related-job text, and salary and demand
 * figures. Every value, even the money and growth figures, is a String, so any arithmetic or chart
 * needs parsing by the caller, and a field that is never set is null.
 */
package com.alvabex.treasy.bean;

/**
 * Answer of getMajorDesc: the texts of the major detail screen (description, ranking items,
 * job and salary data).
 */
public class MajorDetailBean {
    private String pro_name;
    private String pro_des_xuewei;
    private String pro_des_nianxian;
    private String pro_des_kecheng;
    /**
     * The rank data come as three fixed slots, 1 to 3, each item with its own _des text; a fourth
     * slot would need two new fields and two new getters.
     */
    private String pro_rank_item1;
    private String pro_rank_item1_des;
    private String pro_rank_item2;
    private String pro_rank_item2_des;
    private String pro_rank_item3;
    private String pro_rank_item3_des;
    private String relate_job_des;
    /**
     * job_a and job_b are two separate strings rather than a list, so a third job has no place
     * here.
     */
    private String job_a;
    private String job_b;
    private String job_money_avg;
    /**
     * job_money_list is a single String, not a List; its inner format is left to whoever reads it.
     */
    private String job_money_list;
    private String job_need_growth_name;
    private String job_need_growth_times;
    private String job_need_year_speed;
    private String hr_gongzi;
    private String hr_jingyan;
    private String hr_xueli;

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_des_xuewei() {
        return pro_des_xuewei;
    }

    public String getPro_des_nianxian() {
        return pro_des_nianxian;
    }

    public String getPro_des_kecheng() {
        return pro_des_kecheng;
    }

    public String getPro_rank_item1() {
        return pro_rank_item1;
    }

    public String getPro_rank_item1_des() {
        return pro_rank_item1_des;
    }

    public String getPro_rank_item2() {
        return pro_rank_item2;
    }

    public String getPro_rank_item2_des() {
        return pro_rank_item2_des;
    }

    public String getPro_rank_item3() {
        return pro_rank_item3;
    }

    public String getPro_rank_item3_des() {
        return pro_rank_item3_des;
    }

    public String getRelate_job_des() {
        return relate_job_des;
    }

    public String getJob_a() {
        return job_a;
    }

    public String getJob_b() {
        return job_b;
    }

    public String getJob_money_avg() {
        return job_money_avg;
    }

    public String getJob_money_list() {
        return job_money_list;
    }

    public String getJob_need_growth_name() {
        return job_need_growth_name;
    }

    public String getJob_need_growth_times() {
        return job_need_growth_times;
    }

    public String getJob_need_year_speed() {
        return job_need_year_speed;
    }

    public String getHr_gongzi() {
        return hr_gongzi;
    }

    public String getHr_jingyan() {
        return hr_jingyan;
    }

    public String getHr_xueli() {
        return hr_xueli;
    }
}
