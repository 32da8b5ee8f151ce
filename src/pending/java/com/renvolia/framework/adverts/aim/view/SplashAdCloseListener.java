package com.renvolia.framework.adverts.aim.view;

import android.view.View;

/**
 * Closes the splash advert it holds when clicked.
 */
public final class SplashAdCloseListener implements View.OnClickListener {

    public AIMSplashAdView view;

    public SplashAdCloseListener(AIMSplashAdView view) {
        this.view = view;
    }

    public final AIMSplashAdView getView() {
        return view;
    }

    public final void setView(AIMSplashAdView view) {
        this.view = view;
    }

    /**
     * Does nothing once the view has been cleared.
     */
    @Override
    public final void onClick(View v) {
        if (view != null)
            view.closeAdvert$app();
    }

    /**
     * Drops the reference to the view so that later clicks are ignored and the view is no longer
     * held by this listener.
     */
    public final void cleanUp() {
        view = null;
    }
}
