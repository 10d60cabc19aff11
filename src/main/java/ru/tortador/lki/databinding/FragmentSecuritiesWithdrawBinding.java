/*
 * Gives typed, non-null access to the views of the fragment_securities_withdraw layout. The
 * inflate overloads inflate that layout, optionally add it to a parent, and hand the root to bind.
 * bind looks up each required child by id in a fixed order, wraps the loader child in its own
 * LayoutLoaderBinding, and passes everything to the private constructor. A binding can only be
 * built through bind, so a returned instance holds every view, and a layout lacking any of them
 * makes bind throw instead. The root must be a FrameLayout, and it also fills the container field.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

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
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was bound from; binding a fresh inflation needs a new instance.
 */
public final class FragmentSecuritiesWithdrawBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the passed view to
   * FrameLayout, and the same object is stored again in container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton add;

  @NonNull
  public final LinearLayoutCompat anotherDocuments;

  /**
   * Not a child lookup: bind assigns the root itself here, so container and getRoot() are the same
   * object.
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
  public final TextView disclaimerText;

  @NonNull
  public final KeyboardButtonsView keyboardButtonsView;

  /**
   * Holds the nested LayoutLoaderBinding built from the child with id loader; the raw child view
   * is not kept as a field of its own.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final ScrollView scroll;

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
   * Private, so bind is the only way in; it stores its arguments without checks and relies on bind
   * having found each one.
   */
  private FragmentSecuritiesWithdrawBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton add,
      @NonNull LinearLayoutCompat anotherDocuments, @NonNull FrameLayout container,
      @NonNull RadioGroup contragentGroup, @NonNull RadioButton contragentNo,
      @NonNull RadioButton contragentYes, @NonNull DatePickerEditText dateDepositaryDate,
      @NonNull DatePickerEditText dateDepositaryDate2, @NonNull DatePickerEditText dateDocumentDate,
      @NonNull TextView disclaimerText, @NonNull KeyboardButtonsView keyboardButtonsView,
      @NonNull LayoutLoaderBinding loader, @NonNull AppCompatButton next, @NonNull ScrollView scroll,
      @NonNull CorrectEditText spinnerAsset, @NonNull BrokerSpinner spinnerAssetType,
      @NonNull BrokerSpinner spinnerContract, @NonNull BrokerSpinner spinnerContragentAccountType,
      @NonNull BrokerSpinner spinnerDealCurrency, @NonNull BrokerSpinner spinnerDeponentNumber,
      @NonNull BrokerSpinner spinnerDeponentSection, @NonNull BrokerSpinner spinnerDeponentStorages,
      @NonNull BrokerSpinner spinnerDepositaryStorages,
      @NonNull MemoEditText textAdditionalInformation, @NonNull CorrectEditText textAssetIsin,
      @NonNull CorrectEditText textAssetQuantity, @NonNull CorrectEditText textContragentDepoNumber,
      @NonNull CorrectEditText textContragentDepoSection, @NonNull CorrectEditText textContragentName,
      @NonNull CorrectEditText textContragentOgrn, @NonNull CorrectEditText textDealQuantity,
      @NonNull CorrectEditText textDepositaryName, @NonNull CorrectEditText textDepositaryNdId,
      @NonNull CorrectEditText textDepositaryNdNumber,
      @NonNull CorrectEditText textDepositarySection,
      @NonNull CorrectEditText textDocumentNameBasic, @NonNull CorrectEditText textDocumentNumber) {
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
    this.disclaimerText = disclaimerText;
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
   * Narrows the ViewBinding return type to FrameLayout, so callers get the layout's root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * For when no parent is known: with a null parent the inflater cannot build LayoutParams for the
   * root, and the view is left detached.
   */
  @NonNull
  public static FragmentSecuritiesWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater.inflate only so the root's layout_ attributes become
   * LayoutParams. attachToRoot is always false there, because with true inflate would return the
   * parent instead of the new root. Attaching is done separately by addView. Precondition:
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSecuritiesWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_securities_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree. Each ViewBindings.findChildViewById lookup returns null
   * when the id is absent, and each null leaves the labeled block at once, so later ids are never
   * checked. Example: if both next and scroll are missing, the thrown message names only next,
   * because next is looked up first.
   */
  @NonNull
  public static FragmentSecuritiesWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is declared before the block so the code after it can still read it; it is reassigned
    // just before each lookup.
    missingId: {
      id = R.id.add;
      // The result type is inferred from the variable. A view of another class under this id
      // therefore fails here with ClassCastException rather than being reported as missing.
      AppCompatButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.another_documents;
      LinearLayoutCompat anotherDocuments = ViewBindings.findChildViewById(rootView, id);
      if (anotherDocuments == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, which throws ClassCastException if the layout's
      // root is not a FrameLayout. The cast runs only after add and another_documents are found,
      // so a missing add is still reported first as a missing view.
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

      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.keyboardButtonsView;
      KeyboardButtonsView keyboardButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonsView == null) {
        break missingId;
      }

      id = R.id.loader;
      // Fetched as a plain View because only its presence is checked here; its children are mapped
      // by LayoutLoaderBinding.bind.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Nothing here catches errors, so whatever the nested bind throws propagates out of this
      // bind before the remaining ids are checked.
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

      // Reached only when every lookup succeeded. This second cast of rootView cannot fail,
      // because the same cast already succeeded for container. The argument order must match the
      // constructor's parameters exactly, since long runs of neighbours share a type, such as the
      // BrokerSpinner and CorrectEditText runs, and a swap would still compile.
      return new FragmentSecuritiesWithdrawBinding((FrameLayout) rootView, add, anotherDocuments,
          container, contragentGroup, contragentNo, contragentYes, dateDepositaryDate,
          dateDepositaryDate2, dateDocumentDate, disclaimerText, keyboardButtonsView,
          binding_loader, next, scroll, spinnerAsset, spinnerAssetType, spinnerContract,
          spinnerContragentAccountType, spinnerDealCurrency, spinnerDeponentNumber,
          spinnerDeponentSection, spinnerDeponentStorages, spinnerDepositaryStorages,
          textAdditionalInformation, textAssetIsin, textAssetQuantity, textContragentDepoNumber,
          textContragentDepoSection, textContragentName, textContragentOgrn, textDealQuantity,
          textDepositaryName, textDepositaryNdId, textDepositaryNdNumber, textDepositarySection,
          textDocumentNameBasic, textDocumentNumber);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, ending for example in :id/scroll for the scroll view, so the
    // message is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never null-check the binding; the message
    // is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
