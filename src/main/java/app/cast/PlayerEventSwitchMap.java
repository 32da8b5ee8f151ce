/*
 * Builds a lookup from player event ordinals to small case numbers: 1 for cast device connected, 2
 * for disconnected and 0 for every other event.
 */
package app.cast;

import com.renvolia.framework.base.player.AIMPlayerEvent;

public abstract class PlayerEventSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[AIMPlayerEvent.PlayerEvent.values().length];
      try {
         mapping[AIMPlayerEvent.PlayerEvent.CAST_DEVICE_CONNECTED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[AIMPlayerEvent.PlayerEvent.CAST_DEVICE_DISCONNECTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
