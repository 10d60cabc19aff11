/*
 * Inflates or binds the trade history finish layout and holds typed references to its OK button,
 * success and error logos, description and title texts, logo and text containers, and a nested
 * loader. bind resolves each required child in a fixed order, wraps the loader include in
 * LayoutLoaderBinding and reuses the root as the container. If a child is absent, it throws an
 * exception naming the first one it could not find. The resulting holder is immutable, and every
 * field belongs to the tree returned by getRoot.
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

public final class FragmentTradeHistoryFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * SuccessView is an app view class; the view found under the completeLogo id is assigned as that
   * type in bind.
   */
  @NonNull
  public final SuccessView completeLogo;

  /**
   * Refers to the root itself, so container and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView title;

  private FragmentTradeHistoryFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull SuccessView completeLogo,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull ImageView errorLogo, @NonNull LayoutLoaderBinding loader,
      @NonNull FrameLayout logoContainer, @NonNull LinearLayoutCompat textContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.completeLogo = completeLogo;
    this.container = container;
    this.description = description;
    this.errorLogo = errorLogo;
    this.loader = loader;
    this.logoContainer = logoContainer;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeHistoryFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeHistoryFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. The root is attached
    // afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trade_history_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeHistoryFinishBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    // The id is set before each search, so a failed check exits with the identifier of the missing
    // view. If btnOk is absent, nothing after it is searched.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.completeLogo;
      SuccessView completeLogo = ViewBindings.findChildViewById(rootView, id);
      if (completeLogo == null) {
        break missingId;
      }

      // Taken directly from the root, so this step cannot trigger the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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
      // Binding the include resolves the loader's own children; the outer holder stores the nested
      // binding, not the raw view.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.logoContainer;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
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

      return new FragmentTradeHistoryFinishBinding((ConstraintLayout) rootView, btnOk, completeLogo,
          container, description, errorLogo, binding_loader, logoContainer, textContainer, title);
    }
    // Reached only through a break. getResourceName gives the full id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
