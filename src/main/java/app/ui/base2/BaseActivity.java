/*
 * Activity base that also implements AuthView, runs injectUI after the parent's onCreate, and
 * leaves loadPasswordFragment to subclasses.
 */
package app.ui.base2;

import android.os.Bundle;

import auth2.AuthView;

public abstract class BaseActivity extends app.ui.base.BaseActivity implements AuthView
{
    public BaseActivity()
    {
        super(0);
    }

    /**
     * The int is ignored; both constructors pass 0 to the parent.
     */
    public BaseActivity(int i)
    {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        injectUI();
    }

    @Override
    public abstract void loadPasswordFragment();
}
