/*
 * Stores the arguments of one of three composable calls and replays them when invoked with a
 * Composer and a changed value. Kind 0 calls ContextMenuUiKt.g, passes value2 as the changed value
 * and returns its result. Kind 1 calls k1_2.ElevatedCard, and any other kind calls
 * NavHostKt.NavHost; both return Unit and build the mask from flags1 instead of value2. The fields
 * named shape, colors and label are generic slots that every kind reuses with different types.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.k1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.compose.NavHostKt;

import e10.Function;
import e10.Unit;

import g4.NavHostController;

import s10.Function0;
import s10.Function1;
import s10.Function2;
import s10.Function3;

public final class m_2 implements Function2 {
    // Selects which composable call this lambda forwards to.
    public final int kind;
    /**
     * What the slots hold depends on kind. Kind 0 keeps the popup position provider, the dismiss
     * callback and the menu colors; kind 1 the card shape, colors and elevation; other kinds the
     * nav controller, start destination and route.
     */
    public final Object shape;
    public final Object colors;
    public final Object label;
    public final Function content;
    public final Modifier modifier;
    public final int flags1;
    public final int flags2;

    @Override
    public final Object invoke(Object value1, Object value2) {
        switch (kind) {
            case 0: {
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) shape;
                Function0 onDismiss = (Function0) colors;
                ContextMenuColors contextMenuColors = (ContextMenuColors) label;
                Function1 menuContent = (Function1) content;

                Composer composer = (Composer) value1;
                int changed = (Integer) value2;
                // value2 must be a non-null Integer, since the cast and unboxing would throw. The
                // callee's result is returned as is.
                return ContextMenuUiKt.g(popupPositionProvider, onDismiss, modifier, contextMenuColors, menuContent, flags1, flags2, composer, changed);
            }
            case 1: {
                Shape shape = (Shape) this.shape;
                CardColors cardColors = (CardColors) colors;
                CardElevation cardElevation = (CardElevation) label;
                Function3 cardContent = (Function3) content;

                Composer composer2 = (Composer) value1;
                // Bit 0 of flags1 is set before updateChangedFlags; for example, flags1 = 0 gives
                // 1. value2 is not read.
                int changed = o3_2.updateChangedFlags(flags1 | 1);
                k1_2.ElevatedCard(modifier, shape, cardColors, cardElevation, cardContent, composer2, changed, flags2);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 and 1 lands here, so the generic constructor must be given
            // NavHost arguments for such kinds.
            default: {
                NavHostController navController = (NavHostController) this.shape;
                String startDestination = (String) colors;
                String route = (String) label;
                Function1 builder = (Function1) content;
                Composer composer3 = (Composer) value1;
                int changed = o3_2.updateChangedFlags(flags1 | 1);
                NavHostKt.NavHost(navController, startDestination, modifier, route, builder, composer3, changed, flags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shared constructor for kind 0 and the NavHost branch, where the caller supplies kind. Its
     * Function1 content suits both branches, while kind 1 has its own constructor because its
     * content is a Function3.
     */
    public m_2(Object shape, Object colors, Modifier modifier, Object label, Function1 content, int flags1, int flags2, int kind) {
        this.kind = kind;
        this.shape = shape;
        this.colors = colors;
        this.modifier = modifier;
        this.label = label;
        this.content = content;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    public m_2(Modifier modifier, Shape shape, CardColors cardColors, CardElevation cardElevation, Function3 cardContent, int flags1, int flags2) {
        this.kind = 1;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = cardColors;
        this.label = cardElevation;
        this.content = cardContent;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }
}
