/*
 * Binds the contact dialog's three text views to a ShowContactViewModel as click targets. The
 * email, tweet and whatsapp views each get their own listener, and the shared callback switches on
 * the listener's source id to call the model method of the same name. No model value is displayed,
 * so executeBindings only attaches the listeners, on the initial-binding pass (bit 0x2).
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.nowplaying.ui.ShowContactViewModel;
import app.resources.DataBindingIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

public class ContactShareBinding extends ContactDialogBinding implements ClickCallback {
  
  /**
   * Every bit stays set until invalidateAll in the constructor replaces them with 0x2. It is
   * accessed under this object's lock.
   */
  public long dirtyFlags = -1;
  
  public final AimTextView txtEmail;
  public final AimTextView txtTweet;
  public final AimTextView txtWhatsapp;
  
  /**
   * Source ids are whatsapp 3, email 1 and tweet 2. They must match the cases in
   * _internalCallbackOnClick, or a click reaches no model method.
   */
  public final ClickListenerAdapter whatsappListener;
  public final ClickListenerAdapter emailListener;
  public final ClickListenerAdapter tweetListener;
  
  public ContactShareBinding(androidx.databinding.DataBindingComponent component,
      View view) {
    // Four slots: the root plus three text views. With no id table, every view is found by its
    // tag.
    this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
  }
  
  private ContactShareBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
    // Zero local fields are passed because nothing observable is registered.
    super(view, 0, component);
    ((LinearLayout) bindings[0]).setTag(null);
    this.txtEmail = (AimTextView) bindings[1];
    this.txtEmail.setTag(null);
    this.txtTweet = (AimTextView) bindings[2];
    this.txtTweet.setTag(null);
    this.txtWhatsapp = (AimTextView) bindings[3];
    this.txtWhatsapp.setTag(null);
    setRootTag(view);
    this.whatsappListener = new ClickListenerAdapter(this, 3);
    this.emailListener = new ClickListenerAdapter(this, 1);
    this.tweetListener = new ClickListenerAdapter(this, 2);
    invalidateAll();
  }
  
  /**
   * Resetting to 0x2 alone is enough, since that is the only bit executeBindings tests.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (DataBindingIds.viewModel == variableId) {
      setViewModel((ShowContactViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  /**
   * executeBindings never tests bit 0x1, so a new model changes no view. Clicks still reach it
   * because the callback reads the field when each click happens.
   */
  @Override
  public final void setViewModel(@Nullable ShowContactViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.viewModel);
    requestRebind();
  }
  
  /**
   * No observed fields exist, so every change notice returns false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  /**
   * An id without a case, or a null model, makes the click do nothing. Example: a tap on txtTweet
   * arrives with id 2 and calls tweet().
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        ShowContactViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.whatsapp();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        ShowContactViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.email();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        ShowContactViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.tweet();
        }
        break;
      }
    }
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The listeners are fixed objects, so they are attached only on a full rebind.
    if ((dirtyFlags & 0x2L) != 0) {
      this.txtEmail.setOnClickListener(this.emailListener);
      this.txtTweet.setOnClickListener(this.tweetListener);
      this.txtWhatsapp.setOnClickListener(this.whatsappListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): initial binding
    flag mapping end*/
}
