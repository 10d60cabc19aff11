/*
 * Binds the fragment_briefcase layout to typed view references. A caller either inflates the
 * layout through one of the inflate overloads or hands an already inflated tree to bind, and on
 * both paths bind looks up each required child by its generated id before constructing anything. A
 * lookup that finds nothing stops the sequence and throws a NullPointerException naming that id,
 * so an instance exists only when every field refers to a real view. The root must be a
 * MotionLayout, because bind casts it to that type and stores it both as the private root and as
 * briefcaseMainContainer.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.radioButton.BriefcaseRadioButton;

/**
 * Holds view references only, and every field is final and set once by the private constructor. If
 * the layout is inflated again, a new instance is needed, since an old one keeps pointing at the
 * views it was bound to.
 */
public final class FragmentBriefcaseBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as briefcaseMainContainer,
   * because bind passes the one cast root for both.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final TextView accountLabel;

  /**
   * Typed as the app's BriefcaseRadioButton. If the view under this id has another class, bind
   * fails with a ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final BriefcaseRadioButton accountsFirstRadioButton;

  @NonNull
  public final RadioGroup accountsRadioButtonGroup;

  @NonNull
  public final ViewPager2 accountsViewPager;

  @NonNull
  public final ShimmerFrameLayout briefcaseAccountShimmerContainer;

  @NonNull
  public final AppCompatButton briefcaseErrorButton;

  @NonNull
  public final ConstraintLayout briefcaseErrorContainer;

  @NonNull
  public final TextView briefcaseErrorDescription;

  @NonNull
  public final ImageView briefcaseErrorImage;

  @NonNull
  public final TextView briefcaseErrorLabel;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final MotionLayout briefcaseMainContainer;

  @NonNull
  public final ConstraintLayout briefcaseTopContainer;

  @NonNull
  public final TextView briefcaseTopContainerIncome;

  @NonNull
  public final TextView briefcaseTopContainerSum;

  @NonNull
  public final ShapeableImageView buttonBlock;

  @NonNull
  public final Chip currencySwitchButton;

  /**
   * Held as a plain View, so a view of any class under this id satisfies bind; callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View favoritesBlock;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final TextView favoritesLabel;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final TextView notificationUnread;

  @NonNull
  public final View operationsBlock;

  @NonNull
  public final ImageView operationsIcon;

  @NonNull
  public final TextView operationsLabel;

  @NonNull
  public final ShimmerFrameLayout portfolioShimmerContainer;

  @NonNull
  public final ViewPager2 portfoliosViewPager;

  @NonNull
  public final LinearLayout shimmerContainer;

  @NonNull
  public final Chip topContainerCurrencySwitchButton;

  @NonNull
  public final View transfersBlock;

  @NonNull
  public final ImageView transfersIcon;

  @NonNull
  public final TextView transfersLabel;

  /**
   * Private, so instances come only from bind, which passes the arguments in this parameter order
   * after checking each one for null. The body only stores them.
   */
  private FragmentBriefcaseBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout accountContainer, @NonNull TextView accountLabel,
      @NonNull BriefcaseRadioButton accountsFirstRadioButton,
      @NonNull RadioGroup accountsRadioButtonGroup, @NonNull ViewPager2 accountsViewPager,
      @NonNull ShimmerFrameLayout briefcaseAccountShimmerContainer,
      @NonNull AppCompatButton briefcaseErrorButton,
      @NonNull ConstraintLayout briefcaseErrorContainer,
      @NonNull TextView briefcaseErrorDescription, @NonNull ImageView briefcaseErrorImage,
      @NonNull TextView briefcaseErrorLabel, @NonNull MotionLayout briefcaseMainContainer,
      @NonNull ConstraintLayout briefcaseTopContainer, @NonNull TextView briefcaseTopContainerIncome,
      @NonNull TextView briefcaseTopContainerSum, @NonNull ShapeableImageView buttonBlock,
      @NonNull Chip currencySwitchButton, @NonNull View favoritesBlock,
      @NonNull ImageView favoritesIcon, @NonNull TextView favoritesLabel,
      @NonNull ImageView notification, @NonNull TextView notificationUnread,
      @NonNull View operationsBlock, @NonNull ImageView operationsIcon,
      @NonNull TextView operationsLabel, @NonNull ShimmerFrameLayout portfolioShimmerContainer,
      @NonNull ViewPager2 portfoliosViewPager, @NonNull LinearLayout shimmerContainer,
      @NonNull Chip topContainerCurrencySwitchButton, @NonNull View transfersBlock,
      @NonNull ImageView transfersIcon, @NonNull TextView transfersLabel) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountLabel = accountLabel;
    this.accountsFirstRadioButton = accountsFirstRadioButton;
    this.accountsRadioButtonGroup = accountsRadioButtonGroup;
    this.accountsViewPager = accountsViewPager;
    this.briefcaseAccountShimmerContainer = briefcaseAccountShimmerContainer;
    this.briefcaseErrorButton = briefcaseErrorButton;
    this.briefcaseErrorContainer = briefcaseErrorContainer;
    this.briefcaseErrorDescription = briefcaseErrorDescription;
    this.briefcaseErrorImage = briefcaseErrorImage;
    this.briefcaseErrorLabel = briefcaseErrorLabel;
    this.briefcaseMainContainer = briefcaseMainContainer;
    this.briefcaseTopContainer = briefcaseTopContainer;
    this.briefcaseTopContainerIncome = briefcaseTopContainerIncome;
    this.briefcaseTopContainerSum = briefcaseTopContainerSum;
    this.buttonBlock = buttonBlock;
    this.currencySwitchButton = currencySwitchButton;
    this.favoritesBlock = favoritesBlock;
    this.favoritesIcon = favoritesIcon;
    this.favoritesLabel = favoritesLabel;
    this.notification = notification;
    this.notificationUnread = notificationUnread;
    this.operationsBlock = operationsBlock;
    this.operationsIcon = operationsIcon;
    this.operationsLabel = operationsLabel;
    this.portfolioShimmerContainer = portfolioShimmerContainer;
    this.portfoliosViewPager = portfoliosViewPager;
    this.shimmerContainer = shimmerContainer;
    this.topContainerCurrencySwitchButton = topContainerCurrencySwitchButton;
    this.transfersBlock = transfersBlock;
    this.transfersIcon = transfersIcon;
    this.transfersLabel = transfersLabel;
  }

  /**
   * Returns the root narrowed to MotionLayout; the covariant return type spares callers a cast
   * when they need MotionLayout methods.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attach. The returned root
   * therefore has no parent and no layout params generated from one, and the caller has to add it
   * to a hierarchy.
   */
  @NonNull
  public static FragmentBriefcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_briefcase and then binds it; attachToParent only decides whether the root is
   * added to parent after inflation. When attachToParent is true, parent must be non-null, or the
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static FragmentBriefcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked for it, but it still receives
    // parent so the root can get layout params suited to that parent. Attaching is done separately
    // below, which keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_briefcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one created by inflate here. It checks ids in a fixed order
   * and reports only the first missing one: with both notification and transfersLabel absent, the
   * message names notification.
   */
  @NonNull
  public static FragmentBriefcaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block used as a single exit: every failed lookup breaks out to the shared error code
    // below it, and the only normal way out is the return at its end.
    missingId: {
      id = R.id.accountContainer;
      // findChildViewById is generic, so the result is cast to the declared variable type at this
      // assignment. It searches the views below the root and returns null when no descendant
      // carries the id.
      ConstraintLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountsFirstRadioButton;
      BriefcaseRadioButton accountsFirstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (accountsFirstRadioButton == null) {
        break missingId;
      }

      id = R.id.accountsRadioButtonGroup;
      RadioGroup accountsRadioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountsRadioButtonGroup == null) {
        break missingId;
      }

      id = R.id.accountsViewPager;
      ViewPager2 accountsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (accountsViewPager == null) {
        break missingId;
      }

      id = R.id.briefcaseAccountShimmerContainer;
      ShimmerFrameLayout briefcaseAccountShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseAccountShimmerContainer == null) {
        break missingId;
      }

      id = R.id.briefcaseErrorButton;
      AppCompatButton briefcaseErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseErrorButton == null) {
        break missingId;
      }

      id = R.id.briefcaseErrorContainer;
      ConstraintLayout briefcaseErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseErrorContainer == null) {
        break missingId;
      }

      id = R.id.briefcaseErrorDescription;
      TextView briefcaseErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseErrorDescription == null) {
        break missingId;
      }

      id = R.id.briefcaseErrorImage;
      ImageView briefcaseErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseErrorImage == null) {
        break missingId;
      }

      id = R.id.briefcaseErrorLabel;
      TextView briefcaseErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseErrorLabel == null) {
        break missingId;
      }

      // The root itself fills this role, so there is no lookup and id is not updated. A root that
      // is not a MotionLayout fails here with a ClassCastException instead of the named
      // NullPointerException.
      MotionLayout briefcaseMainContainer = (MotionLayout) rootView;

      id = R.id.briefcaseTopContainer;
      ConstraintLayout briefcaseTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseTopContainer == null) {
        break missingId;
      }

      id = R.id.briefcaseTopContainerIncome;
      TextView briefcaseTopContainerIncome = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseTopContainerIncome == null) {
        break missingId;
      }

      id = R.id.briefcaseTopContainerSum;
      TextView briefcaseTopContainerSum = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseTopContainerSum == null) {
        break missingId;
      }

      id = R.id.buttonBlock;
      ShapeableImageView buttonBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlock == null) {
        break missingId;
      }

      id = R.id.currencySwitchButton;
      Chip currencySwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (currencySwitchButton == null) {
        break missingId;
      }

      id = R.id.favoritesBlock;
      View favoritesBlock = ViewBindings.findChildViewById(rootView, id);
      if (favoritesBlock == null) {
        break missingId;
      }

      id = R.id.favoritesIcon;
      ImageView favoritesIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIcon == null) {
        break missingId;
      }

      id = R.id.favoritesLabel;
      TextView favoritesLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLabel == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notificationUnread;
      TextView notificationUnread = ViewBindings.findChildViewById(rootView, id);
      if (notificationUnread == null) {
        break missingId;
      }

      id = R.id.operationsBlock;
      View operationsBlock = ViewBindings.findChildViewById(rootView, id);
      if (operationsBlock == null) {
        break missingId;
      }

      id = R.id.operationsIcon;
      ImageView operationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationsIcon == null) {
        break missingId;
      }

      id = R.id.operationsLabel;
      TextView operationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (operationsLabel == null) {
        break missingId;
      }

      id = R.id.portfolioShimmerContainer;
      ShimmerFrameLayout portfolioShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (portfolioShimmerContainer == null) {
        break missingId;
      }

      id = R.id.portfoliosViewPager;
      ViewPager2 portfoliosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (portfoliosViewPager == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      LinearLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.topContainerCurrencySwitchButton;
      Chip topContainerCurrencySwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (topContainerCurrencySwitchButton == null) {
        break missingId;
      }

      id = R.id.transfersBlock;
      View transfersBlock = ViewBindings.findChildViewById(rootView, id);
      if (transfersBlock == null) {
        break missingId;
      }

      id = R.id.transfersIcon;
      ImageView transfersIcon = ViewBindings.findChildViewById(rootView, id);
      if (transfersIcon == null) {
        break missingId;
      }

      id = R.id.transfersLabel;
      TextView transfersLabel = ViewBindings.findChildViewById(rootView, id);
      if (transfersLabel == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // parameter, and briefcaseMainContainer is that same object.
      return new FragmentBriefcaseBinding((MotionLayout) rootView, accountContainer, accountLabel,
          accountsFirstRadioButton, accountsRadioButtonGroup, accountsViewPager,
          briefcaseAccountShimmerContainer, briefcaseErrorButton, briefcaseErrorContainer,
          briefcaseErrorDescription, briefcaseErrorImage, briefcaseErrorLabel,
          briefcaseMainContainer, briefcaseTopContainer, briefcaseTopContainerIncome,
          briefcaseTopContainerSum, buttonBlock, currencySwitchButton, favoritesBlock, favoritesIcon,
          favoritesLabel, notification, notificationUnread, operationsBlock, operationsIcon,
          operationsLabel, portfolioShimmerContainer, portfoliosViewPager, shimmerContainer,
          topContainerCurrencySwitchButton, transfersBlock, transfersIcon, transfersLabel);
    }
    // id still holds the last value assigned, which is the id that failed. getResourceName turns
    // it into a package-qualified name, for example one ending in id/accountLabel when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout view surfaces as a NullPointerException, with the resolved name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
