/*
 * Binds the layout R.layout.fragment_securities_history_one to typed fields, one for each of its
 * identified child views. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks each child up under that root in a fixed order, wraps the view under
 * R.id.loader in its own LayoutLoaderBinding, and constructs the binding only when every lookup
 * succeeds. The resulting object never changes after construction: every field is final and set
 * once in the private constructor. getRoot exposes the LinearLayoutCompat root that callers attach
 * or return.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.layout.ReloadLayout;
import ru.tortador.lki.presentation.views.text.TitleValueView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Callers read the
 * children from the public final fields instead of searching the tree themselves.
 */
public final class FragmentSecuritiesHistoryOneBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayoutCompat; bind casts the inflated root to this class, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TitleValueView additionalInformation;

  @NonNull
  public final TitleValueView agreementName;

  /**
   * Held as a LinearLayoutCompat, so it can be used as a ViewGroup without a cast.
   */
  @NonNull
  public final LinearLayoutCompat anotherDocumentsContainer;

  @NonNull
  public final ImageView arrowDirection;

  @NonNull
  public final TitleValueView assetIsin;

  @NonNull
  public final TitleValueView assetName;

  @NonNull
  public final TitleValueView assetQuantity;

  @NonNull
  public final TitleValueView assetType;

  @NonNull
  public final TitleValueView basicDate;

  @NonNull
  public final TitleValueView basicName;

  @NonNull
  public final TitleValueView basicNumber;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TitleValueView contragentAccountType;

  @NonNull
  public final TitleValueView contragentDepoAccountNumber;

  @NonNull
  public final TitleValueView contragentDepoAccountSection;

  @NonNull
  public final TitleValueView contragentDepositoryDepoAccountSection;

  @NonNull
  public final TitleValueView contragentDepositoryName;

  @NonNull
  public final TitleValueView contragentDepositoryNdAccountNumber;

  @NonNull
  public final TitleValueView contragentDepositoryNdIdentifier;

  @NonNull
  public final TitleValueView contragentDepositorySettlementDate;

  @NonNull
  public final TitleValueView contragentDepositoryStorage;

  @NonNull
  public final TitleValueView contragentDepositoryTransactionDate;

  @NonNull
  public final TitleValueView contragentFullName;

  @NonNull
  public final TitleValueView contragentIsTransferToYourself;

  @NonNull
  public final TitleValueView contragentPassportData;

  @NonNull
  public final TitleValueView dateTime;

  @NonNull
  public final TitleValueView deponentNumber;

  @NonNull
  public final TitleValueView deponentSection;

  @NonNull
  public final TitleValueView deponentStorage;

  @NonNull
  public final LinearLayoutCompat directionLayout;

  @NonNull
  public final TextView from;

  @NonNull
  public final AppCompatImageView iconDirection;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * Holds a nested binding rather than a view: bind passes the view found under R.id.loader to
   * LayoutLoaderBinding.bind and stores the result here.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final TitleValueView number;

  @NonNull
  public final TitleValueView paymentAmount;

  @NonNull
  public final TitleValueView paymentCurrency;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final ReloadLayout reloadLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView titleDirection;

  @NonNull
  public final TextView to;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments must come in this exact order, since many share the type TitleValueView or TextView
   * and a swap would still compile.
   */
  private FragmentSecuritiesHistoryOneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleValueView additionalInformation, @NonNull TitleValueView agreementName,
      @NonNull LinearLayoutCompat anotherDocumentsContainer, @NonNull ImageView arrowDirection,
      @NonNull TitleValueView assetIsin, @NonNull TitleValueView assetName,
      @NonNull TitleValueView assetQuantity, @NonNull TitleValueView assetType,
      @NonNull TitleValueView basicDate, @NonNull TitleValueView basicName,
      @NonNull TitleValueView basicNumber, @NonNull TextView btnDetail,
      @NonNull TitleValueView contragentAccountType,
      @NonNull TitleValueView contragentDepoAccountNumber,
      @NonNull TitleValueView contragentDepoAccountSection,
      @NonNull TitleValueView contragentDepositoryDepoAccountSection,
      @NonNull TitleValueView contragentDepositoryName,
      @NonNull TitleValueView contragentDepositoryNdAccountNumber,
      @NonNull TitleValueView contragentDepositoryNdIdentifier,
      @NonNull TitleValueView contragentDepositorySettlementDate,
      @NonNull TitleValueView contragentDepositoryStorage,
      @NonNull TitleValueView contragentDepositoryTransactionDate,
      @NonNull TitleValueView contragentFullName,
      @NonNull TitleValueView contragentIsTransferToYourself,
      @NonNull TitleValueView contragentPassportData, @NonNull TitleValueView dateTime,
      @NonNull TitleValueView deponentNumber, @NonNull TitleValueView deponentSection,
      @NonNull TitleValueView deponentStorage, @NonNull LinearLayoutCompat directionLayout,
      @NonNull TextView from, @NonNull AppCompatImageView iconDirection, @NonNull View line,
      @NonNull LayoutLoaderBinding loader, @NonNull TitleValueView number,
      @NonNull TitleValueView paymentAmount, @NonNull TitleValueView paymentCurrency,
      @NonNull TextView paymentTitle, @NonNull ReloadLayout reloadLayout, @NonNull TextView status,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView title6,
      @NonNull TextView titleDirection, @NonNull TextView to, @NonNull Toolbar toolbar) {
    // Plain field assignments with no checks; non-null values are guaranteed by bind, the only
    // caller.
    this.rootView = rootView;
    this.additionalInformation = additionalInformation;
    this.agreementName = agreementName;
    this.anotherDocumentsContainer = anotherDocumentsContainer;
    this.arrowDirection = arrowDirection;
    this.assetIsin = assetIsin;
    this.assetName = assetName;
    this.assetQuantity = assetQuantity;
    this.assetType = assetType;
    this.basicDate = basicDate;
    this.basicName = basicName;
    this.basicNumber = basicNumber;
    this.btnDetail = btnDetail;
    this.contragentAccountType = contragentAccountType;
    this.contragentDepoAccountNumber = contragentDepoAccountNumber;
    this.contragentDepoAccountSection = contragentDepoAccountSection;
    this.contragentDepositoryDepoAccountSection = contragentDepositoryDepoAccountSection;
    this.contragentDepositoryName = contragentDepositoryName;
    this.contragentDepositoryNdAccountNumber = contragentDepositoryNdAccountNumber;
    this.contragentDepositoryNdIdentifier = contragentDepositoryNdIdentifier;
    this.contragentDepositorySettlementDate = contragentDepositorySettlementDate;
    this.contragentDepositoryStorage = contragentDepositoryStorage;
    this.contragentDepositoryTransactionDate = contragentDepositoryTransactionDate;
    this.contragentFullName = contragentFullName;
    this.contragentIsTransferToYourself = contragentIsTransferToYourself;
    this.contragentPassportData = contragentPassportData;
    this.dateTime = dateTime;
    this.deponentNumber = deponentNumber;
    this.deponentSection = deponentSection;
    this.deponentStorage = deponentStorage;
    this.directionLayout = directionLayout;
    this.from = from;
    this.iconDirection = iconDirection;
    this.line = line;
    this.loader = loader;
    this.number = number;
    this.paymentAmount = paymentAmount;
    this.paymentCurrency = paymentCurrency;
    this.paymentTitle = paymentTitle;
    this.reloadLayout = reloadLayout;
    this.status = status;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.titleDirection = titleDirection;
    this.to = to;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object that bind received, the view callers add to a container or hand
   * back as content.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSecuritiesHistoryOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding whose root is the newly inflated view; when attachToParent is true, the root
   * is also added as the last child of parent.
   */
  @NonNull
  public static FragmentSecuritiesHistoryOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: parent, when given, only supplies layout parameters.
    // Attaching is done separately below so that the returned root is the layout's own top view,
    // not parent.
    View root = inflater.inflate(R.layout.fragment_securities_history_one, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root of this layout, whether produced by inflate above or inflated elsewhere; it
   * only searches and never inflates or attaches anything.
   */
  @NonNull
  public static FragmentSecuritiesHistoryOneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block has no loop; break missingId jumps straight to the code after it and skips
    // the return. The label and the String declared after the block share a name, but they live in
    // separate namespaces.
    missingId: {
      // id is assigned before each search so that, on a break, it still names the view that was
      // not found. findChildViewById is generic, so a view found under the right ID but of another
      // class fails here with ClassCastException instead of the missing-view message.
      id = R.id.additionalInformation;
      TitleValueView additionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformation == null) {
        break missingId;
      }

      id = R.id.agreementName;
      TitleValueView agreementName = ViewBindings.findChildViewById(rootView, id);
      if (agreementName == null) {
        break missingId;
      }

      // Layout IDs written in snake_case, such as another_documents_container, map to camelCase
      // fields such as anotherDocumentsContainer. Search the layout by the resource name, not the
      // field name.
      id = R.id.another_documents_container;
      LinearLayoutCompat anotherDocumentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (anotherDocumentsContainer == null) {
        break missingId;
      }

      // Typed as ImageView, while icon_direction below is AppCompatImageView; the view the layout
      // declares under each ID must be an instance of the variable's type.
      id = R.id.arrow_direction;
      ImageView arrowDirection = ViewBindings.findChildViewById(rootView, id);
      if (arrowDirection == null) {
        break missingId;
      }

      id = R.id.assetIsin;
      TitleValueView assetIsin = ViewBindings.findChildViewById(rootView, id);
      if (assetIsin == null) {
        break missingId;
      }

      id = R.id.assetName;
      TitleValueView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.assetQuantity;
      TitleValueView assetQuantity = ViewBindings.findChildViewById(rootView, id);
      if (assetQuantity == null) {
        break missingId;
      }

      id = R.id.assetType;
      TitleValueView assetType = ViewBindings.findChildViewById(rootView, id);
      if (assetType == null) {
        break missingId;
      }

      id = R.id.basicDate;
      TitleValueView basicDate = ViewBindings.findChildViewById(rootView, id);
      if (basicDate == null) {
        break missingId;
      }

      id = R.id.basicName;
      TitleValueView basicName = ViewBindings.findChildViewById(rootView, id);
      if (basicName == null) {
        break missingId;
      }

      id = R.id.basicNumber;
      TitleValueView basicNumber = ViewBindings.findChildViewById(rootView, id);
      if (basicNumber == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      // Lookups do not depend on each other; the order only decides which ID is reported first and
      // when the loader binding runs.
      id = R.id.contragentAccountType;
      TitleValueView contragentAccountType = ViewBindings.findChildViewById(rootView, id);
      if (contragentAccountType == null) {
        break missingId;
      }

      id = R.id.contragentDepoAccountNumber;
      TitleValueView contragentDepoAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepoAccountNumber == null) {
        break missingId;
      }

      id = R.id.contragentDepoAccountSection;
      TitleValueView contragentDepoAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepoAccountSection == null) {
        break missingId;
      }

      id = R.id.contragentDepositoryDepoAccountSection;
      TitleValueView contragentDepositoryDepoAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepositoryDepoAccountSection == null) {
        break missingId;
      }

      id = R.id.contragentDepositoryName;
      TitleValueView contragentDepositoryName = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepositoryName == null) {
        break missingId;
      }

      id = R.id.contragentDepositoryNdAccountNumber;
      TitleValueView contragentDepositoryNdAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepositoryNdAccountNumber == null) {
        break missingId;
      }

      id = R.id.contragentDepositoryNdIdentifier;
      TitleValueView contragentDepositoryNdIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepositoryNdIdentifier == null) {
        break missingId;
      }

      id = R.id.contragentDepositorySettlementDate;
      TitleValueView contragentDepositorySettlementDate = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepositorySettlementDate == null) {
        break missingId;
      }

      id = R.id.contragentDepositoryStorage;
      TitleValueView contragentDepositoryStorage = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepositoryStorage == null) {
        break missingId;
      }

      id = R.id.contragentDepositoryTransactionDate;
      TitleValueView contragentDepositoryTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (contragentDepositoryTransactionDate == null) {
        break missingId;
      }

      id = R.id.contragentFullName;
      TitleValueView contragentFullName = ViewBindings.findChildViewById(rootView, id);
      if (contragentFullName == null) {
        break missingId;
      }

      id = R.id.contragentIsTransferToYourself;
      TitleValueView contragentIsTransferToYourself = ViewBindings.findChildViewById(rootView, id);
      if (contragentIsTransferToYourself == null) {
        break missingId;
      }

      id = R.id.contragentPassportData;
      TitleValueView contragentPassportData = ViewBindings.findChildViewById(rootView, id);
      if (contragentPassportData == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TitleValueView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.deponentNumber;
      TitleValueView deponentNumber = ViewBindings.findChildViewById(rootView, id);
      if (deponentNumber == null) {
        break missingId;
      }

      id = R.id.deponentSection;
      TitleValueView deponentSection = ViewBindings.findChildViewById(rootView, id);
      if (deponentSection == null) {
        break missingId;
      }

      id = R.id.deponentStorage;
      TitleValueView deponentStorage = ViewBindings.findChildViewById(rootView, id);
      if (deponentStorage == null) {
        break missingId;
      }

      // Found as a child and distinct from the root, even though both are LinearLayoutCompat.
      id = R.id.directionLayout;
      LinearLayoutCompat directionLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionLayout == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.icon_direction;
      AppCompatImageView iconDirection = ViewBindings.findChildViewById(rootView, id);
      if (iconDirection == null) {
        break missingId;
      }

      // Requested as plain View, so any view class under R.id.line satisfies this lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Found as a plain View and not stored directly; only the wrapper binding made in the next
      // step reaches the constructor.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs before the lookups that follow. Any exception from LayoutLoaderBinding.bind therefore
      // leaves this method before number, paymentAmount and the later IDs are checked. It escapes
      // uncaught rather than going through the missingId path.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.number;
      TitleValueView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.paymentAmount;
      TitleValueView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.paymentCurrency;
      TitleValueView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      id = R.id.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      // Typed as ReloadLayout, so the view under R.id.reloadLayout must be that class or a
      // subclass.
      id = R.id.reloadLayout;
      ReloadLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // title1 through title6 are six separate IDs checked one by one. If title3 is absent, title1
      // and title2 pass, the search stops there, and title4 to title6 are never looked at.
      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      // title_direction is snake_case in the layout but titleDirection in Java, like the other IDs
      // with underscores.
      id = R.id.title_direction;
      TextView titleDirection = ViewBindings.findChildViewById(rootView, id);
      if (titleDirection == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The last check; reaching the return below means all earlier lookups, including the nested
      // loader binding, succeeded.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat, so a root of another class fails with
      // ClassCastException only after every child was found. The argument list follows the
      // constructor's order and passes binding_loader, not the raw loader view.
      return new FragmentSecuritiesHistoryOneBinding((LinearLayoutCompat) rootView,
          additionalInformation, agreementName, anotherDocumentsContainer, arrowDirection,
          assetIsin, assetName, assetQuantity, assetType, basicDate, basicName, basicNumber,
          btnDetail, contragentAccountType, contragentDepoAccountNumber,
          contragentDepoAccountSection, contragentDepositoryDepoAccountSection,
          contragentDepositoryName, contragentDepositoryNdAccountNumber,
          contragentDepositoryNdIdentifier, contragentDepositorySettlementDate,
          contragentDepositoryStorage, contragentDepositoryTransactionDate, contragentFullName,
          contragentIsTransferToYourself, contragentPassportData, dateTime, deponentNumber,
          deponentSection, deponentStorage, directionLayout, from, iconDirection, line,
          binding_loader, number, paymentAmount, paymentCurrency, paymentTitle, reloadLayout,
          status, title1, title2, title3, title4, title5, title6, titleDirection, to, toolbar);
    }
    // Reached only by a break, so id holds the failed lookup. For example, if assetIsin and
    // toolbar are both absent, the search stops at assetIsin, the fifth lookup. getResourceName
    // then yields a name of the form package:id/assetIsin, and toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so handlers for other exception types do not catch it; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
