/*
 * Builds view model factories for an activity or fragment. It looks up that component's
 * HiltInternalFactoryFactory, then wraps the caller's factory together with its map and component
 * builder in an InsertPointSetTypeToken.
 */
package viewmodel3;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.s1_2;

import java.util.Objects;

import app.di.ComponentResolver;

/**
 * A utility class to get factories.
 */
public abstract class ViewModelFactories {

    public static s1_2 getActivityFactory(ComponentActivity activity, s1_2 inputFactory) {
        // Activities resolve HiltFactoryProvider while fragments resolve HiltFactoryHolder; both
        // expose the same getter.
        HiltInternalFactoryFactory hiltVMFactory = ComponentResolver.get(activity, HiltFactoryProvider.class)
                        .getHiltInternalFactoryFactory();
        // requireNonNull makes a null inputFactory fail here with a NullPointerException rather
        // than later inside the wrapper.
        return new InsertPointSetTypeToken(hiltVMFactory.factories, Objects.requireNonNull(inputFactory),
                hiltVMFactory.componentBuilder);
    }

    public static s1_2 getFragmentFactory(Fragment fragment, s1_2 inputFactory) {
        HiltInternalFactoryFactory hiltVMFactory = ComponentResolver.get(fragment, HiltFactoryHolder.class)
                        .getHiltInternalFactoryFactory();
        return new InsertPointSetTypeToken(hiltVMFactory.factories, Objects.requireNonNull(inputFactory),
                hiltVMFactory.componentBuilder);
    }
}
