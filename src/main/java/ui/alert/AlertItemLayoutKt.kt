/*
 * Renders an alert as a rounded, elevated card in the primary colour, with the title, body text
 * and footer stacked in one column at shrinking font sizes. The three strings are LiveData on the
 * view model, observed as Compose state, so the card recomposes whenever any of them changes.
 */
package ui.alert

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorResources
import alertitem.AlertItemViewModel

@Composable
fun AlertItemLayout(modifier: Modifier = Modifier, viewModel: AlertItemViewModel) {
    // With no initial value, observeAsState yields null until the LiveData emits, which is why
    // each Text below falls back to an empty string.
    val title  by viewModel.title.observeAsState()
    val text   by viewModel.text.observeAsState()
    val footer by viewModel.footer.observeAsState()

    Card (
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = ColorResources.primary)),
        modifier = modifier) {

        Row {
            // weight(1f) makes the column take the row's remaining width, and the two padding
            // calls together inset the text 16dp on every side.
            Column (
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                    .weight(1f).padding(end = 16.dp, bottom = 16.dp)) {
                Text(text = title ?: "", fontSize = 16.sp)
                Text(text = text ?: "", fontSize = 14.sp)
                    // Puts an 8dp gap between the body text and the footer only.
                    Spacer(modifier = Modifier.height(8.dp))
                Text(text = footer ?: "", fontSize = 12.sp)
            }
        }
    }
}
