package ie.dalmetix.core.model.base.ui.stacks;

import ie.dalmetix.core.model.BaseItem;

/**
 * Contract for items shown in a thumbnail stack, on top of the BaseItem identity.
 */
public interface ThumbnailStackType extends BaseItem {
   String getThumbnailImageUrl();

   String getThumbnailTitle();

   String getThumbnailSubTitle();
}
