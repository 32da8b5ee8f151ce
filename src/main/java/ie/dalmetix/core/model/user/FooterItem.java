/*
 * A field-less BaseItem whose id is always the string "-2147483648", built from Integer.MIN_VALUE.
 */
package ie.dalmetix.core.model.user;

import ie.dalmetix.core.model.BaseItem;

public final class FooterItem implements BaseItem {

    @Override
    public String getId() {
        return Integer.MIN_VALUE + "";
    }

}
