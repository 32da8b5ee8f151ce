package app.fragment;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Creates a vertical, repeating linear gradient over the given colors.
 */
public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    /**
     * This is the caller's own array, assigned without a copy.
     */
    public final int[] colors;


    public GradientShaderFactory(int[] colors) {
        this.colors = colors;
    }


    /**
     * The gradient runs from y 0 to the given height at x 0, so it is vertical. The null positions
     * spread the colors evenly, and REPEAT tiles it past the edges.
     */
    @Override
    public final Shader resize(int width, int height) {
        return new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.REPEAT);
    }
}
