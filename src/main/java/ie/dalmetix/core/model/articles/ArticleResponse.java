/*
 * Wraps one article under a data field, which is null until setData runs.
 */
package ie.dalmetix.core.model.articles;

public final class ArticleResponse {

    private ArticleItem data;

    public final ArticleItem getData() {
        return this.data;
    }

    public final void setData(ArticleItem articleItem) {
        this.data = articleItem;
    }
}
