/*
 * Paging state for articles: the current page, the total page count and a nextArticleInfo string.
 * Both int fields read 0 until set, and nothing here checks that the current page stays within the
 * total.
 */
package ie.dalmetix.core.model.articles;

import java.io.Serializable;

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

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setNextArticleInfo(String nextArticleInfo) {
        this.nextArticleInfo = nextArticleInfo;
    }

    public final void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
