/*
 * Zero-argument callback over a LoginViewModel whose selector picks what it does. Case 0 validates
 * the password and returns a Boolean. Any other selector forces the error flag on and returns
 * Unit.
 */
package app.login6;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PasswordLengthCheck implements Function0<Object> {

    public final int sortedKeySet;

    public final LoginViewModel comingSoonModifier;

    public PasswordLengthCheck(LoginViewModel loginViewModel, int i) {
        this.sortedKeySet = i;
        this.comingSoonModifier = loginViewModel;
    }

    @Override
    public final Object invoke() {
        return switch (sortedKeySet) {
            case 0 -> {
                LoginViewModel loginViewModel = this.comingSoonModifier;
                String str = loginViewModel.getPasswordVM().getPassword().getValue();
                // A null password or one shorter than six characters fails; for example, "abcde"
                // gives false, so showError becomes true and false is returned.
                boolean z = str != null && str.length() >= 6;
                loginViewModel.getShowError().setValue(Boolean.valueOf(!z));
                yield Boolean.valueOf(z);
            }
            default -> {
                // Sets the error flag regardless of the password's content.
                this.comingSoonModifier.getShowError().setValue(true);
                yield Unit.INSTANCE;
            }
        };
    }
}
