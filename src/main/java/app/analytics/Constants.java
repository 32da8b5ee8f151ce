/*
 * Defines NONE as zero, assigned in a static block that also reads Timing.level.
 */
package app.analytics;

public abstract class Constants {
  public static final int NONE;

  static {
    NONE = 0;
    int level = Timing.level;
  }
}
