package ie.dalmetix.core.model.articles;

import java.io.Serializable;

/**
 * Paging state for articles: the current page, the total page count and an opaque token for the
 * next page.
 */
public final class ArticleInfo implements Serializable {

    private int currentPage;

    private String nextArticleInfo;

    private int totalPages;

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final String getNextArticleInfo() {
        return this.nextArticleInfo;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    public final void setCurrentPage(int i) {
        this.currentPage = i;
    }

    public final void setNextArticleInfo(String str) {
        this.nextArticleInfo = str;
    }

    public final void setTotalPages(int i) {
        this.totalPages = i;
    }
}
