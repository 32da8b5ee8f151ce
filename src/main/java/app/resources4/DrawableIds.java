/*
 * Named integer ids for sign-in button and related drawables, split into dark, light and disabled
 * icon and text variants with focused, normal and background states.
 */
package app.resources4;

public abstract class DrawableIds {
	/**
	 * The fields are static but not final, so any code can reassign an id at run time and every
	 * reader sees the new value.
	 */
	public static int common_full_open_on_phone = 0x7F08010B;
	public static int common_google_signin_btn_icon_dark = 0x7F08010C;
	public static int common_google_signin_btn_icon_dark_focused = 0x7F08010D;
	public static int common_google_signin_btn_icon_dark_normal = 0x7F08010E;
	public static int common_google_signin_btn_icon_dark_normal_background = 0x7F08010F;
	public static int common_google_signin_btn_icon_disabled = 0x7F080110;
	public static int common_google_signin_btn_icon_light = 0x7F080111;
	public static int common_google_signin_btn_icon_light_focused = 0x7F080112;
	public static int common_google_signin_btn_icon_light_normal = 0x7F080113;
	public static int common_google_signin_btn_icon_light_normal_background = 0x7F080114;
	/**
	 * Text variants continue the icon variants' consecutive numbering.
	 */
	public static int common_google_signin_btn_text_dark = 0x7F080115;
	public static int common_google_signin_btn_text_dark_focused = 0x7F080116;
	public static int common_google_signin_btn_text_dark_normal = 0x7F080117;
	public static int common_google_signin_btn_text_dark_normal_background = 0x7F080118;
	public static int common_google_signin_btn_text_disabled = 0x7F080119;
	public static int common_google_signin_btn_text_light = 0x7F08011A;
	public static int common_google_signin_btn_text_light_focused = 0x7F08011B;
	public static int common_google_signin_btn_text_light_normal = 0x7F08011C;
	public static int common_google_signin_btn_text_light_normal_background = 0x7F08011D;
	/**
	 * These two entries sit in a separate block, not adjacent to the ones above.
	 */
	public static int googleg_disabled_color_18 = 0x7F08021C;
	public static int googleg_standard_color_18 = 0x7F08021D;

}
