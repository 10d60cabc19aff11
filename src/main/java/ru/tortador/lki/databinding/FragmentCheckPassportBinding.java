/*
 * Binds the passport-check screen layout to typed view references, so callers reach each view
 * without looking it up by id. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds all twelve child views by id, stops at the first one that is absent, and
 * otherwise passes them with the ScrollView root to the private constructor. The result holds only
 * final references into that one tree.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.redesign.DefaultEditTextRedesign;
import ru.tortador.lki.presentation.views.toolbar.ToolbarViewRedesign;

/**
 * Instances come only from inflate or bind, because the constructor is private; each field is set
 * once there and never reassigned.
 */
public final class FragmentCheckPassportBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given root to ScrollView, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar buttonLoader;

  @NonNull
  public final TextView buttonLoaderText;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final AppCompatButton checkButton;

  @NonNull
  public final DefaultEditTextRedesign input;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final View keyboardSpacer;

  /**
   * A constraint-layout Group draws nothing itself; its visibility is applied to the views it
   * references.
   */
  @NonNull
  public final Group loaderGroup;

  @NonNull
  public final ImageView passportBird;

  @NonNull
  public final ImageView passportImage;

  @NonNull
  public final ToolbarViewRedesign toolbar;

  @NonNull
  public final MaterialCardView topSheet;

  /**
   * Only stores references and checks nothing, so it relies on bind having confirmed that every
   * view is non-null.
   */
  private FragmentCheckPassportBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar buttonLoader, @NonNull TextView buttonLoaderText,
      @NonNull ImageView cardBackground, @NonNull AppCompatButton checkButton,
      @NonNull DefaultEditTextRedesign input, @NonNull TextView inputTitle,
      @NonNull View keyboardSpacer, @NonNull Group loaderGroup, @NonNull ImageView passportBird,
      @NonNull ImageView passportImage, @NonNull ToolbarViewRedesign toolbar,
      @NonNull MaterialCardView topSheet) {
    this.rootView = rootView;
    this.buttonLoader = buttonLoader;
    this.buttonLoaderText = buttonLoaderText;
    this.cardBackground = cardBackground;
    this.checkButton = checkButton;
    this.input = input;
    this.inputTitle = inputTitle;
    this.keyboardSpacer = keyboardSpacer;
    this.loaderGroup = loaderGroup;
    this.passportBird = passportBird;
    this.passportImage = passportImage;
    this.toolbar = toolbar;
    this.topSheet = topSheet;
  }

  /**
   * The return type is narrowed from View to ScrollView, which the covariant override permits, so
   * callers get the concrete root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the layout are not applied until it
   * is added to some container.
   */
  @NonNull
  public static FragmentCheckPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets fitting layout params, with false
   * so the inflater never attaches it; attaching is done by hand below, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentCheckPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so lookups happen in the same tree whichever way it was
    // inflated.
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout; it throws rather than return a binding
   * with an unfilled field.
   */
  @NonNull
  public static FragmentCheckPassportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and lands on the throw,
    // with id still holding the id just tried. For example, if only topSheet is absent, the first
    // eleven lookups succeed, id is left at R.id.topSheet, and the message names that resource.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first in this
      // order is reported.
      id = R.id.buttonLoader;
      ProgressBar buttonLoader = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoader == null) {
        break missingId;
      }

      id = R.id.buttonLoaderText;
      TextView buttonLoaderText = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoaderText == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      ImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.checkButton;
      AppCompatButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.input;
      DefaultEditTextRedesign input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.keyboardSpacer;
      View keyboardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSpacer == null) {
        break missingId;
      }

      id = R.id.loaderGroup;
      Group loaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (loaderGroup == null) {
        break missingId;
      }

      id = R.id.passportBird;
      ImageView passportBird = ViewBindings.findChildViewById(rootView, id);
      if (passportBird == null) {
        break missingId;
      }

      id = R.id.passportImage;
      ImageView passportImage = ViewBindings.findChildViewById(rootView, id);
      if (passportImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarViewRedesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSheet;
      MaterialCardView topSheet = ViewBindings.findChildViewById(rootView, id);
      if (topSheet == null) {
        break missingId;
      }

      // The cast comes only after every child is found, so a root of another type fails here with
      // a ClassCastException, not with the missing-view message.
      return new FragmentCheckPassportBinding((ScrollView) rootView, buttonLoader, buttonLoaderText,
          cardBackground, checkButton, input, inputTitle, keyboardSpacer, loaderGroup,
          passportBird, passportImage, toolbar, topSheet);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
