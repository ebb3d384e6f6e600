/*
 * Wraps the views of the sheet_exposure_log layout so callers reach them as typed fields instead
 * of looking each one up. Either inflate method builds the layout from resources and hands its
 * root to bind. bind finds every required child by ID, stops at the first one absent and throws,
 * and otherwise passes them all to the private constructor. The result holds one final reference
 * per view plus the NestedScrollView root returned by getRoot, so every field is non-null once a
 * binding exists. Nothing is kept in static state, so each inflate or bind call walks the tree
 * again.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsano.outdoorsec.R;

public final class SheetExposureLogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private so callers reach it through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLogSave;

  /**
   * Four duration chips named by the numbers 15, 30, 60 and 120. Fields are ordered by name
   * string, so 120 sorts before 15, and bind looks them up in that same order.
   */
  @NonNull
  public final TextView chipDur120;

  @NonNull
  public final TextView chipDur15;

  @NonNull
  public final TextView chipDur30;

  @NonNull
  public final TextView chipDur60;

  /**
   * Three chips with the photo prefix come first, then four with the prot prefix. Like every chip
   * here they are typed as plain TextView, so only TextView methods are available on them without
   * a cast.
   */
  @NonNull
  public final TextView chipPhotoAcid;

  @NonNull
  public final TextView chipPhotoMed;

  @NonNull
  public final TextView chipPhotoNormal;

  @NonNull
  public final TextView chipProtHard;

  @NonNull
  public final TextView chipProtNone;

  @NonNull
  public final TextView chipProtSpf30;

  @NonNull
  public final TextView chipProtSpf50;

  /**
   * UV chips sort as 11, 3, 6, 8 by the same string order, not by numeric value.
   */
  @NonNull
  public final TextView chipUv11;

  @NonNull
  public final TextView chipUv3;

  @NonNull
  public final TextView chipUv6;

  @NonNull
  public final TextView chipUv8;

  @NonNull
  public final LinearLayout layoutLogPreview;

  /**
   * Two sliders are exposed beside tvLogDurationValue and tvLogUvValue, but this class sets no
   * listener between them, so a label changes only when the caller updates it.
   */
  @NonNull
  public final SeekBar seekDuration;

  @NonNull
  public final SeekBar seekUv;

  @NonNull
  public final TextView tvLogDurationValue;

  @NonNull
  public final TextView tvLogPreview;

  @NonNull
  public final TextView tvLogUvValue;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already been found
   * non-null. Argument order must match the call in bind exactly: most parameters share the
   * TextView type, so a swap would still compile and wire the wrong view to a field.
   */
  private SheetExposureLogBinding(@NonNull NestedScrollView rootView, @NonNull Button btnLogSave,
      @NonNull TextView chipDur120, @NonNull TextView chipDur15, @NonNull TextView chipDur30,
      @NonNull TextView chipDur60, @NonNull TextView chipPhotoAcid, @NonNull TextView chipPhotoMed,
      @NonNull TextView chipPhotoNormal, @NonNull TextView chipProtHard,
      @NonNull TextView chipProtNone, @NonNull TextView chipProtSpf30,
      @NonNull TextView chipProtSpf50, @NonNull TextView chipUv11, @NonNull TextView chipUv3,
      @NonNull TextView chipUv6, @NonNull TextView chipUv8,
      @NonNull LinearLayout layoutLogPreview, @NonNull SeekBar seekDuration,
      @NonNull SeekBar seekUv, @NonNull TextView tvLogDurationValue,
      @NonNull TextView tvLogPreview, @NonNull TextView tvLogUvValue) {
    this.rootView = rootView;
    this.btnLogSave = btnLogSave;
    this.chipDur120 = chipDur120;
    this.chipDur15 = chipDur15;
    this.chipDur30 = chipDur30;
    this.chipDur60 = chipDur60;
    this.chipPhotoAcid = chipPhotoAcid;
    this.chipPhotoMed = chipPhotoMed;
    this.chipPhotoNormal = chipPhotoNormal;
    this.chipProtHard = chipProtHard;
    this.chipProtNone = chipProtNone;
    this.chipProtSpf30 = chipProtSpf30;
    this.chipProtSpf50 = chipProtSpf50;
    this.chipUv11 = chipUv11;
    this.chipUv3 = chipUv3;
    this.chipUv6 = chipUv6;
    this.chipUv8 = chipUv8;
    this.layoutLogPreview = layoutLogPreview;
    this.seekDuration = seekDuration;
    this.seekUv = seekUv;
    this.tvLogDurationValue = tvLogDurationValue;
    this.tvLogPreview = tvLogPreview;
    this.tvLogUvValue = tvLogUvValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that was passed to bind; when attachToParent was true,
    // this is also the view now held by the parent.
    return rootView;
  }

  @NonNull
  public static SheetExposureLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params in the root's XML are not resolved against any container,
    // and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetExposureLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the return value is always the layout root rather than the
    // parent; parent only supplies layout params. A true flag needs a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.sheet_exposure_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SheetExposureLogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID, which is reported below.
    int id;
    // The block's last statement returns, so control reaches the code after it only through a
    // break, with id holding the first ID not found. Example: if btn_log_save is present but
    // chip_dur_120 is absent, the lookup stops there and none of the 20 later views are searched.
    missingId: {
      Button btnLogSave = ViewBindings.findChildViewById(rootView, R.id.btn_log_save);
      if (btnLogSave == null) {
        id = R.id.btn_log_save;
        break missingId;
      }

      TextView chipDur120 = ViewBindings.findChildViewById(rootView, R.id.chip_dur_120);
      if (chipDur120 == null) {
        id = R.id.chip_dur_120;
        break missingId;
      }

      TextView chipDur15 = ViewBindings.findChildViewById(rootView, R.id.chip_dur_15);
      if (chipDur15 == null) {
        id = R.id.chip_dur_15;
        break missingId;
      }

      TextView chipDur30 = ViewBindings.findChildViewById(rootView, R.id.chip_dur_30);
      if (chipDur30 == null) {
        id = R.id.chip_dur_30;
        break missingId;
      }

      TextView chipDur60 = ViewBindings.findChildViewById(rootView, R.id.chip_dur_60);
      if (chipDur60 == null) {
        id = R.id.chip_dur_60;
        break missingId;
      }

      TextView chipPhotoAcid = ViewBindings.findChildViewById(rootView, R.id.chip_photo_acid);
      if (chipPhotoAcid == null) {
        id = R.id.chip_photo_acid;
        break missingId;
      }

      TextView chipPhotoMed = ViewBindings.findChildViewById(rootView, R.id.chip_photo_med);
      if (chipPhotoMed == null) {
        id = R.id.chip_photo_med;
        break missingId;
      }

      TextView chipPhotoNormal = ViewBindings.findChildViewById(rootView, R.id.chip_photo_normal);
      if (chipPhotoNormal == null) {
        id = R.id.chip_photo_normal;
        break missingId;
      }

      TextView chipProtHard = ViewBindings.findChildViewById(rootView, R.id.chip_prot_hard);
      if (chipProtHard == null) {
        id = R.id.chip_prot_hard;
        break missingId;
      }

      TextView chipProtNone = ViewBindings.findChildViewById(rootView, R.id.chip_prot_none);
      if (chipProtNone == null) {
        id = R.id.chip_prot_none;
        break missingId;
      }

      TextView chipProtSpf30 = ViewBindings.findChildViewById(rootView, R.id.chip_prot_spf30);
      if (chipProtSpf30 == null) {
        id = R.id.chip_prot_spf30;
        break missingId;
      }

      TextView chipProtSpf50 = ViewBindings.findChildViewById(rootView, R.id.chip_prot_spf50);
      if (chipProtSpf50 == null) {
        id = R.id.chip_prot_spf50;
        break missingId;
      }

      TextView chipUv11 = ViewBindings.findChildViewById(rootView, R.id.chip_uv_11);
      if (chipUv11 == null) {
        id = R.id.chip_uv_11;
        break missingId;
      }

      TextView chipUv3 = ViewBindings.findChildViewById(rootView, R.id.chip_uv_3);
      if (chipUv3 == null) {
        id = R.id.chip_uv_3;
        break missingId;
      }

      TextView chipUv6 = ViewBindings.findChildViewById(rootView, R.id.chip_uv_6);
      if (chipUv6 == null) {
        id = R.id.chip_uv_6;
        break missingId;
      }

      TextView chipUv8 = ViewBindings.findChildViewById(rootView, R.id.chip_uv_8);
      if (chipUv8 == null) {
        id = R.id.chip_uv_8;
        break missingId;
      }

      LinearLayout layoutLogPreview = ViewBindings.findChildViewById(rootView, R.id.layout_log_preview);
      if (layoutLogPreview == null) {
        id = R.id.layout_log_preview;
        break missingId;
      }

      SeekBar seekDuration = ViewBindings.findChildViewById(rootView, R.id.seek_duration);
      if (seekDuration == null) {
        id = R.id.seek_duration;
        break missingId;
      }

      SeekBar seekUv = ViewBindings.findChildViewById(rootView, R.id.seek_uv);
      if (seekUv == null) {
        id = R.id.seek_uv;
        break missingId;
      }

      TextView tvLogDurationValue = ViewBindings.findChildViewById(rootView, R.id.tv_log_duration_value);
      if (tvLogDurationValue == null) {
        id = R.id.tv_log_duration_value;
        break missingId;
      }

      TextView tvLogPreview = ViewBindings.findChildViewById(rootView, R.id.tv_log_preview);
      if (tvLogPreview == null) {
        id = R.id.tv_log_preview;
        break missingId;
      }

      TextView tvLogUvValue = ViewBindings.findChildViewById(rootView, R.id.tv_log_uv_value);
      if (tvLogUvValue == null) {
        id = R.id.tv_log_uv_value;
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other view passes the lookups and
      // then fails here with ClassCastException. The IDs must also sit below rootView, because
      // findChildViewById searches its children.
      return new SheetExposureLogBinding((NestedScrollView) rootView, btnLogSave, chipDur120,
          chipDur15, chipDur30, chipDur60, chipPhotoAcid, chipPhotoMed, chipPhotoNormal, chipProtHard,
          chipProtNone, chipProtSpf30, chipProtSpf50, chipUv11, chipUv3, chipUv6, chipUv8,
          layoutLogPreview, seekDuration, seekUv, tvLogDurationValue, tvLogPreview, tvLogUvValue);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name; this path never returns a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
