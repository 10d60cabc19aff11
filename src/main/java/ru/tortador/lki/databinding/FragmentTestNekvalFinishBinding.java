/*
 * Holds typed references to the views of the finish layout. It combines views named for completion
 * (a SuccessView logo, a completion date, restart and close buttons) with views named for errors
 * (a container, logo, text and reload button). inflate builds the layout and calls bind. bind
 * looks up fourteen required children in a fixed order, then passes them with the root to the
 * private constructor. Every one of them must exist, even the Space spacer. The first missing one
 * makes bind throw with its resource name. The root must be a ConstraintLayout and is also exposed
 * as container.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.success.SuccessView;

public final class FragmentTestNekvalFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with R.id.LogoContainer, so the layout id keeps the same capital L as this field.
   */
  @NonNull
  public final FrameLayout LogoContainer;

  @NonNull
  public final TextView additionalText;

  @NonNull
  public final AppCompatButton btnClose;

  /**
   * Even this Space is required; a layout without it makes bind throw.
   */
  @NonNull
  public final Space btnCloseSpacer;

  @NonNull
  public final AppCompatButton btnRestart;

  /**
   * The view with this id must be a SuccessView; any other class fails with a ClassCastException
   * during bind.
   */
  @NonNull
  public final SuccessView completeLogo;

  @NonNull
  public final TextView completionDate;

  /**
   * The root itself, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView title;

  /**
   * Several parameters share a type: five TextViews, three AppCompatButtons, two FrameLayouts and
   * two ConstraintLayouts. The compiler cannot catch a swapped argument, so the call in bind must
   * keep this exact order.
   */
  private FragmentTestNekvalFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout LogoContainer, @NonNull TextView additionalText,
      @NonNull AppCompatButton btnClose, @NonNull Space btnCloseSpacer,
      @NonNull AppCompatButton btnRestart, @NonNull SuccessView completeLogo,
      @NonNull TextView completionDate, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull FrameLayout errorContainer,
      @NonNull ImageView errorLogo, @NonNull TextView errorText, @NonNull AppCompatButton reloadButton,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.LogoContainer = LogoContainer;
    this.additionalText = additionalText;
    this.btnClose = btnClose;
    this.btnCloseSpacer = btnCloseSpacer;
    this.btnRestart = btnRestart;
    this.completeLogo = completeLogo;
    this.completionDate = completionDate;
    this.container = container;
    this.description = description;
    this.errorContainer = errorContainer;
    this.errorLogo = errorLogo;
    this.errorText = errorText;
    this.reloadButton = reloadButton;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestNekvalFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent-derived layout parameters are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestNekvalFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused here so that the inflater returns the layout root; attaching happens
    // next, by hand.
    View root = inflater.inflate(R.layout.fragment_test_nekval_finish, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestNekvalFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups go in this order, fourteen in all. For example, if errorText and title are
      // both absent, the exception names errorText because it is checked first.
      id = R.id.LogoContainer;
      FrameLayout LogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (LogoContainer == null) {
        break missingId;
      }

      id = R.id.additionalText;
      TextView additionalText = ViewBindings.findChildViewById(rootView, id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCloseSpacer;
      Space btnCloseSpacer = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSpacer == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      AppCompatButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.completeLogo;
      SuccessView completeLogo = ViewBindings.findChildViewById(rootView, id);
      if (completeLogo == null) {
        break missingId;
      }

      id = R.id.completionDate;
      TextView completionDate = ViewBindings.findChildViewById(rootView, id);
      if (completionDate == null) {
        break missingId;
      }

      // Cast between the lookups; a non-ConstraintLayout root fails here, after completionDate is
      // found but before description is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorLogo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayoutCompat textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups have succeeded.
      return new FragmentTestNekvalFinishBinding((ConstraintLayout) rootView, LogoContainer,
          additionalText, btnClose, btnCloseSpacer, btnRestart, completeLogo, completionDate,
          container, description, errorContainer, errorLogo, errorText, reloadButton, textContainer,
          title);
    }
    // The id assigned just before the failed check is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
