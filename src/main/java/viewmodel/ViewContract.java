package viewmodel;

// Marker for the views attached to a BaseViewModel
public interface ViewContract {

}
