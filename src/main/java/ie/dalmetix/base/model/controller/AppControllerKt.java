/*
 * Builds the app-wide controller from inside Compose. It remembers the alert, notification, player
 * visibility and navigation controllers, then bundles them into one AppController. That
 * AppController is stored in the composer's slot table, so every recomposition gets back the same
 * instance.
 */
package ie.dalmetix.base.model.controller;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.player3.PlayerLayoutKt;
import app.player3.PlayerVisibilityState;
import ie.dalmetix.base.view.compose.alert.AlertKt;
import ie.dalmetix.base.view.compose.alert.AlertController;
import ie.dalmetix.base.view.compose.notification.BellavexNotificationLayoutKt;
import ie.dalmetix.base.view.compose.notification.NotificationController;

public final class AppControllerKt {

    public static final AppController rememberAppController(Composer composer, int $changed) {
        NavHostController navController;
        // The four remember calls run on every composition, before the slot is read, and always in
        // this order, because Compose matches remembered slots by call position.
        AlertController alertController = AlertKt.rememberAlertController(composer, 0);
        NotificationController notificationController = BellavexNotificationLayoutKt.rememberNotificationController(composer, 0);
        PlayerVisibilityState playerVisibilityState = PlayerLayoutKt.rememberPlayerController(composer, 0);
        navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
        // Reuse the remembered controller; create it only on first composition
        Object nextSlot = composer.rememberedValue();
        if (nextSlot == Composer.Companion.getEmpty()) {
            nextSlot = new AppController(alertController, notificationController, playerVisibilityState, navController);
            composer.updateRememberedValue(nextSlot);
        }
        // On recomposition this returns the stored instance, which still holds the controllers
        // captured on the first composition.
        return (AppController) nextSlot;
    }
}
