package forms;

/**
 * A sign-in form's view model: what the soft keyboard's done key does.
 */
public interface FormActions {
    void onOkInSoftKeyboard();
}
