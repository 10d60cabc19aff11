/*
 * Inflates or binds the trade history layout and keeps typed references to its filter and sort
 * controls, empty-state text, operations list, reload layout and toolbar. Inflation goes through
 * bind. bind resolves each required child by id in a fixed order and either creates the holder or
 * throws an exception naming the first view it could not find. Unlike the finish screens, it wraps
 * no nested layout, and the root is not also stored as a separate field.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.layout.ReloadLayout;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

public final class FragmentTradeHistoryBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. bind casts it to ConstraintLayout, so a root of any
   * other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnFilters;

  @NonNull
  public final LinearLayoutCompat btnSortContainer;

  @NonNull
  public final ImageView btnSortIcon;

  @NonNull
  public final TextView btnSortName;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView filtersCount;

  @NonNull
  public final ImageView filtersIcon;

  @NonNull
  public final RecyclerView operationsRV;

  /**
   * ReloadLayout and ToolbarView are app view classes. They are looked up like platform views, and
   * the views found under these ids are assigned as those types.
   */
  @NonNull
  public final ReloadLayout reloadLayout;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentTradeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnFilters, @NonNull LinearLayoutCompat btnSortContainer,
      @NonNull ImageView btnSortIcon, @NonNull TextView btnSortName,
      @NonNull TextView emptyStateText, @NonNull TextView filtersCount,
      @NonNull ImageView filtersIcon, @NonNull RecyclerView operationsRV,
      @NonNull ReloadLayout reloadLayout, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.btnSortContainer = btnSortContainer;
    this.btnSortIcon = btnSortIcon;
    this.btnSortName = btnSortName;
    this.emptyStateText = emptyStateText;
    this.filtersCount = filtersCount;
    this.filtersIcon = filtersIcon;
    this.operationsRV = operationsRV;
    this.reloadLayout = reloadLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is the view bind needs. Attaching afterwards with addView keeps that root as the returned
    // view, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeHistoryBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    // Each lookup records its id first, so a break carries the id of the view that was not found.
    // For example, if only filtersCount is absent, the five earlier lookups pass and the error
    // names filtersCount.
    missingId: {
      id = R.id.btnFilters;
      LinearLayoutCompat btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnSortContainer;
      LinearLayoutCompat btnSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnSortContainer == null) {
        break missingId;
      }

      id = R.id.btnSortIcon;
      ImageView btnSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnSortIcon == null) {
        break missingId;
      }

      id = R.id.btnSortName;
      TextView btnSortName = ViewBindings.findChildViewById(rootView, id);
      if (btnSortName == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.filtersCount;
      TextView filtersCount = ViewBindings.findChildViewById(rootView, id);
      if (filtersCount == null) {
        break missingId;
      }

      id = R.id.filtersIcon;
      ImageView filtersIcon = ViewBindings.findChildViewById(rootView, id);
      if (filtersIcon == null) {
        break missingId;
      }

      id = R.id.operationsRV;
      RecyclerView operationsRV = ViewBindings.findChildViewById(rootView, id);
      if (operationsRV == null) {
        break missingId;
      }

      id = R.id.reloadLayout;
      ReloadLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The root cast happens here, after the
      // lookups, so a non-ConstraintLayout root throws ClassCastException rather than the
      // missing-view error.
      return new FragmentTradeHistoryBinding((ConstraintLayout) rootView, btnFilters,
          btnSortContainer, btnSortIcon, btnSortName, emptyStateText, filtersCount, filtersIcon,
          operationsRV, reloadLayout, toolbar);
    }
    // Converts the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
