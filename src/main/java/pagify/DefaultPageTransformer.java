package pagify;

import android.view.View;

/**
 * Shrinks and fades the pages beside the current one, so the neighbours peeking into the side
 * padding read as inactive.
 */
public final class DefaultPageTransformer extends BasePageTransformer {
    public static final float MIN_SCALE = 0.85f;
    public static final float MIN_ALPHA = 0.5f;

    public final int type;

    public DefaultPageTransformer(int type) {
        this.type = type;
    }

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the current page and +-1 for its neighbours, measured from the padded edge.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
