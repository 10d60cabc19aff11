/*
 * Gives typed, non-null access to the views of the fragment_sms_code layout: a ConstraintLayout
 * root holding an SmsViewRedesign, a ToolbarViewRedesign, a continue button and several text
 * views. inflate creates the tree and optionally attaches it, then bind finds the eight required
 * children in field order. The first missing child stops the search and becomes the id named in
 * the thrown NullPointerException. Only bind reaches the private constructor, so every field of a
 * returned binding is set.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.sms.SmsViewRedesign;
import ru.tortador.lki.presentation.views.toolbar.ToolbarViewRedesign;

/**
 * Caches the references found once by bind, so callers need no further lookups by id.
 */
public final class FragmentSmsCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView noCodeButton;

  @NonNull
  public final TextView sendNewCodeButton;

  @NonNull
  public final SmsViewRedesign smsContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarViewRedesign toolbar;

  private FragmentSmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextView error,
      @NonNull TextView noCodeButton, @NonNull TextView sendNewCodeButton,
      @NonNull SmsViewRedesign smsContainer, @NonNull TextView time, @NonNull TextView title,
      @NonNull ToolbarViewRedesign toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.error = error;
    this.noCodeButton = noCodeButton;
    this.sendNewCodeButton = sendNewCodeButton;
    this.smsContainer = smsContainer;
    this.time = time;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root as its concrete ConstraintLayout. A root of any other class fails the cast in
   * bind's return statement, after all eight lookups have succeeded.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root stays the ConstraintLayout rather than the parent. With
    // attachToParent true, a null parent throws NullPointerException at addView after inflation.
    View root = inflater.inflate(R.layout.fragment_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The variable's type decides the cast of the found view, so a view of another class under
      // this id throws ClassCastException instead of being reported missing.
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.noCodeButton;
      TextView noCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (noCodeButton == null) {
        break missingId;
      }

      id = R.id.sendNewCodeButton;
      TextView sendNewCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNewCodeButton == null) {
        break missingId;
      }

      id = R.id.smsContainer;
      SmsViewRedesign smsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarViewRedesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSmsCodeBinding((ConstraintLayout) rootView, continueButton, error,
          noCodeButton, sendNewCodeButton, smsContainer, time, title, toolbar);
    }
    // Reached only by break, with id holding the first absent view. For example, a layout without
    // a toolbar view passes all seven earlier checks and fails naming the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
