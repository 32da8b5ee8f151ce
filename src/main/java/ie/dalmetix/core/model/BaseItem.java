/*
 * Serializable model that exposes its id as a string, as AlertItem and BannerItem do.
 */
package ie.dalmetix.core.model;

import java.io.Serializable;

public interface BaseItem extends Serializable {
    String getId();
}
