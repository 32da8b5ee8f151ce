/*
 * Exposes one nullable Set of Boolean values; callers must handle a null return.
 */
package app.fragment2;

import androidx.annotation.Nullable;

import java.util.Set;

public interface FragmentConfig {
    @Nullable  Set<Boolean> getDisableFragmentGetContextFix();

}
