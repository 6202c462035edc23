package com.alvabex.treasy.weight.loadingmanage;

import android.view.View;

/**
 * Hook that a LoadingAndRetryManager is generated with. Every screen passes an empty one: failures
 * show the empty state, and no screen asks for a retry state, so the manager has no retry view to
 * hand to this hook and does not call it.
 */
public abstract class OnLoadingAndRetryListener {

    public abstract void setRetryEvent(View retryView);
}
