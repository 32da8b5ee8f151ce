/*
 * Declares adding and removing fragment lifecycle callbacks plus clearDown, with the same
 * signatures AppController2 uses.
 */
package app.callbacks;

public interface FragmentLifecycleRegistry {

    void addFragmentLifeCycleCallback(ActivityLifeCycleCallback fragmentLifeCycleCallback);

    void removeFragmentLifeCycleCallback(ActivityLifeCycleCallback fragmentLifeCycleCallback);

    void clearDown();

}
