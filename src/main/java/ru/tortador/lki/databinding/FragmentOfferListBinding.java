/*
 * Binds the offer list layout to typed fields: two text views for empty states, the list, a reload
 * container, and the included error and loader blocks. Instances come only from bind, reached
 * directly or through inflate after the layout is created. bind either finds every required view
 * or throws, naming the first one that is absent. All references are final, so one binding matches
 * exactly one inflated tree.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.layout.ReloadLayout;

public final class FragmentOfferListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both emptyStateText and emptyText are required; the layout must carry both ids, or bind fails
   * on whichever is missing first.
   */
  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView emptyText;

  /**
   * Nested binding of the included reload layout, built from the view found under this id.
   */
  @NonNull
  public final LayoutReloadBinding errorBlock;

  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final RecyclerView offerRV;

  @NonNull
  public final ReloadLayout reloadLayout;

  private FragmentOfferListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyStateText, @NonNull TextView emptyText,
      @NonNull LayoutReloadBinding errorBlock, @NonNull LayoutLoaderBinding loader,
      @NonNull RecyclerView offerRV, @NonNull ReloadLayout reloadLayout) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
    this.emptyText = emptyText;
    this.errorBlock = errorBlock;
    this.loader = loader;
    this.offerRV = offerRV;
    this.reloadLayout = reloadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root; LayoutInflater returns
    // the parent instead when told to attach.
    View root = inflater.inflate(R.layout.fragment_offer_list, parent, false);
    // Needs a non-null parent when the flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentOfferListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported: emptyStateText is checked first and
    // reloadLayout last.
    missingId: {
      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.errorBlock;
      View errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }
      // errorBlock is bound as its own layout only after its null check.
      LayoutReloadBinding binding_errorBlock = LayoutReloadBinding.bind(errorBlock);

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The included loader gets the same two-step handling: find the view, then bind it.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.offerRV;
      RecyclerView offerRV = ViewBindings.findChildViewById(rootView, id);
      if (offerRV == null) {
        break missingId;
      }

      id = R.id.reloadLayout;
      ReloadLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new FragmentOfferListBinding((ConstraintLayout) rootView, emptyStateText, emptyText,
          binding_errorBlock, binding_loader, offerRV, reloadLayout);
    }
    // Only a break reaches here, so id is the failed lookup; for example, a missing offerRV yields
    // a message ending with the name of R.id.offerRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
