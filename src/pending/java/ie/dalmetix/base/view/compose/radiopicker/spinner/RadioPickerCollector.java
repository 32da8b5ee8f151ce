/*
 * Collects page indices from a flow for the radio picker. Each emitted number is stored as the
 * picker's current page and then mapped onto the station list. When a station is found there, the
 * picker's onChange receives it. A text-handle-move haptic tick follows each page when the count
 * is non-zero.
 */
package ie.dalmetix.base.view.compose.radiopicker.spinner;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ie.dalmetix.base.viewmodel.compose.picker.c;
import ie.dalmetix.core.model.stations.StationItem;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class RadioPickerCollector implements FlowCollector {
    public final c pickerVM;
    public final int stationCount;
    public final List<StationItem> stations;
    public final HapticFeedback haptics;

    public RadioPickerCollector(c pickerVM, int stationCount, List<StationItem> stations, HapticFeedback haptics) {
        this.pickerVM = pickerVM;
        this.stationCount = stationCount;
        this.stations = stations;
        this.haptics = haptics;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int it = ((Number) obj).intValue();
        // The page is recorded before any check, so it updates even when stationCount is 0.
        this.pickerVM.currentPage = it;
        // A zero count skips the modulo below, which would otherwise divide by zero, and also
        // skips the haptic tick.
        if (this.stationCount != 0) {
            if (this.stations != null) {
                // Pages wrap around the station list
                int i = it % this.stationCount;
                StationItem item = this.stations.get(i);
                if (item != null) {
                    this.pickerVM.onChange(item);
                }
            }
            // Fires even when the station list is null, as long as the count is non-zero.
            this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
        }
        return Unit.INSTANCE;
    }
}
