package com.contrarywind.adapter;

/**
 * Stand-in for the Android-PickerView wheel library (com.contrarywind), which the registry does
 * not serve: the members this app calls, own code written from its callers.
 *
 * The items a {@link com.contrarywind.view.WheelView} shows; each is drawn as its toString().
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
