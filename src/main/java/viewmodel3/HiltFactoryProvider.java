package viewmodel3;

/**
 * A Component should implement this to provide the
 * {@link HiltInternalFactoryFactory}.
 */
public interface HiltFactoryProvider {
    /**
     * Looked up from an activity by ViewModelFactories.getActivityFactory.
     */
    HiltInternalFactoryFactory getHiltInternalFactoryFactory();
}
