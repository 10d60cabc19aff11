/*
 * Binds the views of the dialog_contacts_sms layout to fields: three parallel groups of background
 * image, title and value, plus a description, a handle and a title. inflate builds the tree and
 * passes its root to bind. bind uses the root itself as the container, then checks the twelve
 * required children by id in alphabetical field order. The first child that is missing ends bind
 * with a NullPointerException that names its resource. Any binding that is returned therefore has
 * all fields non-null, and container is the same object that getRoot() returns.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogContactsSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView defaultBackground;

  @NonNull
  public final TextView defaultTitle;

  @NonNull
  public final TextView defaultValue;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView foreignBackground;

  @NonNull
  public final TextView foreignTitle;

  @NonNull
  public final TextView foreignValue;

  /**
   * Kept as plain View, so whatever view class has the handle id is accepted.
   */
  @NonNull
  public final View handle;

  @NonNull
  public final ImageView shortBackground;

  @NonNull
  public final TextView shortTitle;

  @NonNull
  public final TextView shortValue;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes references it has already checked.
   */
  private DialogContactsSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView defaultBackground,
      @NonNull TextView defaultTitle, @NonNull TextView defaultValue, @NonNull TextView description,
      @NonNull ImageView foreignBackground, @NonNull TextView foreignTitle,
      @NonNull TextView foreignValue, @NonNull View handle, @NonNull ImageView shortBackground,
      @NonNull TextView shortTitle, @NonNull TextView shortValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.defaultBackground = defaultBackground;
    this.defaultTitle = defaultTitle;
    this.defaultValue = defaultValue;
    this.description = description;
    this.foreignBackground = foreignBackground;
    this.foreignTitle = foreignTitle;
    this.foreignValue = foreignValue;
    this.handle = handle;
    this.shortBackground = shortBackground;
    this.shortTitle = shortTitle;
    this.shortValue = shortValue;
    this.title = title;
  }

  /**
   * Gives back the layout root with its concrete ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactsSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactsSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; false keeps the inflater from
    // adding it. Adding happens in the branch below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_contacts_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactsSmsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This cast runs before the first lookup, so a root of the wrong class throws
      // ClassCastException straight away rather than reaching the missing-view message. The
      // container field is the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.defaultBackground;
      ImageView defaultBackground = ViewBindings.findChildViewById(rootView, id);
      if (defaultBackground == null) {
        break missingId;
      }

      id = R.id.defaultTitle;
      TextView defaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle == null) {
        break missingId;
      }

      id = R.id.defaultValue;
      TextView defaultValue = ViewBindings.findChildViewById(rootView, id);
      if (defaultValue == null) {
        break missingId;
      }

      id = R.id.description;
      // description comes between defaultValue and foreignBackground in lookup order, so its
      // absence is reported only if the three default views were all found.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.foreignBackground;
      ImageView foreignBackground = ViewBindings.findChildViewById(rootView, id);
      if (foreignBackground == null) {
        break missingId;
      }

      id = R.id.foreignTitle;
      TextView foreignTitle = ViewBindings.findChildViewById(rootView, id);
      if (foreignTitle == null) {
        break missingId;
      }

      id = R.id.foreignValue;
      TextView foreignValue = ViewBindings.findChildViewById(rootView, id);
      if (foreignValue == null) {
        break missingId;
      }

      id = R.id.handle;
      // The lookup is untyped beyond View, so only a null result can fail here.
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.shortBackground;
      ImageView shortBackground = ViewBindings.findChildViewById(rootView, id);
      if (shortBackground == null) {
        break missingId;
      }

      id = R.id.shortTitle;
      TextView shortTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortTitle == null) {
        break missingId;
      }

      id = R.id.shortValue;
      TextView shortValue = ViewBindings.findChildViewById(rootView, id);
      if (shortValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A ConstraintLayout cast is repeated here on the same root that container already holds.
      return new DialogContactsSmsBinding((ConstraintLayout) rootView, container,
          defaultBackground, defaultTitle, defaultValue, description, foreignBackground,
          foreignTitle, foreignValue, handle, shortBackground, shortTitle, shortValue, title);
    }
    // Reached only through a break. If only title is missing, all eleven earlier lookups pass, id
    // is R.id.title, and the message ends in <package>:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
