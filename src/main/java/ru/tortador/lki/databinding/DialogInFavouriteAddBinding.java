/*
 * Binds the dialog_in_favourite_add layout: an add button, a new-folder text view, a progress bar,
 * a recycler view and a scroll view. inflate builds the tree and passes its root to bind. bind
 * looks up each child by id and stores the root itself as container. Any missing child ends bind
 * with a NullPointerException that names it. The root must be a FrameLayout, and container and
 * getRoot() then give back the same object.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogInFavouriteAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final TextView btnNewFolder;

  /**
   * Not a child view: bind fills it with the root, so it is the same FrameLayout that getRoot()
   * returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar dialogProgress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ScrollView scroll;

  /**
   * Private; bind passes only references that it has already checked for null.
   */
  private DialogInFavouriteAddBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull TextView btnNewFolder,
      @NonNull FrameLayout container, @NonNull ProgressBar dialogProgress,
      @NonNull RecyclerView recycler, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNewFolder = btnNewFolder;
    this.container = container;
    this.dialogProgress = dialogProgress;
    this.recycler = recycler;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInFavouriteAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInFavouriteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The branch below adds the root, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_in_favourite_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInFavouriteAddBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnAdd;
      // The AppCompatButton type on the left fixes the generic cast; a view of another class here
      // throws ClassCastException.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnNewFolder;
      TextView btnNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnNewFolder == null) {
        break missingId;
      }

      // This cast sits after the first two lookups, so a root of the wrong class is caught only
      // once btnAdd and btnNewFolder have been found. If either is missing, the missing-view error
      // comes first.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.dialogProgress;
      ProgressBar dialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again here, giving the same object as container.
      return new DialogInFavouriteAddBinding((FrameLayout) rootView, btnAdd, btnNewFolder,
          container, dialogProgress, recycler, scroll);
    }
    // id still holds the failed lookup; for example, a missing recycler after three successful
    // lookups gives a message ending in <package>:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
