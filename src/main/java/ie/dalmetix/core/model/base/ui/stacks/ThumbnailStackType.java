package ie.dalmetix.core.model.base.ui.stacks;

import ie.dalmetix.core.model.BaseItem;

/**
 * Contract for items shown in a thumbnail stack (the items are BaseItems by their own classes).
 */
public interface ThumbnailStackType {
   String getThumbnailImageUrl();

   String getThumbnailTitle();

   String getThumbnailSubTitle();
}
