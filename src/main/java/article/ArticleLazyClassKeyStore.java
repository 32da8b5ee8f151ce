package article;

/**
 * Key of ArticleViewModel in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class ArticleLazyClassKeyStore {
    public static String lazyClassKeyName = "article.ArticleViewModel";
}
