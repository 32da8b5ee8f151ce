package injection;

/** Marker interface for {@code Application}s that support injection through {@link
 * injection.AndroidInjection}.
 */
public interface HasInjector {
}
