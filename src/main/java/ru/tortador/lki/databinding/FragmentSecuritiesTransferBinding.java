/*
 * Holds typed references to the views of the securities transfer form layout so callers avoid
 * repeated id lookups. inflate builds the layout from R.layout.fragment_securities_transfer and
 * passes its root to bind. bind looks up each required child by id, stops at the first one absent
 * and throws with that id's resource name, and otherwise hands all views to the private
 * constructor. The result is immutable: each view field is final and set once, and the root
 * FrameLayout is reachable through getRoot. The loader child is exposed as a nested
 * LayoutLoaderBinding rather than a raw view.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.BrokerSpinner;
import ru.tortador.lki.presentation.views.edittext.CorrectEditText;
import ru.tortador.lki.presentation.views.edittext.DatePickerEditText;
import ru.tortador.lki.presentation.views.edittext.MemoEditText;
import ru.tortador.lki.presentation.views.keyboard.KeyboardButtonsView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * A held instance therefore has every field non-null.
 */
public final class FragmentSecuritiesTransferBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. The container field refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton add;

  @NonNull
  public final LinearLayoutCompat anotherDocuments;

  /**
   * Same object as rootView: bind casts the root rather than searching for a child, so no lookup
   * or null check guards this field.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RadioGroup contragentGroup;

  @NonNull
  public final RadioButton contragentNo;

  @NonNull
  public final RadioButton contragentYes;

  @NonNull
  public final DatePickerEditText dateDepositaryDate;

  @NonNull
  public final DatePickerEditText dateDepositaryDate2;

  @NonNull
  public final DatePickerEditText dateDocumentDate;

  @NonNull
  public final KeyboardButtonsView keyboardButtonsView;

  /**
   * Binding of the included loader layout, built by LayoutLoaderBinding.bind from the view found
   * under R.id.loader, so that layout's own views are reached through this object.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final ScrollView scroll;

  /**
   * Typed as CorrectEditText and found under R.id.spinner_asset, unlike the other spinner fields,
   * which are BrokerSpinner.
   */
  @NonNull
  public final CorrectEditText spinnerAsset;

  @NonNull
  public final BrokerSpinner spinnerAssetType;

  @NonNull
  public final BrokerSpinner spinnerContract;

  @NonNull
  public final BrokerSpinner spinnerContragentAccountType;

  @NonNull
  public final BrokerSpinner spinnerDealCurrency;

  @NonNull
  public final BrokerSpinner spinnerDeponentNumber;

  @NonNull
  public final BrokerSpinner spinnerDeponentSection;

  @NonNull
  public final BrokerSpinner spinnerDeponentStorages;

  @NonNull
  public final BrokerSpinner spinnerDepositaryStorages;

  @NonNull
  public final MemoEditText textAdditionalInformation;

  @NonNull
  public final CorrectEditText textAssetIsin;

  @NonNull
  public final CorrectEditText textAssetQuantity;

  @NonNull
  public final CorrectEditText textContragentDepoNumber;

  @NonNull
  public final CorrectEditText textContragentDepoSection;

  @NonNull
  public final CorrectEditText textContragentName;

  @NonNull
  public final CorrectEditText textContragentOgrn;

  @NonNull
  public final CorrectEditText textDealQuantity;

  @NonNull
  public final CorrectEditText textDepositaryName;

  @NonNull
  public final CorrectEditText textDepositaryNdId;

  @NonNull
  public final CorrectEditText textDepositaryNdNumber;

  @NonNull
  public final CorrectEditText textDepositarySection;

  @NonNull
  public final CorrectEditText textDocumentNameBasic;

  @NonNull
  public final CorrectEditText textDocumentNumber;

  /**
   * Only stores references. Its sole caller is bind, which has already checked every argument for
   * null.
   */
  private FragmentSecuritiesTransferBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton add, @NonNull LinearLayoutCompat anotherDocuments,
      @NonNull FrameLayout container, @NonNull RadioGroup contragentGroup,
      @NonNull RadioButton contragentNo, @NonNull RadioButton contragentYes,
      @NonNull DatePickerEditText dateDepositaryDate, @NonNull DatePickerEditText dateDepositaryDate2,
      @NonNull DatePickerEditText dateDocumentDate, @NonNull KeyboardButtonsView keyboardButtonsView,
      @NonNull LayoutLoaderBinding loader, @NonNull AppCompatButton next,
      @NonNull ScrollView scroll, @NonNull CorrectEditText spinnerAsset,
      @NonNull BrokerSpinner spinnerAssetType, @NonNull BrokerSpinner spinnerContract,
      @NonNull BrokerSpinner spinnerContragentAccountType,
      @NonNull BrokerSpinner spinnerDealCurrency, @NonNull BrokerSpinner spinnerDeponentNumber,
      @NonNull BrokerSpinner spinnerDeponentSection,
      @NonNull BrokerSpinner spinnerDeponentStorages,
      @NonNull BrokerSpinner spinnerDepositaryStorages,
      @NonNull MemoEditText textAdditionalInformation, @NonNull CorrectEditText textAssetIsin,
      @NonNull CorrectEditText textAssetQuantity,
      @NonNull CorrectEditText textContragentDepoNumber,
      @NonNull CorrectEditText textContragentDepoSection,
      @NonNull CorrectEditText textContragentName, @NonNull CorrectEditText textContragentOgrn,
      @NonNull CorrectEditText textDealQuantity, @NonNull CorrectEditText textDepositaryName,
      @NonNull CorrectEditText textDepositaryNdId, @NonNull CorrectEditText textDepositaryNdNumber,
      @NonNull CorrectEditText textDepositarySection,
      @NonNull CorrectEditText textDocumentNameBasic,
      @NonNull CorrectEditText textDocumentNumber) {
    this.rootView = rootView;
    this.add = add;
    this.anotherDocuments = anotherDocuments;
    this.container = container;
    this.contragentGroup = contragentGroup;
    this.contragentNo = contragentNo;
    this.contragentYes = contragentYes;
    this.dateDepositaryDate = dateDepositaryDate;
    this.dateDepositaryDate2 = dateDepositaryDate2;
    this.dateDocumentDate = dateDocumentDate;
    this.keyboardButtonsView = keyboardButtonsView;
    this.loader = loader;
    this.next = next;
    this.scroll = scroll;
    this.spinnerAsset = spinnerAsset;
    this.spinnerAssetType = spinnerAssetType;
    this.spinnerContract = spinnerContract;
    this.spinnerContragentAccountType = spinnerContragentAccountType;
    this.spinnerDealCurrency = spinnerDealCurrency;
    this.spinnerDeponentNumber = spinnerDeponentNumber;
    this.spinnerDeponentSection = spinnerDeponentSection;
    this.spinnerDeponentStorages = spinnerDeponentStorages;
    this.spinnerDepositaryStorages = spinnerDepositaryStorages;
    this.textAdditionalInformation = textAdditionalInformation;
    this.textAssetIsin = textAssetIsin;
    this.textAssetQuantity = textAssetQuantity;
    this.textContragentDepoNumber = textContragentDepoNumber;
    this.textContragentDepoSection = textContragentDepoSection;
    this.textContragentName = textContragentName;
    this.textContragentOgrn = textContragentOgrn;
    this.textDealQuantity = textDealQuantity;
    this.textDepositaryName = textDepositaryName;
    this.textDepositaryNdId = textDepositaryNdId;
    this.textDepositaryNdNumber = textDepositaryNdNumber;
    this.textDepositarySection = textDepositarySection;
    this.textDocumentNameBasic = textDocumentNameBasic;
    this.textDocumentNumber = textDocumentNumber;
  }

  /**
   * Satisfies ViewBinding with the concrete FrameLayout type, so callers get the root without a
   * cast. This is the view a caller places on screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from. The root's layout
   * attributes are therefore not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentSecuritiesTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false still lets the parent supply layout params for the root. It
    // also makes the inflater return the new root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_securities_transfer, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Expects a root already inflated from the matching layout; any other root either lacks the ids
   * or fails the FrameLayout cast.
   */
  @NonNull
  public static FragmentSecuritiesTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the exception below, and only the final
    // return leaves it otherwise. Example: if R.id.add and R.id.another_documents resolve but
    // R.id.contragentGroup does not, id still holds R.id.contragentGroup when the break lands, so
    // the message names that view.
    missingId: {
      id = R.id.add;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when the id is absent. The target type comes from its generic return, so a view with this
      // id but another class fails with ClassCastException at the assignment.
      AppCompatButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.another_documents;
      LinearLayoutCompat anotherDocuments = ViewBindings.findChildViewById(rootView, id);
      if (anotherDocuments == null) {
        break missingId;
      }

      // Not a lookup: the root itself serves as container. This cast throws ClassCastException
      // when the root is not a FrameLayout, and no id is recorded for it.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.contragentGroup;
      RadioGroup contragentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contragentGroup == null) {
        break missingId;
      }

      id = R.id.contragentNo;
      RadioButton contragentNo = ViewBindings.findChildViewById(rootView, id);
      if (contragentNo == null) {
        break missingId;
      }

      id = R.id.contragentYes;
      RadioButton contragentYes = ViewBindings.findChildViewById(rootView, id);
      if (contragentYes == null) {
        break missingId;
      }

      id = R.id.date_depositary_date;
      DatePickerEditText dateDepositaryDate = ViewBindings.findChildViewById(rootView, id);
      if (dateDepositaryDate == null) {
        break missingId;
      }

      id = R.id.date_depositary_date_2;
      DatePickerEditText dateDepositaryDate2 = ViewBindings.findChildViewById(rootView, id);
      if (dateDepositaryDate2 == null) {
        break missingId;
      }

      id = R.id.date_document_date;
      DatePickerEditText dateDocumentDate = ViewBindings.findChildViewById(rootView, id);
      if (dateDocumentDate == null) {
        break missingId;
      }

      id = R.id.keyboardButtonsView;
      KeyboardButtonsView keyboardButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonsView == null) {
        break missingId;
      }

      id = R.id.loader;
      // Fetched as a plain View because its children belong to the included layout. The null check
      // comes before wrapping, so a missing include reports R.id.loader.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Any exception from LayoutLoaderBinding.bind propagates unchanged, since it lies outside
      // the missingId break path.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spinner_asset;
      CorrectEditText spinnerAsset = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAsset == null) {
        break missingId;
      }

      id = R.id.spinner_asset_type;
      BrokerSpinner spinnerAssetType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAssetType == null) {
        break missingId;
      }

      id = R.id.spinner_contract;
      BrokerSpinner spinnerContract = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContract == null) {
        break missingId;
      }

      id = R.id.spinner_contragent_account_type;
      BrokerSpinner spinnerContragentAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContragentAccountType == null) {
        break missingId;
      }

      id = R.id.spinner_deal_currency;
      BrokerSpinner spinnerDealCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDealCurrency == null) {
        break missingId;
      }

      id = R.id.spinner_deponent_number;
      BrokerSpinner spinnerDeponentNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDeponentNumber == null) {
        break missingId;
      }

      id = R.id.spinner_deponent_section;
      BrokerSpinner spinnerDeponentSection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDeponentSection == null) {
        break missingId;
      }

      id = R.id.spinner_deponent_storages;
      BrokerSpinner spinnerDeponentStorages = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDeponentStorages == null) {
        break missingId;
      }

      id = R.id.spinner_depositary_storages;
      BrokerSpinner spinnerDepositaryStorages = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDepositaryStorages == null) {
        break missingId;
      }

      id = R.id.text_additional_information;
      MemoEditText textAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.text_asset_isin;
      CorrectEditText textAssetIsin = ViewBindings.findChildViewById(rootView, id);
      if (textAssetIsin == null) {
        break missingId;
      }

      id = R.id.text_asset_quantity;
      CorrectEditText textAssetQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textAssetQuantity == null) {
        break missingId;
      }

      id = R.id.text_contragent_depo_number;
      CorrectEditText textContragentDepoNumber = ViewBindings.findChildViewById(rootView, id);
      if (textContragentDepoNumber == null) {
        break missingId;
      }

      id = R.id.text_contragent_depo_section;
      CorrectEditText textContragentDepoSection = ViewBindings.findChildViewById(rootView, id);
      if (textContragentDepoSection == null) {
        break missingId;
      }

      id = R.id.text_contragent_name;
      CorrectEditText textContragentName = ViewBindings.findChildViewById(rootView, id);
      if (textContragentName == null) {
        break missingId;
      }

      id = R.id.text_contragent_ogrn;
      CorrectEditText textContragentOgrn = ViewBindings.findChildViewById(rootView, id);
      if (textContragentOgrn == null) {
        break missingId;
      }

      id = R.id.text_deal_quantity;
      CorrectEditText textDealQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textDealQuantity == null) {
        break missingId;
      }

      id = R.id.text_depositary_name;
      CorrectEditText textDepositaryName = ViewBindings.findChildViewById(rootView, id);
      if (textDepositaryName == null) {
        break missingId;
      }

      id = R.id.text_depositary_nd_id;
      CorrectEditText textDepositaryNdId = ViewBindings.findChildViewById(rootView, id);
      if (textDepositaryNdId == null) {
        break missingId;
      }

      id = R.id.text_depositary_nd_number;
      CorrectEditText textDepositaryNdNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDepositaryNdNumber == null) {
        break missingId;
      }

      id = R.id.text_depositary_section;
      CorrectEditText textDepositarySection = ViewBindings.findChildViewById(rootView, id);
      if (textDepositarySection == null) {
        break missingId;
      }

      id = R.id.text_document_name_basic;
      CorrectEditText textDocumentNameBasic = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentNameBasic == null) {
        break missingId;
      }

      id = R.id.text_document_number;
      CorrectEditText textDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again to match the
      // constructor's FrameLayout parameter, and the same object also fills the container
      // argument.
      return new FragmentSecuritiesTransferBinding((FrameLayout) rootView, add, anotherDocuments,
          container, contragentGroup, contragentNo, contragentYes, dateDepositaryDate,
          dateDepositaryDate2, dateDocumentDate, keyboardButtonsView, binding_loader, next, scroll,
          spinnerAsset, spinnerAssetType, spinnerContract, spinnerContragentAccountType,
          spinnerDealCurrency, spinnerDeponentNumber, spinnerDeponentSection,
          spinnerDeponentStorages, spinnerDepositaryStorages, textAdditionalInformation,
          textAssetIsin, textAssetQuantity, textContragentDepoNumber, textContragentDepoSection,
          textContragentName, textContragentOgrn, textDealQuantity, textDepositaryName,
          textDepositaryNdId, textDepositaryNdNumber, textDepositarySection,
          textDocumentNameBasic, textDocumentNumber);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName turns it into a package:type/entry name, for example one ending in id/next
    // when the next button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
