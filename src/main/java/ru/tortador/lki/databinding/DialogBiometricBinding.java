/*
 * Binds the views of the dialog_biometric layout to fields, so callers get the two radio buttons,
 * their icons, the two row layouts and the title without looking up ids again. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id in a fixed order and only then calls the private constructor. A missing child stops bind with
 * a NullPointerException naming that id, so a returned binding never has an unset field.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogBiometricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout biometricLayout;

  @NonNull
  public final RadioButton fingerprintButton;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final RadioButton pincodeButton;

  @NonNull
  public final ImageView pincodeIcon;

  @NonNull
  public final LinearLayout pincodeLayout;

  @NonNull
  public final TextView themeDialogTitle;

  /**
   * Private, so bind is the only way to get an instance; it only stores references that bind has
   * already checked for null.
   */
  private DialogBiometricBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout biometricLayout, @NonNull RadioButton fingerprintButton,
      @NonNull ImageView fingerprintIcon, @NonNull RadioButton pincodeButton,
      @NonNull ImageView pincodeIcon, @NonNull LinearLayout pincodeLayout,
      @NonNull TextView themeDialogTitle) {
    this.rootView = rootView;
    this.biometricLayout = biometricLayout;
    this.fingerprintButton = fingerprintButton;
    this.fingerprintIcon = fingerprintIcon;
    this.pincodeButton = pincodeButton;
    this.pincodeIcon = pincodeIcon;
    this.pincodeLayout = pincodeLayout;
    this.themeDialogTitle = themeDialogTitle;
  }

  /**
   * Returns the same root that bind was given, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the new tree stays
    // detached for the caller to place, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops it from
    // attaching; attaching is done just below. attachToParent set to true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiometricBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.biometricLayout;
      // findChildViewById is generic, so the declared type on the left sets the cast; a view of
      // another class under this id throws ClassCastException rather than breaking out of the
      // block.
      LinearLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLayout == null) {
        break missingId;
      }

      id = R.id.fingerprintButton;
      RadioButton fingerprintButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButton == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.pincodeButton;
      RadioButton pincodeButton = ViewBindings.findChildViewById(rootView, id);
      if (pincodeButton == null) {
        break missingId;
      }

      id = R.id.pincodeIcon;
      ImageView pincodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (pincodeIcon == null) {
        break missingId;
      }

      id = R.id.pincodeLayout;
      LinearLayout pincodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pincodeLayout == null) {
        break missingId;
      }

      id = R.id.themeDialogTitle;
      TextView themeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; it runs only after all seven
      // lookups have succeeded.
      return new DialogBiometricBinding((LinearLayout) rootView, biometricLayout, fingerprintButton,
          fingerprintIcon, pincodeButton, pincodeIcon, pincodeLayout, themeDialogTitle);
    }
    // Reached only through a break, with id still holding the id that failed. Lookups stop at the
    // first gap, so if both fingerprintIcon and pincodeIcon are missing, the message ends in
    // <package>:id/fingerprintIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
