/*
 * Builds the content of a dialog for naming and creating a playlist and for picking one of the
 * listed playlists. A view model, set up once per instance with the playlist repository, the
 * navigator and the current readMore value, supplies three LiveData streams: playlists, loading
 * and dismiss. The add button hands the typed name to vm.save, tapping a playlist item calls
 * vm.addEpisode, and the dialog closes when dismiss turns true or when the close button is tapped.
 * The name field shares its state with PlaylistSearchTextHandler, which keeps the text at 80
 * characters or fewer.
 */
package ie.dalmetix.base.view.fragment.home.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.fragment.home.playlist.PlaylistDialogFragmentVM
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.podcasts.PodcastRepo
import app.resources.ColorResources
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.theme.AppTypography

@Composable
fun PlaylistDialogContent(fragment: PlaylistDialogFragment) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so the same
    // object, and its composed flag, comes back on every recomposition.
    val vm = viewModel<PlaylistDialogFragmentVM>()
    // the view model survives recomposition, so it is only set up once
    if (!vm.composed) {
        // readMore is read once, at first composition, so later changes to it are not passed to
        // init.
        vm.init(PlaylistRepo, Navigator, PodcastRepo.readMore.value)
        vm.composed = true
    }
    // rememberSaveable keeps the typed name across configuration changes; it starts empty.
    val textState = rememberSaveable { mutableStateOf("") }
    // The controller can be null, which is why the button uses a safe call to hide it.
    val softKbdController = LocalSoftwareKeyboardController.current
    // Kept as State rather than delegated, so the list block reads playlists.value directly; it is
    // null until the LiveData first emits.
    val playlists = vm.playlists.observeAsState()
    // Both values are null before their first emission, and they are compared with == true, so
    // null counts as false.
    val isLoading by vm.loading.observeAsState()
    val shouldDismiss by vm.dismiss.observeAsState()
    val listState = rememberLazyListState()

    // The effect is keyed on the observed value, so it runs again only when that value changes; an
    // emission of true that follows another true does not trigger it again.
    LaunchedEffect(shouldDismiss) {
        if (shouldDismiss == true) {
            fragment.dismiss()
        }
    }

    Column(
        Modifier
            .background(colorResource(ColorResources.shuffle_charcoal))
            .padding(
                start = dimensionResource(DimenIds.large_spacing),
                end = dimensionResource(DimenIds.large_spacing),
                top = dimensionResource(DimenIds.giga_spacing),
                bottom = dimensionResource(DimenIds.very_large_spacing)
            ), Arrangement.Top, Alignment.Start
    ) {
        Text(
            stringResource(StringResourceIds.playlist_dialog_add),
            Modifier.padding(bottom = dimensionResource(DimenIds.medium_spacing)),
            style = AppTypography.title
        )
        Row(
            Modifier.padding(bottom = dimensionResource(DimenIds.default_spacing)),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            Text(
                stringResource(StringResourceIds.playlist_dialog_name),
                Modifier.padding(end = dimensionResource(DimenIds.default_spacing)),
                style = AppTypography.label
            )
            // The counter appears only after typing starts; for example, "Road trip" shows "9/80",
            // and 80 matches the handler's limit.
            if (textState.value.isNotEmpty()) {
                Text("${textState.value.length}${"/80"}", style = AppTypography.caption)
            }
        }
        Row(
            Modifier.padding(bottom = dimensionResource(DimenIds.very_large_spacing)),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            TextField(
                value = textState.value,
                onValueChange = PlaylistSearchTextHandler(textState),
                label = { Text(stringResource(StringResourceIds.playlist_dialog_name)) },
                maxLines = 1,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    cursorColor = Color.Black,
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    focusedLabelColor = Color.Black,
                    unfocusedLabelColor = Color.Black,
                ),
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(4.dp))
            )
            // The steps run in order: hide the keyboard, pass the current name to save, then clear
            // the field, so save receives the text before it is reset.
            Button(onClick = {
                softKbdController?.hide()
                vm.save(textState.value)
                textState.value = ""
            }, modifier = Modifier.padding(start = dimensionResource(DimenIds.very_large_spacing)),
                colors = ButtonColors(
                    containerColor = colorResource(ColorResources.shuffle_coral),
                    contentColor = Color.White,
                    disabledContainerColor = colorResource(ColorResources.shuffle_coral),
                    disabledContentColor = colorResource(ColorResources.shuffle_coral),
                )) {
                Text(stringResource(StringResourceIds.playlist_dialog_add))
            }
        }
        // Draws a 2 dp coral divider across the full width.
        Box(
            Modifier
                .background(colorResource(ColorResources.shuffle_coral))
                .fillMaxWidth()
                .height(2.dp)
                .clip(RoundedCornerShape(2.dp))
        )
        Text(
            stringResource(StringResourceIds.playlist_dialog_your_playlists),
            Modifier.padding(top = dimensionResource(DimenIds.large_spacing)),
            style = AppTypography.title
        )

        Box {
            // Because of heightIn, the list always takes at least 220 dp even when empty, and it
            // scrolls inside 350 dp once the rows exceed that.
            LazyColumn(
                Modifier.heightIn(min = 220.dp, max = 350.dp),
                listState,
                contentPadding = PaddingValues(
                    top = dimensionResource(DimenIds.default_spacing),
                    bottom = dimensionResource(DimenIds.very_large_spacing)
                )
            ) {
                // Adds one item per playlist without keys, so items are identified by position; a
                // null or empty list adds nothing.
                playlists.value?.forEach { playlist ->
                    item {
                        // Forwards whatever value PlaylistDialogItem passes to its callback on to
                        // vm.addEpisode.
                        PlaylistDialogItem(playlist) {
                            vm.addEpisode(it)
                        }
                    }
                }
            }

            // Box stacks its children, so the spinner is drawn over the list only while loading is
            // true.
            if (isLoading == true) {
                // This inner box is only as tall as the spinner and sits at the top of the outer
                // box, so the spinner appears horizontally centred at the top of the list.
                Box(Modifier.fillMaxWidth(), Alignment.TopStart) {
                    CircularProgressIndicator(
                        Modifier.align(Alignment.Center),
                        color = Color.White
                    )
                }
            }
        }
        Box(
            Modifier
                .let {
                    // The 50 dp corner radius on the border gives a pill outline, and align
                    // centres the close button within the column.
                    it
                        .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                        .align(Alignment.CenterHorizontally)
                        .clickable(onClick = PlaylistDialogDismissAction(fragment))
                }, Alignment.TopStart
        ) {
            // The padding sets the tappable size, because the clickable box wraps this text.
            Text(
                stringResource(StringResourceIds.misc_close),
                Modifier.padding(horizontal = 54.dp, vertical = 10.dp),
                style = AppTypography.button
            )
        }
    }
}
