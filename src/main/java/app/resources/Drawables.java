package app.resources;

/** Drawable ids a binding reads under this name; the values are those of DrawableIds. */
public abstract class Drawables {
    public static int player_button_pause = DrawableIds.player_button_pause;
    public static int player_button_play = DrawableIds.player_button_play;
    public static int player_button_stop = DrawableIds.player_button_stop;
}
