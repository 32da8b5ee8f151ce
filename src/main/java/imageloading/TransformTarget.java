package imageloading;

import app.image2.TransformHolder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 *  Holds the BitmapTransformation applied to an image
 */

public final class TransformTarget implements TransformHolder {

    public BitmapTransformation transform = null;

    public TransformTarget() {
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public TransformTarget(int i) {
    }

    /**
     * Stores the given transform, which must be a BitmapTransformation
     * @param transform the input BitmapTransformation
     */
    @Override
    public void setTransform(Object transform) {
        // A non-null argument of any other type throws ClassCastException. A null argument clears
        // the transform.
        this.transform = (BitmapTransformation) transform;
    }

    /**
     * @return the BitmapTransformation
     */
    public BitmapTransformation getTransform() {
        return transform;
    }

    /**
     * This overload is chosen when the static type is BitmapTransformation, so it needs no cast.
     */
    public void setTransform(BitmapTransformation transform) {
        this.transform = transform;
    }

}
