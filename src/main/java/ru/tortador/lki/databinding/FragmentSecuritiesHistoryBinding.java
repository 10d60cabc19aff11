/*
 * Binds the layout R.layout.fragment_securities_history to typed fields. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up the placeholder, the list and
 * the swipe container under that root. It either returns a binding that holds them or throws,
 * naming the first ID it could not find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentSecuritiesHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentSecuritiesHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placeholder, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.recycler = recycler;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritiesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout parameters; attaching is done
    // separately below. parent must be non-null whenever attachToParent is true, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.fragment_securities_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritiesHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of any other class fails with ClassCastException
      // rather than the missing-view message.
      return new FragmentSecuritiesHistoryBinding((FrameLayout) rootView, placeholder, recycler,
          swipeContainer);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. For example,
    // with recycler and swipeContainer both absent, the search stops at recycler and only recycler
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
