package com.contrarywind.listener;

/**
 * Stand-in for the Android-PickerView wheel library (com.contrarywind), which the registry does
 * not serve: the members this app calls, own code written from its callers.
 *
 * Told the index of the item a {@link com.contrarywind.view.WheelView} stops on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
