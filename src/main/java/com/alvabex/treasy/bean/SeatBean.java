package com.alvabex.treasy.bean;

import java.util.List;

/**
 * Answer of getSeating: the score/rank table and the user's own position in it.
 */
public class SeatBean {
    private MySeatingBean my_seating;
    private List<ArrBean> arr;

    public MySeatingBean getMy_seating() {
        return my_seating;
    }

    public List<ArrBean> getArr() {
        return arr;
    }

    /**
     * The user's position: how many share the score and the rank range.
     */
    public static class MySeatingBean {
        private int even_num;
        private String seating_sec;

        public int getEven_num() {
            return even_num;
        }

        public String getSeating_sec() {
            return seating_sec;
        }
    }

    /**
     * One row: a score, the number of students with it and the running total.
     */
    public static class ArrBean {
        private int score;
        private int num;
        private int total;

        public int getScore() {
            return score;
        }

        public int getNum() {
            return num;
        }

        public int getTotal() {
            return total;
        }
    }
}
