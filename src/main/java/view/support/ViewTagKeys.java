package view.support;

/**
 * View tag ids.
 */
public abstract class ViewTagKeys {
    /**
     * Integer view tag ids; they are non-final, so other code can reassign them.
     */
    public static int pooling_container_listener_holder_tag = 2131362638;
    public static int is_pooling_container_tag = 2131362346;
}
