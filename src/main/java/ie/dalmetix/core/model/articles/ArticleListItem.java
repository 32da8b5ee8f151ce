/*
 * Wraps a single article list that is created with the item and never replaced, so callers fill it
 * through getList; every instance reports the same id, "0".
 */
package ie.dalmetix.core.model.articles;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArticleListItem implements BaseItem, Serializable {
    private final ArrayList<ArticleItem> list = new ArrayList<>();

    @Override // ie.dalmetix.core.model.BaseItem
    public String getId() {
        return "0";
    }

    public final ArrayList<ArticleItem> getList() {
        return this.list;
    }
}
