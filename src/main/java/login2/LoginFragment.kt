/*
 * Login and sign-up screen built on AuthRouter. It supplies the LoginRepo activity classes that
 * each email flow (sign-up, password login, verification, forgotten password, almost done) opens.
 * Once the view exists, it registers itself as the LoginViewModel's view and initializes the model
 * with AuthFacade and the terms-and-privacy placeholders and links. The model then calls back
 * through bindData and enableSignIn to update the layout.
 */
package login2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding2.FragmentLoginSignupBinding
import app.fragment.FragmentViewBindingDelegate
import app.resources.AppInitializer
import app.resources.DrawableIds
import app.resources.LayoutIds
import auth3.AuthFacade
import auth5.AuthRouter
import androidx.core.content.ContextCompat as ContextDrawables
import ie.dalmetix.base.model.login.LoginRepo
import app.login9.LoginView
import app.login9.LoginViewModel

class LoginFragment : AuthRouter<LoginView>(
    LayoutIds.fragment_login_signup, 0
), LoginView {

    override val emailSignUpActivityClass: Class<*>
        get() = LoginRepo.accountCreateActivityClass

    override val emailLoginActivityClass: Class<*>
        get() = LoginRepo.passwordActivityClass

    override val emailVerificationActivityClass: Class<*>
        get() = LoginRepo.emailVerificationActivityClass

    override val forgotPasswordActivityClass: Class<*>
        get() = LoginRepo.forgotPasswordActivityClass

    override val almostDoneActivityClass: Class<*>
        get() = LoginRepo.almostDoneActivityClass

    private val viewModel: LoginViewModel by viewModels()

    private val binding: FragmentLoginSignupBinding by FragmentViewBindingDelegate<FragmentLoginSignupBinding>()

    override fun bindData(vm: LoginViewModel) {
        binding.setViewModel(vm)
    }

    override fun enableSignIn(enabled: Boolean) {
        if (enabled) {
            // Only the background drawable changes between the enabled and disabled looks; the
            // button's clickable state is not touched here.
            binding.btnNext.background = ContextDrawables.getDrawable(requireActivity(), DrawableIds.sign_in_enabled)
        } else {
            binding.btnNext.background = ContextDrawables.getDrawable(requireActivity(), DrawableIds.sign_in_disabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is assigned before init so that any callback made during init already reaches this
        // fragment.
        viewModel.view = this
        // If AppInitializer has no instance, or its value is null, an empty list is passed in its
        // place.
        viewModel.init(
            AuthFacade,
            AppInitializer.instance?.termsAndPrivacyPlaceholders ?: arrayListOf(),
            AppInitializer.instance?.termsAndPrivacyLinks ?: arrayListOf()
        )
    }
}
