/*
 * Binds the favourites menu dialog, which consists of five MenuIconView entries and a title inside
 * a root LinearLayout. inflate builds R.layout.dialog_menu_favorite and hands the root to bind.
 * bind looks up each of the six children by id, from menuAdd through themeDialogTitle, before
 * constructing the holder. The first child that is missing aborts the lookup and is named in a
 * NullPointerException, so a binding that exists always has all six views.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.MenuIconView;

public final class DialogMenuFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconView menuAdd;

  @NonNull
  public final MenuIconView menuClear;

  @NonNull
  public final MenuIconView menuDelete;

  @NonNull
  public final MenuIconView menuDeleteAll;

  @NonNull
  public final MenuIconView menuEdit;

  @NonNull
  public final TextView themeDialogTitle;

  /**
   * Keeps the same parameter order as bind passes its lookups, so a new view needs a field, a
   * parameter, an assignment and a lookup added together.
   */
  private DialogMenuFavoriteBinding(@NonNull LinearLayout rootView, @NonNull MenuIconView menuAdd,
      @NonNull MenuIconView menuClear, @NonNull MenuIconView menuDelete,
      @NonNull MenuIconView menuDeleteAll, @NonNull MenuIconView menuEdit,
      @NonNull TextView themeDialogTitle) {
    this.rootView = rootView;
    this.menuAdd = menuAdd;
    this.menuClear = menuClear;
    this.menuDelete = menuDelete;
    this.menuDeleteAll = menuDeleteAll;
    this.menuEdit = menuEdit;
    this.themeDialogTitle = themeDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the single-argument form never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot set to false gives the root its layout
    // params without attaching it. The explicit addView then attaches it only on request, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_menu_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups run in field order. If menuDelete and menuEdit are both missing, the error names
    // menuDelete, since that check comes first and the block is left at once.
    missingId: {
      id = R.id.menuAdd;
      MenuIconView menuAdd = ViewBindings.findChildViewById(rootView, id);
      if (menuAdd == null) {
        break missingId;
      }

      id = R.id.menuClear;
      MenuIconView menuClear = ViewBindings.findChildViewById(rootView, id);
      if (menuClear == null) {
        break missingId;
      }

      id = R.id.menuDelete;
      MenuIconView menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }

      id = R.id.menuDeleteAll;
      MenuIconView menuDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteAll == null) {
        break missingId;
      }

      id = R.id.menuEdit;
      MenuIconView menuEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuEdit == null) {
        break missingId;
      }

      id = R.id.themeDialogTitle;
      TextView themeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogTitle == null) {
        break missingId;
      }

      // Only reached after all six checks succeed. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new DialogMenuFavoriteBinding((LinearLayout) rootView, menuAdd, menuClear, menuDelete,
          menuDeleteAll, menuEdit, themeDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id variable holds whichever id failed, so the message always refers to the single view
    // that stopped the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
