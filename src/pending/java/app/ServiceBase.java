package app;

/**
 * Base of the service component; it declares no members of its own.
 */
public abstract class ServiceBase implements pu.e_2, vu.a_2 {
    public ServiceBase() {}

    public ServiceBase(int i) {}
}
