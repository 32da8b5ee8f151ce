package pagify;

/**
 * Listener that ViewPagify accepts for clicks on its pages.
 */
public interface OnItemClickListener {
}
