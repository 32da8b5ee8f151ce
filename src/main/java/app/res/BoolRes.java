/*
 * Holds integer identifiers for two boolean resources as mutable static fields.
 */
package app.res;

public abstract class BoolRes {
  public static int abc_action_bar_embed_tabs = 2131034112;
  public static int abc_config_actionMenuItemAllCaps = 2131034113;
}
