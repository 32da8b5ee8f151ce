/*
 * Captures the arguments of one of eleven composable calls so that the call can be replayed with a
 * new Composer. Each instance keeps three object arguments in c, b_4 and f and two flag ints in d
 * and e. The field a is set by the constructor; it picks which call invoke makes, and so which
 * types the three object fields must hold. Cases 0 to 4 pass the received changed mask straight
 * through. Cases 5 and up ignore that mask, pass d with its lowest bit set through
 * updateChangedFlags, and return Unit.INSTANCE. A field of the wrong type for a only shows up as a
 * ClassCastException when invoke runs.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material3.j9_2;
import androidx.compose.material3.o0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.NavHostKt;

import lang.ContentFunction;
import lang.Unit;

import navigation.NavGraph;
import navigation.NavHostController;

import app.player6.PlayerViewModel;
import app.playlist3.PlaylistHeaderPlayPauseKt;
import app.ui.compose.AppBarComponents;

import functions.AudioAdvertCallback;
import functions.ComposableFunction;
import functions.ComposableFunction3;
import functions.ComposeNodeFactory;

import appbarstate.AppBarState;

public final class g_2 implements ComposableFunction {
    /**
     * Read only by invoke; 0 to 9 name a case, and any other value, negative or above 9, runs the
     * default branch.
     */
    public final int a;
    /**
     * c, b_4 and f hold untyped arguments whose meaning depends on a; for example, c is the
     * ContextMenuColors in case 0 but the NavHostController in case 8.
     */
    public final Object c;
    public final Object b_4;
    public final Object f;
    /**
     * d is the changed mask and e the default mask captured at construction; every branch hands
     * both to its callee, and cases 5 and up set bit 0 of d first.
     */
    public final int d;
    public final int e;

    /**
     * Takes a from the caller and stores $value in c, $modifier in b_4 and $content in f, the same
     * layout as the Modifier-first constructor; the chosen a must expect those types.
     */
    public g_2(int $changedFlags, Object $value, int $defaultFlags, Object $modifier, int switching, Object $content) {
        this.a = switching;
        this.c = $value;
        this.b_4 = $modifier;
        this.f = $content;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }

    // Selects the composable body to run from a.
    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        switch (a) {
            case 0:
                {
                    ContextMenuColors colors = (ContextMenuColors) this.c;
                    Modifier modifier = (Modifier) this.b_4;
                    ComposableFunction3 content = (ComposableFunction3) this.f;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    // In cases 0 to 4 the changed mask received by invoke reaches the callee
                    // unchanged, after the captured d and e.
                    return ContextMenuUiKt.f(colors, modifier, content, d, e, composer, changed);
                }
            case 1:
                {
                    Modifier modifier = (Modifier) this.b_4;
                    ContextMenuColors colors = (ContextMenuColors) this.c;
                    AudioAdvertCallback content = (AudioAdvertCallback) this.f;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return ContextMenuUiKt.c(modifier, colors, content, d, e, composer, changed);
                }
            case 2:
                {
                    LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) this.c;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    // b_4 and f are passed without a cast, so any object reaches
                    // LazyLayoutItemContentFactoryKt.a; d sits between them rather than after the
                    // objects.
                    return LazyLayoutItemContentFactoryKt.a(itemProvider, this.b_4, d, this.f, e, composer, changed);
                }
            case 3:
                {
                    LazyLayoutPinnedItemList pinnedItemList = (LazyLayoutPinnedItemList) this.b_4;
                    ComposableFunction content = (ComposableFunction) this.f;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    // The key in c is passed uncast and first, with d right after it; the pinned
                    // item list comes from b_4.
                    return LazyLayoutPinnableItemKt.b(this.c, d, pinnedItemList, content, e, composer, changed);
                }
            case 4:
                {
                    Modifier modifier = (Modifier) this.b_4;
                    AudioAdvertCallback callback = (AudioAdvertCallback) this.c;
                    ComposableFunction content = (ComposableFunction) this.f;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return AndroidTextContextMenuToolbarProvider_androidKt.b(modifier, callback, content, d, e, composer, changed);
                }
            case 5:
                {
                    SnackbarHostState hostState = (SnackbarHostState) this.c;
                    Modifier modifier = (Modifier) this.b_4;
                    ComposableFunction3 snackbar = (ComposableFunction3) this.f;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // The received mask is unboxed only for its cast and then dropped. The callee
                    // gets d | 1 through updateChangedFlags: with d = 6 the value passed in is 7,
                    // and with d = 7 it stays 7.
                    SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ComposableFunction3 badge = (ComposableFunction3) this.f;
                    Modifier modifier = (Modifier) this.b_4;
                    ComposableFunction3 content = (ComposableFunction3) this.c;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // Here the badge lambda comes from f and the content from c, the reverse of
                    // the content-in-f layout of most cases; the badge-first constructor stores
                    // them this way.
                    o0.BadgedBox(badge, modifier, content, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Same field layout as case 5, but with the material3 SnackbarHostState and
                    // SnackbarHost instead of the material ones.
                    androidx.compose.material3.SnackbarHostState hostState = (androidx.compose.material3.SnackbarHostState) this.c;
                    Modifier modifier = (Modifier) this.b_4;
                    ComposableFunction3 snackbar = (ComposableFunction3) this.f;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    androidx.compose.material3.SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer,
                            o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // The graph is read from f, where the NavHostController constructor puts it.
                    NavHostController navController = (NavHostController) this.c;
                    NavGraph graph = (NavGraph) this.f;
                    Modifier modifier = (Modifier) this.b_4;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    NavHostKt.NavHost(navController, graph, modifier, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Modifier modifier = (Modifier) this.b_4;
                    PlayerViewModel viewModel = (PlayerViewModel) this.c;
                    ComposeNodeFactory onClick = (ComposeNodeFactory) this.f;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    PlaylistHeaderPlayPauseKt.PlaylistHeaderPlayPause(modifier, viewModel, onClick, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for any a outside 0 to 9; c must be an AppBarState, b_4 a String
                    // title and f a j9_2.
                    AppBarState state = (AppBarState) this.c;
                    String title = (String) this.b_4;
                    j9_2 colors = (j9_2) this.f;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    AppBarComponents.BellavexAppBar(state, title, colors, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes a at 2. The item provider goes to c, the untyped $value to b_4 and $content to f, and
     * case 2 passes the last two through uncast.
     */
    public g_2(LazyLayoutItemProvider $itemProvider, Object $value, int $changedFlags, Object $content, int $defaultFlags) {
        this.a = 2;
        this.c = $itemProvider;
        this.b_4 = $value;
        this.d = $changedFlags;
        this.f = $content;
        this.e = $defaultFlags;
    }

    /**
     * Same field layout as the general constructor, with a taken from the last argument; the
     * ContentFunction stored in f must also pass the chosen case's cast, such as
     * ComposableFunction3 in case 0 or AudioAdvertCallback in case 1.
     */
    public g_2(Modifier $modifier, Object $value, ContentFunction $content, int $changedFlags, int $defaultFlags, int switching) {
        this.a = switching;
        this.b_4 = $modifier;
        this.c = $value;
        this.f = $content;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }

    /**
     * Fixes a at 8, storing the graph in f and the modifier in b_4 where case 8 reads them.
     */
    public g_2(NavHostController $navController, NavGraph $graph, Modifier $modifier, int $changedFlags, int $defaultFlags) {
        this.a = 8;
        this.c = $navController;
        this.f = $graph;
        this.b_4 = $modifier;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }

    /**
     * Fixes a at 3, with the key in c and the pinned item list in b_4 as case 3 reads them.
     */
    public g_2(Object $key, int $changedFlags, LazyLayoutPinnedItemList $pinnedItemList, ComposableFunction $content, int $defaultFlags) {
        this.a = 3;
        this.c = $key;
        this.d = $changedFlags;
        this.b_4 = $pinnedItemList;
        this.f = $content;
        this.e = $defaultFlags;
    }

    /**
     * Fixes a at 6 and stores the badge in f and the content in c, the layout case 6 expects.
     */
    public g_2(ComposableFunction3 $badge, Modifier $modifier, ComposableFunction3 $content, int $changedFlags, int $defaultFlags) {
        this.a = 6;
        this.f = $badge;
        this.b_4 = $modifier;
        this.c = $content;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }
}
