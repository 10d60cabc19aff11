/*
 * Binds the main activity layout. inflate builds the tree from R.layout.activity_main and passes
 * it to bind, which resolves contentHider, lkiLayout, loader, mainBottomNavigation and mainNavHost
 * by id, in that order. The root FrameLayout is used twice, as the value of getRoot and as
 * mainContainer, so those two refer to one view. lkiLayout and loader are exposed through their
 * own nested binding classes.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.tortador.lki.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentHider;

  @NonNull
  public final LayoutLkiBinding lkiLayout;

  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final BottomNavigationView mainBottomNavigation;

  /**
   * This is the same object as rootView: bind fills it with the cast root, not with a child it
   * looked up.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FragmentContainerView mainNavHost;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentHider,
      @NonNull LayoutLkiBinding lkiLayout, @NonNull LayoutLoaderBinding loader,
      @NonNull BottomNavigationView mainBottomNavigation, @NonNull FrameLayout mainContainer,
      @NonNull FragmentContainerView mainNavHost) {
    this.rootView = rootView;
    this.contentHider = contentHider;
    this.lkiLayout = lkiLayout;
    this.loader = loader;
    this.mainBottomNavigation = mainBottomNavigation;
    this.mainContainer = mainContainer;
    this.mainNavHost = mainNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true, parent must be
    // non-null or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // On a break, control falls to the error path with id set to the lookup that failed. For
    // example, if mainBottomNavigation is absent, id equals R.id.mainBottomNavigation and the
    // mainNavHost lookup never runs.
    missingId: {
      id = R.id.contentHider;
      FrameLayout contentHider = ViewBindings.findChildViewById(rootView, id);
      if (contentHider == null) {
        break missingId;
      }

      id = R.id.lkiLayout;
      View lkiLayout = ViewBindings.findChildViewById(rootView, id);
      if (lkiLayout == null) {
        break missingId;
      }
      // Reached only when the include exists, so the nested bind always gets a non-null view.
      LayoutLkiBinding binding_lkiLayout = LayoutLkiBinding.bind(lkiLayout);

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.mainBottomNavigation;
      BottomNavigationView mainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigation == null) {
        break missingId;
      }

      // This cast runs before the mainNavHost lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if mainNavHost is also missing.
      FrameLayout rootView_ = (FrameLayout) rootView;
      id = R.id.mainNavHost;
      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHost == null) {
        break missingId;
      }

      // rootView_ fills the mainContainer slot, so the same FrameLayout is passed both as the root
      // and as mainContainer.
      return new ActivityMainBinding((FrameLayout) rootView, contentHider, binding_lkiLayout,
          binding_loader, mainBottomNavigation, rootView_, mainNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
