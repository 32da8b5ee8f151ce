package auth;

import app.resources2.AsyncCallback;
import resources.AuthRepository;
import resources.AuthResult;

import common.ValuePair;

/**
 * Type 0 handles a login result; any other type handles the email verified check as a ValuePair.
 */
public final class AuthResultCallback implements AsyncCallback {
    public final int type;
    public final PasswordViewModel owner;

    public AuthResultCallback(PasswordViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAsyncComplete(Object res) {
        switch (this.type) {
            case 0:
                PasswordViewModel.doLoginInternal((PasswordViewModel) this.owner, (AuthResult) res);
                return;
            default:
                this.doLoginInternal((ValuePair) res);
                return;
        }
    }


    /**
     * Proceeds only when first is a true Boolean; both branches finish login the same way.
     */
    private void doLoginInternal(ValuePair result) {
        if (result != null && result.first != null && (boolean) result.first) {
            if (AuthRepository.getInstance().legacyFlow) {
                AuthRepository.getInstance().loginProcessComplete();

            } else {
                AuthRepository.getInstance().loginProcessComplete();
            }
        }

    }
}
