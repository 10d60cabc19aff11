/*
 * Binds the fragment_biometric layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up the skip and yes buttons below the LinearLayout root. bind then either
 * returns a binding holding them or throws, naming the first id it did not find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Holds the two required buttons of fragment_biometric. Neither is null once bind returns.
 */
public final class FragmentBiometricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final AppCompatButton yesButton;

  private FragmentBiometricBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton skipButton, @NonNull AppCompatButton yesButton) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is left unattached.
   */
  @NonNull
  public static FragmentBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params and attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it still names the view that failed.
    int id;
    missingId: {
      id = R.id.skipButton;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      AppCompatButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new FragmentBiometricBinding((LinearLayout) rootView, skipButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
