package viewmodel3;

/**
 * A fragment's component should implement this to provide the
 * {@link HiltInternalFactoryFactory}.
 */
public interface HiltFactoryHolder {
    /**
     * Looked up from a fragment by ViewModelFactories.getFragmentFactory.
     */
    HiltInternalFactoryFactory getHiltInternalFactoryFactory();
}
