package app.resources;

/** Colour ids a binding reads under this name; the values are those of ColorResources. */
public abstract class ColorIds {
    public static int transparent = ColorResources.transparent;
}
