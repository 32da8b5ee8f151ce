/*
 * Declares two no-argument cleanup callbacks: onCleared and onViewCleared.
 */
package app.base3;

public interface ViewModelCallbacks {

    void onCleared();
    void onViewCleared();
}
