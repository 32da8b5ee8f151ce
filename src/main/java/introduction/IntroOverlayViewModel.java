package introduction;

import androidx.lifecycle.MutableLiveData;

import app.base3.BaseViewModel;

/**
 * State of the introduction overlay (fragment_introduction_overlay): the page it explains
 * (overlayType: 0 home, 1 radio, 2 podcast, 3 music, 4 liked; null hides the image), its title
 * and body text.
 */
public class IntroOverlayViewModel extends BaseViewModel {

    public final MutableLiveData<Integer> overlayType = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> body = new MutableLiveData<>();

    /** The screen that shows the overlay and takes it down. */
    public interface OverlayHost {
        void closeOverlay();
    }

    /** The overlay's close button: its host takes the overlay down. */
    public void onClose() {
        if (view instanceof OverlayHost) {
            ((OverlayHost) view).closeOverlay();
        }
    }
}
