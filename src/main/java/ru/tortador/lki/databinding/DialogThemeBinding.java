/*
 * Gives typed access to the dialog_theme layout under a LinearLayout root. It holds a title and
 * three theme rows, dark, light and system, each row a layout with a radio button and an icon.
 * inflate builds the view tree and hands the root to bind, which resolves all ten child ids and
 * only then constructs the binding. Each field is final and set once, so a binding always refers
 * to the views found at bind time.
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

public final class DialogThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton darkThemeButton;

  @NonNull
  public final ImageView darkThemeIcon;

  /**
   * Looked up on its own like the other nine views; bind does not check that darkThemeButton and
   * darkThemeIcon sit inside it.
   */
  @NonNull
  public final LinearLayout darkThemeLayout;

  @NonNull
  public final RadioButton lightThemeButton;

  @NonNull
  public final ImageView lightThemeIcon;

  @NonNull
  public final LinearLayout lightThemeLayout;

  @NonNull
  public final RadioButton systemThemeButton;

  @NonNull
  public final ImageView systemThemeIcon;

  @NonNull
  public final LinearLayout systemThemeLayout;

  @NonNull
  public final TextView themeDialogTitle;

  private DialogThemeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton darkThemeButton, @NonNull ImageView darkThemeIcon,
      @NonNull LinearLayout darkThemeLayout, @NonNull RadioButton lightThemeButton,
      @NonNull ImageView lightThemeIcon, @NonNull LinearLayout lightThemeLayout,
      @NonNull RadioButton systemThemeButton, @NonNull ImageView systemThemeIcon,
      @NonNull LinearLayout systemThemeLayout, @NonNull TextView themeDialogTitle) {
    this.rootView = rootView;
    this.darkThemeButton = darkThemeButton;
    this.darkThemeIcon = darkThemeIcon;
    this.darkThemeLayout = darkThemeLayout;
    this.lightThemeButton = lightThemeButton;
    this.lightThemeIcon = lightThemeIcon;
    this.lightThemeLayout = lightThemeLayout;
    this.systemThemeButton = systemThemeButton;
    this.systemThemeIcon = systemThemeIcon;
    this.systemThemeLayout = systemThemeLayout;
    this.themeDialogTitle = themeDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout params and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with true the inflater would return
    // the parent, and bind would be handed the parent instead.
    View root = inflater.inflate(R.layout.dialog_theme, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its id.
    int id;
    // Lookups run dark, light, system, then the title. If lightThemeIcon and themeDialogTitle are
    // both absent, the block exits at lightThemeIcon and the title is never searched.
    missingId: {
      id = R.id.darkThemeButton;
      RadioButton darkThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeButton == null) {
        break missingId;
      }

      id = R.id.darkThemeIcon;
      ImageView darkThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeIcon == null) {
        break missingId;
      }

      id = R.id.darkThemeLayout;
      LinearLayout darkThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeLayout == null) {
        break missingId;
      }

      id = R.id.lightThemeButton;
      RadioButton lightThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeButton == null) {
        break missingId;
      }

      id = R.id.lightThemeIcon;
      ImageView lightThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeIcon == null) {
        break missingId;
      }

      id = R.id.lightThemeLayout;
      LinearLayout lightThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeLayout == null) {
        break missingId;
      }

      id = R.id.systemThemeButton;
      RadioButton systemThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeButton == null) {
        break missingId;
      }

      id = R.id.systemThemeIcon;
      ImageView systemThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeIcon == null) {
        break missingId;
      }

      id = R.id.systemThemeLayout;
      LinearLayout systemThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeLayout == null) {
        break missingId;
      }

      id = R.id.themeDialogTitle;
      TextView themeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogTitle == null) {
        break missingId;
      }

      // All ten lookups passed; the root is cast to LinearLayout for the private field.
      return new DialogThemeBinding((LinearLayout) rootView, darkThemeButton, darkThemeIcon,
          darkThemeLayout, lightThemeButton, lightThemeIcon, lightThemeLayout, systemThemeButton,
          systemThemeIcon, systemThemeLayout, themeDialogTitle);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
