/*
 * Binds the fragment_more_user_profile layout, with a ConstraintLayout root, to ten public fields.
 * Nine are found by id under the root, and moreMainContainer is the root itself. The inflate
 * overloads build the tree and delegate to bind. bind checks each child in a fixed order and
 * throws on the first missing one, so a returned binding has every field set and non-null. The
 * class holds no other state, so one binding belongs to exactly one inflated view tree.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentMoreUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot(), and the same object as moreMainContainer, since bind passes the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView agreementRV;

  @NonNull
  public final ImageView logout;

  /**
   * Typed as a plain View, so bind only requires a view with this id to exist, not any particular
   * class.
   */
  @NonNull
  public final View lowerSeparator;

  /**
   * Filled from the root view, not from a child lookup, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout moreMainContainer;

  @NonNull
  public final TextView profileUserPhone;

  @NonNull
  public final TextView profileUserTitle;

  @NonNull
  public final TextView profileUsername;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View upperSeparator;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Private, so only bind creates instances, after null-checking each child. The argument order
   * must match the call in bind, because adjacent parameters share types, such as the three
   * TextViews and the two separator Views, and a swap would still compile.
   */
  private FragmentMoreUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView agreementRV, @NonNull ImageView logout, @NonNull View lowerSeparator,
      @NonNull ConstraintLayout moreMainContainer, @NonNull TextView profileUserPhone,
      @NonNull TextView profileUserTitle, @NonNull TextView profileUsername,
      @NonNull Toolbar toolbar, @NonNull View upperSeparator, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.agreementRV = agreementRV;
    this.logout = logout;
    this.lowerSeparator = lowerSeparator;
    this.moreMainContainer = moreMainContainer;
    this.profileUserPhone = profileUserPhone;
    this.profileUserTitle = profileUserTitle;
    this.profileUsername = profileUsername;
    this.toolbar = toolbar;
    this.upperSeparator = upperSeparator;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no container layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done by hand below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and a null breaks out of this block, so the code after it
    // reports the first missing id. For example, if agreementRV is found but logout is missing,
    // the message names logout, and no later lookup runs.
    missingId: {
      id = R.id.agreementRV;
      RecyclerView agreementRV = ViewBindings.findChildViewById(rootView, id);
      if (agreementRV == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.lowerSeparator;
      View lowerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lowerSeparator == null) {
        break missingId;
      }

      // Cast, not looked up, after the first three lookups. A missing agreementRV, logout or
      // lowerSeparator is reported before a wrong root type, while a non-ConstraintLayout root
      // throws ClassCastException here.
      ConstraintLayout moreMainContainer = (ConstraintLayout) rootView;

      id = R.id.profileUserPhone;
      TextView profileUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPhone == null) {
        break missingId;
      }

      id = R.id.profileUserTitle;
      TextView profileUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTitle == null) {
        break missingId;
      }

      id = R.id.profileUsername;
      TextView profileUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upperSeparator;
      View upperSeparator = ViewBindings.findChildViewById(rootView, id);
      if (upperSeparator == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new FragmentMoreUserProfileBinding((ConstraintLayout) rootView, agreementRV, logout,
          lowerSeparator, moreMainContainer, profileUserPhone, profileUserTitle, profileUsername,
          toolbar, upperSeparator, userAvatar);
    }
    // Turns the int id back into its resource name, so the message names the view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
