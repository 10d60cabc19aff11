/*
 * Gives typed, direct access to the views of the fragment_report_order_finish layout. The inflate
 * methods build that layout and pass its root to bind. bind finds each child by id, wraps the
 * included loader layout in a LayoutLoaderBinding, and passes the results to the private
 * constructor. The container field is the root itself, cast to ConstraintLayout. The first missing
 * child ends binding with a NullPointerException that names its id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class FragmentReportOrderFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnHistory;

  @NonNull
  public final SuccessView completeLogo;

  /**
   * The same object as rootView: bind casts the root and does no lookup for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView errorLogo;

  /**
   * A nested binding over the included loader layout.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after all the lookups succeed, so no field is null.
   */
  private FragmentReportOrderFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnHistory,
      @NonNull SuccessView completeLogo, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull TextView details, @NonNull ImageView errorLogo,
      @NonNull LayoutLoaderBinding loader, @NonNull FrameLayout logoContainer,
      @NonNull View separator, @NonNull LinearLayoutCompat textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHistory = btnHistory;
    this.completeLogo = completeLogo;
    this.container = container;
    this.description = description;
    this.details = details;
    this.errorLogo = errorLogo;
    this.loader = loader;
    this.logoContainer = logoContainer;
    this.separator = separator;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportOrderFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportOrderFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's root is returned; parent only supplies layout params, and
    // the root is attached below on request.
    View root = inflater.inflate(R.layout.fragment_report_order_finish, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportOrderFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id changes before each lookup: if btnClose is found but btnHistory is not, the block exits
      // with id equal to R.id.btnHistory, and that name goes into the message.
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      AppCompatButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.completeLogo;
      SuccessView completeLogo = ViewBindings.findChildViewById(rootView, id);
      if (completeLogo == null) {
        break missingId;
      }

      // No lookup and no change to id; a root of another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.errorLogo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.logoContainer;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      // Reached only after every lookup has found a view.
      return new FragmentReportOrderFinishBinding((ConstraintLayout) rootView, btnClose, btnHistory,
          completeLogo, container, description, details, errorLogo, binding_loader, logoContainer,
          separator, textContainer, title);
    }
    // Turns the id into its resource name; an id with no name throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
