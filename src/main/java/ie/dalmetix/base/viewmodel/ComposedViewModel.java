package ie.dalmetix.base.viewmodel;

import app.base3.BaseViewModel;

/**
 * View model that tracks whether its content is currently composed; the flag is reset when cleared.
 */
public abstract class ComposedViewModel extends BaseViewModel {
    public static final int $stable = 8;
    /**
     * Set by the composing view and reset to false when the model is cleared.
     */
    public boolean composed;

    public final void setComposed(boolean composed) {
        this.composed = composed;
    }

    public final boolean isComposed() {
        return composed;
    }

    @Override
    public void onCleared() {
        // Parent cleanup runs first, then the flag is reset.
        super.onCleared();
        composed = false;
    }
}
