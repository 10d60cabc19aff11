/*
 * Binds the login activity layout to typed fields. inflate builds the view tree from
 * R.layout.activity_login and hands its root to bind, which either returns a binding holding every
 * required child or throws a NullPointerException. The root must be a FrameLayout. The lkiLayout
 * and loader children are wrapped in their own binding classes rather than kept as plain views.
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

import ru.tortador.lki.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View contentHider;

  @NonNull
  public final LayoutLkiBinding lkiLayout;

  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final FragmentContainerView loginNavHost;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull View contentHider,
      @NonNull LayoutLkiBinding lkiLayout, @NonNull LayoutLoaderBinding loader,
      @NonNull FragmentContainerView loginNavHost) {
    this.rootView = rootView;
    this.contentHider = contentHider;
    this.lkiLayout = lkiLayout;
    this.loader = loader;
    this.loginNavHost = loginNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root can take layout params from it;
    // attaching happens separately below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor; at that point id still
    // holds the id whose lookup failed, for example R.id.loader if only the loader is absent.
    missingId: {
      id = R.id.contentHider;
      View contentHider = ViewBindings.findChildViewById(rootView, id);
      if (contentHider == null) {
        break missingId;
      }

      id = R.id.lkiLayout;
      View lkiLayout = ViewBindings.findChildViewById(rootView, id);
      if (lkiLayout == null) {
        break missingId;
      }
      // Reached only when the include was found, so the nested bind never receives null.
      LayoutLkiBinding binding_lkiLayout = LayoutLkiBinding.bind(lkiLayout);

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.loginNavHost;
      FragmentContainerView loginNavHost = ViewBindings.findChildViewById(rootView, id);
      if (loginNavHost == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // FrameLayout throws ClassCastException only when the layout is otherwise complete.
      return new ActivityLoginBinding((FrameLayout) rootView, contentHider, binding_lkiLayout,
          binding_loader, loginNavHost);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
