package app.playbar2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.player2.PlaybarButton

/**
 * The play bar: what the player has now (its title and subtitle) with its play button; a tap on
 * the bar opens the full player. Hidden until the player has an item.
 */
@Composable
fun PlayBar(playBar: PlayBarViewModel) {
    val title by playBar.playBarVM.title.observeAsState()
    val subTitle by playBar.playBarVM.subTitle.observeAsState()
    val buttonColor by playBar.buttonBackgroundColor.observeAsState()
    if (title.isNullOrEmpty()) return
    Row(
        modifier = Modifier.fillMaxWidth().clickable { playBar.openPlayer() }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title.orEmpty(), maxLines = 1)
            Text(subTitle.orEmpty(), maxLines = 1)
        }
        PlaybarButton(color = buttonColor as? Color, playableItemVM = playBar.playBarVM.playableItemVM)
    }
}
