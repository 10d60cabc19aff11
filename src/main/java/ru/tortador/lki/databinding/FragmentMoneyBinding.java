/*
 * Binds the fragment_money layout, whose loader child is wrapped in a nested LayoutLoaderBinding
 * instead of being kept as a plain view. inflate builds the tree unattached, adds it to parent on
 * request, and passes the root to bind. bind looks up six ids in order, binds the loader's subtree
 * as soon as the loader view is found, and builds this binding only when all six are present. A
 * missing id stops bind with a NullPointerException that names it.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.tortador.lki.R;

public final class FragmentMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorContainer;

  /**
   * A nested binding, not a view: bind creates it from the view with id loader, so that subtree's
   * views are reached through this field.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, passing views and the loader binding built from views already found.
   */
  private FragmentMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorContainer, @NonNull LayoutLoaderBinding loader,
      @NonNull AppCompatButton reloadButton, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.loader = loader;
    this.reloadButton = reloadButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes this return the layout root that bind expects, even when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_money, parent, false);
    // A null parent with a true flag throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches, so after a break, id is the view that could not be
    // found.
    missingId: {
      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View because its type is not needed: it is only handed to
      // LayoutLoaderBinding.bind below.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the loader's own subtree is bound even if a later id
      // then turns out to be missing.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMoneyBinding((ConstraintLayout) rootView, errorContainer, binding_loader,
          reloadButton, tabLayout, toolbar, viewPager);
    }
    // The id is turned into its resource name, for example one ending in id/viewPager, so the
    // error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
