/*
 * Hosts a small navigation stack of child fragments inside a no-title dialog, starting on
 * HomeFragment in the fragment_content container. The toolbar's navigation button and the back key
 * both pop the child back stack, and dismiss the dialog when there is nothing left to pop. A back
 * stack listener keeps the toolbar title and up icon in step with whichever child is on top.
 * showLoginPage pushes the login page onto that stack, and loginSuccess marks the user as a
 * tester, starts update checks and pops back. Cancel and dismiss are forwarded to the optional
 * listener, and the window is resized from dimension resources on each resume.
 */
package app.debug2

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.BackEventCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.binding.DataBindingPresenter
import app.binding.DataBindingView
import androidx.appcompat.R.attr as DebugAttrIds
import ie.dalmetix.base.R.dimen as DebugDimenIds
import app.databinding3.DebugIds
import app.databinding3.DebugManager
import app.databinding3.LayoutResources
import debug.databinding.DebugDialogBinding
import app.login3.LoginDialogFragment
import app.login3.LoginListener
import navigation.HomeFragment
import navigation.LoginNavigator
import drawables.colorDrawable
import drawables.getDrawableFromAttribute

class DebugDialogFragment() : DialogFragment(), DataBindingView<DataBindingPresenter>, FragmentManager.OnBackStackChangedListener, LoginNavigator, LoginListener
{
    var listener: DebugDialogListener? = null
    lateinit var binding: DebugDialogBinding
    lateinit var viewModel: DataBindingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because DialogFragment applies it when the dialog is built, which
        // happens after onCreate and before onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<DebugDialogBinding>(
            inflater,
            LayoutResources.fragment_debug_dialog,
            container,
            false
        )
        // Scoping the provider to this fragment keeps the same presenter across configuration
        // changes while the dialog lives.
        viewModel = ViewModelProvider(this).get(DataBindingPresenter::class.java)
        binding.toolbar.hideOverflowMenu()
        binding.toolbar.setNavigationOnClickListener({
            // popBackStackImmediate returns false when the child back stack is empty, which is the
            // case on the home page because it is never added to the back stack.
            if (!childFragmentManager.popBackStackImmediate()) {
                dismiss()
            }
        })

        dialog?.setOnKeyListener(
            object: DialogInterface.OnKeyListener
            {
                override fun onKey(
                    dialog: DialogInterface,
                    keyCode: Int,
                    event: KeyEvent?
                ): Boolean
                {
                    // Only ACTION_UP is handled, so one press pops or dismisses once and not again
                    // for ACTION_DOWN.
                    if(keyCode  == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP)
                    {
                        return if (childFragmentManager.popBackStackImmediate())
                            true // The back key has been consumed.
                        else {
                            // There are no more fragments in the back stack so
                            dismiss() // notify debug app
                            // Returning false leaves the back key to the dialog's own handling
                            // after dismiss has been requested.
                            false  // The back key is not consumed.
                        }
                    }
                    return false
                }
            }
        )
        // The listener only fires on back stack changes, and the home transaction below is not
        // added to the stack, so the initial title is set by hand further down.
        childFragmentManager.addOnBackStackChangedListener(this)
        val homeFragment = HomeFragment()
        val fm: FragmentManager? = childFragmentManager
        val fragmentTransaction: FragmentTransaction = fm!!.beginTransaction()
        // A newly constructed fragment has no tag yet, so "Home" is the tag actually used.
        fragmentTransaction.replace(DebugIds.fragment_content, homeFragment, homeFragment.tag?: "Home")
        fragmentTransaction.commit()
        binding.toolbar.title = homeFragment.title
        viewModel.view = this
        viewModel.init()
        binding.lifecycleOwner = this;
        return binding.root
    }

    override fun bindData(vm: DataBindingPresenter)
    {
        binding.viewModel = vm
    }

    override fun onBackStackChangeProgressed(b: BackEventCompat)
    {
    }

    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean)
    {
    }

    override fun onBackStackChangeCancelled()
    {
    }

    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean)
    {
    }


    override fun onBackStackChanged()
    {
        // Takes the top child fragment, so every fragment placed in fragment_content must
        // implement Titled or this cast throws.
        val titled = childFragmentManager.getFragments().get(childFragmentManager.getFragments().size - 1) as Titled
        binding.toolbar.title = titled.title
        // Home is the root page, so it shows no up arrow; any other page gets the theme's
        // homeAsUpIndicator tinted white.
        if(titled is HomeFragment)
            binding.toolbar.navigationIcon = null
        else
        {
            (context)?.let { context->
                val tintedIcon = colorDrawable(
                    ContextCompat.getColor(context,android.R.color.white),
                    context.getDrawableFromAttribute(
                        DebugAttrIds.homeAsUpIndicator
                    )
                )
                binding.toolbar.navigationIcon = tintedIcon
            }
        }
    }

    override fun showLoginPage()
    {
        val loginFragment = LoginDialogFragment()
        // The tag is null before the fragment is added, so "Login" serves as both the fragment tag
        // and the back stack entry name.
        val tag = loginFragment.tag?: "Login"
        val title = (loginFragment).title
        val fm: FragmentManager? = childFragmentManager
        val fragmentTransaction: FragmentTransaction = fm!!.beginTransaction()
        // The four animations are, in order, enter, exit, pop enter and pop exit, so the login
        // page slides in and slides out to the right when popped.
        fragmentTransaction.setCustomAnimations(
            android.R.anim.slide_in_left,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.slide_out_right
        );

        fragmentTransaction.replace(DebugIds.fragment_content, loginFragment, tag)
        // Adding to the back stack lets back or the navigation button return to home, and the
        // resulting change event restores the home title and hides the up icon.
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
        // The title is set at once rather than waiting for the asynchronous commit to trigger
        // onBackStackChanged.
        binding.toolbar.title = title
    }

    override fun loginSuccess()
    {
        DebugManager.setIsAimTester(true)
        DebugManager.startCheckingForAppUpdates()
        // After a login from the home page this pops the login page; if nothing is on the stack
        // the whole dialog is dismissed instead.
        if (!childFragmentManager.popBackStackImmediate()) {
            dismiss()
        }
    }


    override fun onCancel(dialog: DialogInterface)
    {
        super.onCancel(dialog)
        // A cancelled dialog is also dismissed, so the listener gets onDebugDialogCancel followed
        // by onDebugDialogDismissed.
        listener?.onDebugDialogCancel()
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        listener?.onDebugDialogDismissed()
    }

    override fun onResume()
    {
        super.onResume()
        // The size comes from dimension resources and overrides the theme's dialog size each time
        // the fragment resumes.
        dialog?.getWindow()?.setLayout(
            resources.getDimensionPixelSize(DebugDimenIds.debug_dialog_width),
            resources.getDimensionPixelSize(DebugDimenIds.debug_dialog_height)
        );
    }
}
