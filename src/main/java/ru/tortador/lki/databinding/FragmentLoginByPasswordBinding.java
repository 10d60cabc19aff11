/*
 * Binds the fragment_login_by_password layout, whose root is a CoordinatorLayout, to one final
 * field per required view. The inflate overloads create the tree without attaching it, attach it
 * to parent only on request, and pass the root to bind. bind runs thirteen id lookups in a fixed
 * order and builds the binding through the private constructor only when none comes back null. The
 * first absent id ends the lookups, and bind throws a NullPointerException naming it. Because
 * fields are set only there, a binding always holds one consistent view tree.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.redesign.PasswordEditTextRedesign;
import ru.tortador.lki.presentation.views.toolbar.ToolbarViewRedesign;

public final class FragmentLoginByPasswordBinding implements ViewBinding {
  /**
   * Given to bind by its caller and returned by getRoot; bind casts it to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar buttonLoader;

  /**
   * Found by id under the root, so it is a separate view and not the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final ImageView leftSheet;

  /**
   * The variable's type decides the cast on lookup, so a view with this id of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final PasswordEditTextRedesign passwordInput;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final Button restoreAccessButton;

  @NonNull
  public final ImageView rightSheet;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToolbarViewRedesign toolbar;

  /**
   * Private; each argument comes from bind after a null check, so every field is non-null.
   */
  private FragmentLoginByPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar buttonLoader, @NonNull ConstraintLayout container,
      @NonNull AppCompatButton continueButton, @NonNull ImageView deviceImage,
      @NonNull TextView inputTitle, @NonNull ImageView leftSheet,
      @NonNull PasswordEditTextRedesign passwordInput, @NonNull TextView phoneNumber,
      @NonNull TextView phoneNumberTitle, @NonNull Button restoreAccessButton,
      @NonNull ImageView rightSheet, @NonNull ScrollView scrollView,
      @NonNull ToolbarViewRedesign toolbar) {
    this.rootView = rootView;
    this.buttonLoader = buttonLoader;
    this.container = container;
    this.continueButton = continueButton;
    this.deviceImage = deviceImage;
    this.inputTitle = inputTitle;
    this.leftSheet = leftSheet;
    this.passwordInput = passwordInput;
    this.phoneNumber = phoneNumber;
    this.phoneNumberTitle = phoneNumberTitle;
    this.restoreAccessButton = restoreAccessButton;
    this.rightSheet = rightSheet;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a parent and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the call returns the layout root. Passing parent still lets the
    // inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_login_by_password, parent, false);
    // addView on a null parent throws, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If attaching was requested, the root is already in parent by now, and a bind failure leaves
    // it there.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup writes its id before searching. A break therefore leaves id set to the first
    // view that was not found, and a pass with no misses returns from inside the block.
    missingId: {
      id = R.id.buttonLoader;
      // findChildViewById looks among the views under rootView and gives null when the id is not
      // found.
      ProgressBar buttonLoader = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoader == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.leftSheet;
      ImageView leftSheet = ViewBindings.findChildViewById(rootView, id);
      if (leftSheet == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      // Declared with the custom input type, so the library's generic lookup is cast to
      // PasswordEditTextRedesign here.
      PasswordEditTextRedesign passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberTitle;
      TextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.restoreAccessButton;
      Button restoreAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreAccessButton == null) {
        break missingId;
      }

      id = R.id.rightSheet;
      ImageView rightSheet = ViewBindings.findChildViewById(rootView, id);
      if (rightSheet == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup: a missing toolbar is reported only if all twelve earlier views were found.
      ToolbarViewRedesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached after thirteen successful lookups; the cast of the root throws ClassCastException
      // for a root that is not a CoordinatorLayout.
      return new FragmentLoginByPasswordBinding((CoordinatorLayout) rootView, buttonLoader,
          container, continueButton, deviceImage, inputTitle, leftSheet, passwordInput, phoneNumber,
          phoneNumberTitle, restoreAccessButton, rightSheet, scrollView, toolbar);
    }
    // getResourceName maps the id back to a name such as one ending in id/toolbar, which the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
