package article;

/**
 * Key of ArticleViewModel in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class ArticleLazyClassKeys {
    public static String lazyClassKeyName = "article.ArticleViewModel";
}
