/*
 * Abstract activity base that always hands layout id 0 to its parent, runs injectUI once the
 * parent's onCreate returns, and leaves loadAlmostDoneFragment to subclasses.
 */
package app.base;

import android.os.Bundle;

import app.almostdone.AlmostDoneView;

public abstract class BaseActivity extends app.ui.base.BaseActivity implements AlmostDoneView {

    public BaseActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectUI();
    }

    @Override
    public abstract void loadAlmostDoneFragment();

    // The given layout id is ignored; the parent always receives 0.
    public BaseActivity(int layoutId) {
        super(0);
    }
}
