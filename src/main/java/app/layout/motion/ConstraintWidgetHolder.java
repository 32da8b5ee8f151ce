package app.layout.motion;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import androidx.constraintlayout.core.state.helpers.Facade;

/**
 * Provides access to a constraint widget, its key and its facade.
 */
public interface ConstraintWidgetHolder {
    /**
     * Links a constraint widget with a key, and exposes a facade that apply pushes back onto the
     * widget.
     */
    void setKey(Object key);
    void setConstraintWidget(ConstraintWidget constraintWidget);
    Object getKey();
    ConstraintWidget getConstraintWidget();
    Facade getFacade();
    void apply();
}
