/*
 * Exposes the views of the sheet_quota_contract layout as typed fields: one save button and
 * fourteen chip TextViews in four name groups, under a NestedScrollView root. inflate builds the
 * layout and passes its root to bind. bind looks up all fifteen children in field order, throws
 * NullPointerException naming the first missing one, and otherwise builds the binding through the
 * private constructor. No field is changed after construction, so the view references stay fixed
 * for the binding's lifetime.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsano.outdoorsec.R;

public final class SheetQuotaContractBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnContractSave;

  /**
   * Three chips carry the contract prefix, with the suffixes acid, med and normal, matching the
   * suffixes of the photo chips in the exposure log binding.
   */
  @NonNull
  public final TextView chipContractAcid;

  @NonNull
  public final TextView chipContractMed;

  @NonNull
  public final TextView chipContractNormal;

  /**
   * Quota chips: three named by the numbers 15, 20 and 30 plus one named auto. The binding
   * attaches no value to any chip; the numbers live only in the names.
   */
  @NonNull
  public final TextView chipQuota15;

  @NonNull
  public final TextView chipQuota20;

  @NonNull
  public final TextView chipQuota30;

  @NonNull
  public final TextView chipQuotaAuto;

  /**
   * Skin chips dark, fair and natural, in name order.
   */
  @NonNull
  public final TextView chipSkinDark;

  @NonNull
  public final TextView chipSkinFair;

  @NonNull
  public final TextView chipSkinNatural;

  /**
   * Streak fields sort by name string as 14, 21, 30, 7, so streak 7 comes last both here and in
   * bind.
   */
  @NonNull
  public final TextView chipStreak14;

  @NonNull
  public final TextView chipStreak21;

  @NonNull
  public final TextView chipStreak30;

  @NonNull
  public final TextView chipStreak7;

  /**
   * Only bind calls this, and every view has been found before it does. Fourteen TextView
   * parameters follow the button, so their order must match the call in bind exactly; a swap would
   * compile and bind the wrong chip.
   */
  private SheetQuotaContractBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnContractSave, @NonNull TextView chipContractAcid,
      @NonNull TextView chipContractMed, @NonNull TextView chipContractNormal,
      @NonNull TextView chipQuota15, @NonNull TextView chipQuota20, @NonNull TextView chipQuota30,
      @NonNull TextView chipQuotaAuto, @NonNull TextView chipSkinDark,
      @NonNull TextView chipSkinFair, @NonNull TextView chipSkinNatural,
      @NonNull TextView chipStreak14, @NonNull TextView chipStreak21, @NonNull TextView chipStreak30,
      @NonNull TextView chipStreak7) {
    this.rootView = rootView;
    this.btnContractSave = btnContractSave;
    this.chipContractAcid = chipContractAcid;
    this.chipContractMed = chipContractMed;
    this.chipContractNormal = chipContractNormal;
    this.chipQuota15 = chipQuota15;
    this.chipQuota20 = chipQuota20;
    this.chipQuota30 = chipQuota30;
    this.chipQuotaAuto = chipQuotaAuto;
    this.chipSkinDark = chipSkinDark;
    this.chipSkinFair = chipSkinFair;
    this.chipSkinNatural = chipSkinNatural;
    this.chipStreak14 = chipStreak14;
    this.chipStreak21 = chipStreak21;
    this.chipStreak30 = chipStreak30;
    this.chipStreak7 = chipStreak7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that bind received and cast.
    return rootView;
  }

  @NonNull
  public static SheetQuotaContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetQuotaContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the flag is honoured by the addView below, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.sheet_quota_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetQuotaContractBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID, which is reported below.
    int id;
    // Lookups run in field order, and the first null sets id and leaves the block. Example: if
    // chip_quota_auto is missing, the eight views before it were found, and the six after it are
    // never searched.
    missingId: {
      Button btnContractSave = ViewBindings.findChildViewById(rootView, R.id.btn_contract_save);
      if (btnContractSave == null) {
        id = R.id.btn_contract_save;
        break missingId;
      }

      TextView chipContractAcid = ViewBindings.findChildViewById(rootView, R.id.chip_contract_acid);
      if (chipContractAcid == null) {
        id = R.id.chip_contract_acid;
        break missingId;
      }

      TextView chipContractMed = ViewBindings.findChildViewById(rootView, R.id.chip_contract_med);
      if (chipContractMed == null) {
        id = R.id.chip_contract_med;
        break missingId;
      }

      TextView chipContractNormal = ViewBindings.findChildViewById(rootView, R.id.chip_contract_normal);
      if (chipContractNormal == null) {
        id = R.id.chip_contract_normal;
        break missingId;
      }

      TextView chipQuota15 = ViewBindings.findChildViewById(rootView, R.id.chip_quota_15);
      if (chipQuota15 == null) {
        id = R.id.chip_quota_15;
        break missingId;
      }

      TextView chipQuota20 = ViewBindings.findChildViewById(rootView, R.id.chip_quota_20);
      if (chipQuota20 == null) {
        id = R.id.chip_quota_20;
        break missingId;
      }

      TextView chipQuota30 = ViewBindings.findChildViewById(rootView, R.id.chip_quota_30);
      if (chipQuota30 == null) {
        id = R.id.chip_quota_30;
        break missingId;
      }

      TextView chipQuotaAuto = ViewBindings.findChildViewById(rootView, R.id.chip_quota_auto);
      if (chipQuotaAuto == null) {
        id = R.id.chip_quota_auto;
        break missingId;
      }

      TextView chipSkinDark = ViewBindings.findChildViewById(rootView, R.id.chip_skin_dark);
      if (chipSkinDark == null) {
        id = R.id.chip_skin_dark;
        break missingId;
      }

      TextView chipSkinFair = ViewBindings.findChildViewById(rootView, R.id.chip_skin_fair);
      if (chipSkinFair == null) {
        id = R.id.chip_skin_fair;
        break missingId;
      }

      TextView chipSkinNatural = ViewBindings.findChildViewById(rootView, R.id.chip_skin_natural);
      if (chipSkinNatural == null) {
        id = R.id.chip_skin_natural;
        break missingId;
      }

      TextView chipStreak14 = ViewBindings.findChildViewById(rootView, R.id.chip_streak_14);
      if (chipStreak14 == null) {
        id = R.id.chip_streak_14;
        break missingId;
      }

      TextView chipStreak21 = ViewBindings.findChildViewById(rootView, R.id.chip_streak_21);
      if (chipStreak21 == null) {
        id = R.id.chip_streak_21;
        break missingId;
      }

      TextView chipStreak30 = ViewBindings.findChildViewById(rootView, R.id.chip_streak_30);
      if (chipStreak30 == null) {
        id = R.id.chip_streak_30;
        break missingId;
      }

      TextView chipStreak7 = ViewBindings.findChildViewById(rootView, R.id.chip_streak_7);
      if (chipStreak7 == null) {
        id = R.id.chip_streak_7;
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; any other root fails here with
      // ClassCastException even after all fifteen lookups succeed.
      return new SheetQuotaContractBinding((NestedScrollView) rootView, btnContractSave,
          chipContractAcid, chipContractMed, chipContractNormal, chipQuota15, chipQuota20,
          chipQuota30, chipQuotaAuto, chipSkinDark, chipSkinFair, chipSkinNatural, chipStreak14,
          chipStreak21, chipStreak30, chipStreak7);
    }
    // Resolves the failing ID to its resource name in package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
