package app.viewmodel;

import viewmodel.ViewContract;

/**
 * The base of the navigation contracts an activity or fragment offers the view model it is attached
 * to as its view.
 */
public interface NavigatorBase extends ViewContract {
}
