package com.alvabex.treasy.weight;

/**
 * Two-button dialog callback (update dialog): confirm for the positive button, canel for the
 * negative one. content carries whatever the dialog has to pass along, or null.
 */
public interface CanelConfirmListener {

    void canel(Object content);

    void confirm(Object content);
}
