/*
 * Builder that takes a Fragment and produces a Hilt FragmentComponent.
 */
package di.builders;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentComponentBuilder
{
    FragmentComponentBuilder fragment(Fragment fragment);

    FragmentComponent build();
}
