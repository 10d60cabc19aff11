/*
 * Gives typed access to the offer history list layout: an empty-state text, a list, a reload
 * container, and included error and loader blocks. inflate creates the layout and passes its root
 * to bind. bind looks up each id, wraps the two included blocks in their own bindings, and throws
 * if any view is missing.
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

public final class FragmentOfferHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * Stored as the included layout's binding, not as a view.
   */
  @NonNull
  public final LayoutReloadBinding errorBlock;

  @NonNull
  public final LayoutLoaderBinding loader;

  /**
   * bind only finds this list view; nothing in this class sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView offerHistoryRV;

  @NonNull
  public final ReloadLayout reloadLayout;

  private FragmentOfferHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull LayoutReloadBinding errorBlock,
      @NonNull LayoutLoaderBinding loader, @NonNull RecyclerView offerHistoryRV,
      @NonNull ReloadLayout reloadLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.errorBlock = errorBlock;
    this.loader = loader;
    this.offerHistoryRV = offerHistoryRV;
    this.reloadLayout = reloadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root even when a parent
    // is given; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_offer_history_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentOfferHistoryListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A missing id breaks to the throw with id still holding it. The checks run emptyText,
    // errorBlock, loader, offerHistoryRV, then reloadLayout, so the earliest missing view in that
    // order is named.
    missingId: {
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
      // errorBlock is bound as a LayoutReloadBinding only after the null check has passed.
      LayoutReloadBinding binding_errorBlock = LayoutReloadBinding.bind(errorBlock);

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.offerHistoryRV;
      RecyclerView offerHistoryRV = ViewBindings.findChildViewById(rootView, id);
      if (offerHistoryRV == null) {
        break missingId;
      }

      id = R.id.reloadLayout;
      ReloadLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws.
      return new FragmentOfferHistoryListBinding((ConstraintLayout) rootView, emptyText,
          binding_errorBlock, binding_loader, offerHistoryRV, reloadLayout);
    }
    // Example: if only reloadLayout is missing, id equals R.id.reloadLayout here and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
