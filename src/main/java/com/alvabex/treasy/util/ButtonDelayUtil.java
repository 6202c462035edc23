package com.alvabex.treasy.util;

/**
 * Guards against double taps. isFastClick returns true when the click may go on, that is when the
 * last accepted click is at least the given delay ago; callers drop the click otherwise.
 */
public class ButtonDelayUtil {

    private static final int MIN_DELAY_TIME = 500;
    /**
     * Time of the last accepted click, shared by every caller: a tap on one button also holds back
     * a tap on another within the delay.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(MIN_DELAY_TIME);
    }

    public static boolean isFastClick(int delayTime) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= delayTime) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}
