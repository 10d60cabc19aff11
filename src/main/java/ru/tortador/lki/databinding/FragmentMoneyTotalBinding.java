/*
 * Gives typed access to the views of fragment_money_total, including this app's
 * KeyboardButtonsView and BufferEditText. Either inflate overload creates the tree and passes its
 * root to bind. bind finds each view under the root in turn and throws at the first missing one,
 * so every field of a built instance is set. container is the root itself.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.BufferEditText;
import ru.tortador.lki.presentation.views.keyboard.KeyboardButtonsView;

public final class FragmentMoneyTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountBackground;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView accountTotal;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final KeyboardButtonsView keyboardButtonsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCrossButton;

  /**
   * Uses the same R.id.totalInput as the start screen's binding but is cast to BufferEditText
   * here, so each layout must put its own class under that id.
   */
  @NonNull
  public final BufferEditText totalInput;

  @NonNull
  public final TextView withdrawAdditionalText;

  private FragmentMoneyTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountBackground, @NonNull TextView accountLabel,
      @NonNull TextView accountTotal, @NonNull ConstraintLayout container,
      @NonNull KeyboardButtonsView keyboardButtonsView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarCrossButton, @NonNull BufferEditText totalInput,
      @NonNull TextView withdrawAdditionalText) {
    this.rootView = rootView;
    this.accountBackground = accountBackground;
    this.accountLabel = accountLabel;
    this.accountTotal = accountTotal;
    this.container = container;
    this.keyboardButtonsView = keyboardButtonsView;
    this.toolbar = toolbar;
    this.toolbarCrossButton = toolbarCrossButton;
    this.totalInput = totalInput;
    this.withdrawAdditionalText = withdrawAdditionalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root. Attaching, if asked,
    // happens through addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_money_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyTotalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes id first. After a break, id is the one whose view was absent, which is
    // all the code after the block needs.
    missingId: {
      id = R.id.accountBackground;
      View accountBackground = ViewBindings.findChildViewById(rootView, id);
      if (accountBackground == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountTotal;
      TextView accountTotal = ViewBindings.findChildViewById(rootView, id);
      if (accountTotal == null) {
        break missingId;
      }

      // The root is cast instead of searched, because lookups cover only its children. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.keyboardButtonsView;
      // The generic result is cast to KeyboardButtonsView on assignment, so a view of another
      // class under this id throws instead of counting as missing.
      KeyboardButtonsView keyboardButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarCrossButton;
      ImageView toolbarCrossButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCrossButton == null) {
        break missingId;
      }

      id = R.id.totalInput;
      BufferEditText totalInput = ViewBindings.findChildViewById(rootView, id);
      if (totalInput == null) {
        break missingId;
      }

      id = R.id.withdrawAdditionalText;
      TextView withdrawAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAdditionalText == null) {
        break missingId;
      }

      // Reached only with every view present; rootView is both the root field and container.
      return new FragmentMoneyTotalBinding((ConstraintLayout) rootView, accountBackground,
          accountLabel, accountTotal, container, keyboardButtonsView, toolbar, toolbarCrossButton,
          totalInput, withdrawAdditionalText);
    }
    // For example, with keyboardButtonsView absent, id still holds R.id.keyboardButtonsView and
    // the exception message ends in id/keyboardButtonsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
