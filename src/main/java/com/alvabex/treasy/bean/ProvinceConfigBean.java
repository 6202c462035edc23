/*
 * Holds one province's settings: the province name, the selectsub and hasmajor values, a score,
 * volunteer_type and major_count, plus a list of batches. Each batch pairs a batch_name with a
 * count num, as in the sample JSON in the comment after the batch field. Three more fields,
 * isShow, selectName and artName, do not appear in the sample above and are only set through their
 * setters. The outer class is not Serializable, while BatchBean is.
 */
package com.alvabex.treasy.bean;

import java.io.Serializable;
import java.util.List;

public class ProvinceConfigBean {
    /**
     * province : 湖南
     * selectsub : 1
     * hasmajor : 1
     * score : 555
     * volunteer_type : 41
     * major_count : 108
     */

    private String province;
    /**
     * Kept as ints; the sample shows 1 for selectsub and hasmajor, and an unset value reads as 0.
     */
    private int selectsub;
    private int hasmajor;
    private int score;
    private int volunteer_type;
    private int major_count;

    /**
     * The accessors are isShow() and setShow(), so under JavaBeans naming the property is called
     * show, not isShow.
     */
    private boolean isShow;
    private String selectName;

    private  String artName;
    /**
     * Null until set; getBatch returns this same list, not a copy, so changes made through it
     * change the bean.
     */
    private List<BatchBean> batch;
    //batch[{"batch_name":"本科提前批","num":10},{"batch_name":"本科一批","num":45},{"batch_name":"本科二批","num":36},{"batch_name":"专科一批","num":36}]

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }




    public int getSelectsub() {
        return selectsub;
    }

    public void setSelectsub(int selectsub) {
        this.selectsub = selectsub;
    }

    public int getHasmajor() {
        return hasmajor;
    }

    public void setHasmajor(int hasmajor) {
        this.hasmajor = hasmajor;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getVolunteer_type() {
        return volunteer_type;
    }

    public void setVolunteer_type(int volunteer_type) {
        this.volunteer_type = volunteer_type;
    }

    public int getMajor_count() {
        return major_count;
    }

    public void setMajor_count(int major_count) {
        this.major_count = major_count;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public List<BatchBean> getBatch() {
        return batch;
    }

    public void setBatch(List<BatchBean> batch) {
        this.batch = batch;
    }

    @Override
    public String toString() {
        // Lists every field except artName, so artName never appears in logs. The batch list
        // prints through BatchBean.toString, for example [BatchBean{batch_name='本科提前批', num=10}].
        return "ProvinceConfigBean{" +
                "province='" + province + '\'' +
                ", selectsub=" + selectsub +
                ", hasmajor=" + hasmajor +
                ", score=" + score +
                ", volunteer_type=" + volunteer_type +
                ", major_count=" + major_count +
                ", isShow=" + isShow +
                ", selectName='" + selectName + '\'' +
                ", batch=" + batch +
                '}';
    }

    /**
     * Implements Serializable on its own, so a batch can go through Java serialization even though
     * the outer bean cannot.
     */
    public static class BatchBean implements Serializable {
        /**
         * batch_name : 本科提前批
         * num : 10
         */

        private String batch_name;
        /**
         * The per-batch count, for example 10 for the first sample batch.
         */
        private int num;

        public String getBatch_name() {
            return batch_name;
        }

        public void setBatch_name(String batch_name) {
            this.batch_name = batch_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public String toString() {
            return "BatchBean{" +
                    "batch_name='" + batch_name + '\'' +
                    ", num=" + num +
                    '}';
        }
    }
}
