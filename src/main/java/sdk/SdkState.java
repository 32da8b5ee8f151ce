/*
 * Carries a mutable active flag, which both constructors leave false.
 */
package sdk;

public class SdkState {
    public boolean active;

    public SdkState() {}

    public SdkState(int i) {}
}
