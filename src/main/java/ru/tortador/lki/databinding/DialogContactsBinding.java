/*
 * Binds the views of the dialog_contacts layout to fields: three parallel groups of background
 * image, title text and value text, plus a handle view and a title. inflate builds the tree from
 * the layout and hands its root to bind. bind treats the root itself as the container and then
 * looks up the eleven required children by id, one at a time. If any child is missing, bind throws
 * a NullPointerException naming its id, so every field of a returned binding is set. Both the root
 * and container are the same ConstraintLayout object.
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

public final class DialogContactsBinding implements ViewBinding {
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
  public final ImageView foreignBackground;

  @NonNull
  public final TextView foreignTitle;

  @NonNull
  public final TextView foreignValue;

  /**
   * Declared as plain View, so any view class carrying this id passes the lookup.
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
   * Private; instances come only from bind, which has already rejected null for every argument.
   */
  private DialogContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView defaultBackground,
      @NonNull TextView defaultTitle, @NonNull TextView defaultValue,
      @NonNull ImageView foreignBackground, @NonNull TextView foreignTitle,
      @NonNull TextView foreignValue, @NonNull View handle, @NonNull ImageView shortBackground,
      @NonNull TextView shortTitle, @NonNull TextView shortValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.defaultBackground = defaultBackground;
    this.defaultTitle = defaultTitle;
    this.defaultValue = defaultValue;
    this.foreignBackground = foreignBackground;
    this.foreignTitle = foreignTitle;
    this.foreignValue = foreignValue;
    this.handle = handle;
    this.shortBackground = shortBackground;
    this.shortTitle = shortTitle;
    this.shortValue = shortValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching happens separately
    // below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The container is the root view itself, not a child found by id. The cast runs before any
      // lookup, so a root that is not a ConstraintLayout fails at once with ClassCastException
      // instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.defaultBackground;
      // The declared ImageView type sets the generic cast, so a different view class under this id
      // throws ClassCastException rather than breaking out.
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
      // The handle view has no narrower type, so this lookup can only fail by being null.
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

      // rootView is passed twice in effect, cast once here and once as container, so getRoot() and
      // container refer to one object.
      return new DialogContactsBinding((ConstraintLayout) rootView, container, defaultBackground,
          defaultTitle, defaultValue, foreignBackground, foreignTitle, foreignValue, handle,
          shortBackground, shortTitle, shortValue, title);
    }
    // Only a break reaches here. id still holds the lookup that failed, for example
    // R.id.shortTitle, which gives a message ending in <package>:id/shortTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
