/*
 * Wraps the folder-add layout's view tree and holds typed references to its confirm button, name
 * field and toolbar, so callers skip repeated lookups. Callers get an instance through inflate,
 * which builds the layout and then calls bind, or by calling bind on a root they already have.
 * bind finds each child by id in a fixed order. If any child is absent, it throws with that id's
 * resource name, so a returned binding never holds a null view.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.CorrectEditText;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

public final class FragmentFavoritesFolderAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btcConfirm;

  @NonNull
  public final CorrectEditText nameView;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentFavoritesFolderAddBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btcConfirm, @NonNull CorrectEditText nameView,
      @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.btcConfirm = btcConfirm;
    this.nameView = nameView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesFolderAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesFolderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, and bind needs that root. The parent still supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_favorites_folder_add, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesFolderAddBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btcConfirm;
      AppCompatButton btcConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btcConfirm == null) {
        break missingId;
      }

      id = R.id.nameView;
      CorrectEditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFavoritesFolderAddBinding((FrameLayout) rootView, btcConfirm, nameView,
          toolbar);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
