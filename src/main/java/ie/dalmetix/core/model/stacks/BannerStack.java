/*
 * A StackItem preset to the BANNER_ROW layout with access level "all".
 */
package ie.dalmetix.core.model.stacks;

public final class BannerStack extends StackItem {

    public BannerStack() {
        setLayout("BANNER_ROW");
        setAccesslevel("all");
    }
}
