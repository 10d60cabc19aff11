/*
 * Binds the fragment_more layout, whose root is a MotionLayout, to twenty typed public fields.
 * Nineteen of them are found by id under the root, and moreMainContainer is the root itself. The
 * two inflate overloads build the view tree and hand it to bind. bind looks the children up in a
 * fixed order and either returns a binding with every field non-null or throws, naming the first
 * id it could not find. Callers get no partial binding, so code reading these fields needs no null
 * checks.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import ru.tortador.lki.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object as moreMainContainer, because bind passes the
   * root view for both.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Typed as a plain View, so bind only checks that a view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView blinds;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final ImageView moreAvatar;

  @NonNull
  public final TextView moreClientCode;

  @NonNull
  public final TextView moreClientCodeTitle;

  @NonNull
  public final TextView moreInfo;

  /**
   * Not found by a child lookup: bind fills it by casting the root, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final MotionLayout moreMainContainer;

  @NonNull
  public final LinearLayout moreOptionsContainer;

  @NonNull
  public final ImageView moreTriangleButton;

  @NonNull
  public final TextView moreUserContract;

  @NonNull
  public final TextView moreUserContractTitle;

  @NonNull
  public final TextView moreUserPhone;

  @NonNull
  public final TextView moreUserTitle;

  @NonNull
  public final TextView profileUsername;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout userNameContainer;

  @NonNull
  public final HorizontalScrollView userNameScroll;

  @NonNull
  public final ShimmerFrameLayout userShimmerContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has null-checked every child argument first.
   * The argument order must match the call at the end of bind, because many neighbouring
   * parameters share a type, such as the TextViews, and a swap would still compile.
   */
  private FragmentMoreBinding(@NonNull MotionLayout rootView, @NonNull View background,
      @NonNull ImageView blinds, @NonNull ImageView logout, @NonNull ImageView moreAvatar,
      @NonNull TextView moreClientCode, @NonNull TextView moreClientCodeTitle,
      @NonNull TextView moreInfo, @NonNull MotionLayout moreMainContainer,
      @NonNull LinearLayout moreOptionsContainer, @NonNull ImageView moreTriangleButton,
      @NonNull TextView moreUserContract, @NonNull TextView moreUserContractTitle,
      @NonNull TextView moreUserPhone, @NonNull TextView moreUserTitle,
      @NonNull TextView profileUsername, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout userNameContainer, @NonNull HorizontalScrollView userNameScroll,
      @NonNull ShimmerFrameLayout userShimmerContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.blinds = blinds;
    this.logout = logout;
    this.moreAvatar = moreAvatar;
    this.moreClientCode = moreClientCode;
    this.moreClientCodeTitle = moreClientCodeTitle;
    this.moreInfo = moreInfo;
    this.moreMainContainer = moreMainContainer;
    this.moreOptionsContainer = moreOptionsContainer;
    this.moreTriangleButton = moreTriangleButton;
    this.moreUserContract = moreUserContract;
    this.moreUserContractTitle = moreUserContractTitle;
    this.moreUserPhone = moreUserPhone;
    this.moreUserTitle = moreUserTitle;
    this.profileUsername = profileUsername;
    this.tabLayout = tabLayout;
    this.userNameContainer = userNameContainer;
    this.userNameScroll = userNameScroll;
    this.userShimmerContainer = userShimmerContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a
    // container. The caller must add it somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. Attaching is done by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks out of this labeled block on the first null. The
    // code after the block then knows exactly which id failed. For example, if background through
    // moreInfo are found but moreOptionsContainer is missing, id is R.id.moreOptionsContainer, and
    // the ten lookups after it never run.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.blinds;
      ImageView blinds = ViewBindings.findChildViewById(rootView, id);
      if (blinds == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.moreAvatar;
      ImageView moreAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moreAvatar == null) {
        break missingId;
      }

      id = R.id.moreClientCode;
      TextView moreClientCode = ViewBindings.findChildViewById(rootView, id);
      if (moreClientCode == null) {
        break missingId;
      }

      id = R.id.moreClientCodeTitle;
      TextView moreClientCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreClientCodeTitle == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this sits between the moreInfo and
      // moreOptionsContainer lookups. A missing view among the first seven is reported before a
      // wrong root type, which throws ClassCastException here instead of the missing-id message.
      MotionLayout moreMainContainer = (MotionLayout) rootView;

      id = R.id.moreOptionsContainer;
      LinearLayout moreOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsContainer == null) {
        break missingId;
      }

      id = R.id.moreTriangleButton;
      ImageView moreTriangleButton = ViewBindings.findChildViewById(rootView, id);
      if (moreTriangleButton == null) {
        break missingId;
      }

      id = R.id.moreUserContract;
      TextView moreUserContract = ViewBindings.findChildViewById(rootView, id);
      if (moreUserContract == null) {
        break missingId;
      }

      id = R.id.moreUserContractTitle;
      TextView moreUserContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreUserContractTitle == null) {
        break missingId;
      }

      id = R.id.moreUserPhone;
      TextView moreUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (moreUserPhone == null) {
        break missingId;
      }

      id = R.id.moreUserTitle;
      TextView moreUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreUserTitle == null) {
        break missingId;
      }

      id = R.id.profileUsername;
      TextView profileUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileUsername == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.userNameContainer;
      FrameLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      id = R.id.userNameScroll;
      HorizontalScrollView userNameScroll = ViewBindings.findChildViewById(rootView, id);
      if (userNameScroll == null) {
        break missingId;
      }

      id = R.id.userShimmerContainer;
      ShimmerFrameLayout userShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (userShimmerContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root reaches the constructor twice, as rootView and as moreMainContainer, so both
      // fields hold one object.
      return new FragmentMoreBinding((MotionLayout) rootView, background, blinds, logout, moreAvatar,
          moreClientCode, moreClientCodeTitle, moreInfo, moreMainContainer, moreOptionsContainer,
          moreTriangleButton, moreUserContract, moreUserContractTitle, moreUserPhone, moreUserTitle,
          profileUsername, tabLayout, userNameContainer, userNameScroll, userShimmerContainer,
          viewPager);
    }
    // Converts the numeric id back into its resource name so the message names the layout entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, keeps the rule that every
    // public field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
