/*
 * Gives typed access to the views of the trip drill screen: a start button, four card containers,
 * five badge image/label pairs, a coverage progress bar with its percent and advice text, an
 * achievement progress label and an embedded promo card. Callers either inflate the layout through
 * one of the two inflate methods or hand an already inflated tree to bind. Both paths end in bind,
 * which looks up every required id in a fixed order and throws on the first one it cannot find.
 * Only after all lookups succeed does bind call the private constructor, so a binding never holds
 * a null view.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsano.outdoorsec.R;

/**
 * The constructor is private, so instances come only from bind. Every public field is final, which
 * ties one binding to one inflated view tree for its whole life.
 */
public final class FragmentTripDrillBinding implements ViewBinding {
  /**
   * Holds the top view of the inflated layout. It is kept private and exposed through getRoot,
   * which returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnStartTripDrill;

  @NonNull
  public final LinearLayout cardCompanion;

  @NonNull
  public final LinearLayout cardEmergency;

  @NonNull
  public final LinearLayout cardEquipment;

  @NonNull
  public final LinearLayout cardMedication;

  @NonNull
  public final ImageView ivBadgeFirstTrip;

  @NonNull
  public final ImageView ivBadgeRecorder5;

  @NonNull
  public final ImageView ivBadgeStreak3;

  @NonNull
  public final ImageView ivBadgeSunburn;

  @NonNull
  public final ImageView ivBadgeToday;

  @NonNull
  public final ProgressBar pbDrillCoverage;

  /**
   * Holds a nested binding object rather than a view, so the promo card's contents are reached
   * through that object.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvAchievementProgress;

  @NonNull
  public final TextView tvBadgeFirstTrip;

  @NonNull
  public final TextView tvBadgeRecorder5;

  @NonNull
  public final TextView tvBadgeStreak3;

  @NonNull
  public final TextView tvBadgeSunburn;

  @NonNull
  public final TextView tvBadgeToday;

  @NonNull
  public final TextView tvCardCompanionSub;

  @NonNull
  public final TextView tvCardEquipmentSub;

  @NonNull
  public final TextView tvCardMedicationSub;

  @NonNull
  public final TextView tvCoverageAdvice;

  @NonNull
  public final TextView tvCoveragePercent;

  /**
   * Only stores references and does no checks of its own, because bind has already confirmed that
   * each argument is non-null.
   */
  private FragmentTripDrillBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnStartTripDrill, @NonNull LinearLayout cardCompanion,
      @NonNull LinearLayout cardEmergency, @NonNull LinearLayout cardEquipment,
      @NonNull LinearLayout cardMedication, @NonNull ImageView ivBadgeFirstTrip,
      @NonNull ImageView ivBadgeRecorder5, @NonNull ImageView ivBadgeStreak3,
      @NonNull ImageView ivBadgeSunburn, @NonNull ImageView ivBadgeToday,
      @NonNull ProgressBar pbDrillCoverage, @NonNull ViewTabPromoCardBinding tabPromoCard,
      @NonNull TextView tvAchievementProgress, @NonNull TextView tvBadgeFirstTrip,
      @NonNull TextView tvBadgeRecorder5, @NonNull TextView tvBadgeStreak3,
      @NonNull TextView tvBadgeSunburn, @NonNull TextView tvBadgeToday,
      @NonNull TextView tvCardCompanionSub, @NonNull TextView tvCardEquipmentSub,
      @NonNull TextView tvCardMedicationSub, @NonNull TextView tvCoverageAdvice,
      @NonNull TextView tvCoveragePercent) {
    this.rootView = rootView;
    this.btnStartTripDrill = btnStartTripDrill;
    this.cardCompanion = cardCompanion;
    this.cardEmergency = cardEmergency;
    this.cardEquipment = cardEquipment;
    this.cardMedication = cardMedication;
    this.ivBadgeFirstTrip = ivBadgeFirstTrip;
    this.ivBadgeRecorder5 = ivBadgeRecorder5;
    this.ivBadgeStreak3 = ivBadgeStreak3;
    this.ivBadgeSunburn = ivBadgeSunburn;
    this.ivBadgeToday = ivBadgeToday;
    this.pbDrillCoverage = pbDrillCoverage;
    this.tabPromoCard = tabPromoCard;
    this.tvAchievementProgress = tvAchievementProgress;
    this.tvBadgeFirstTrip = tvBadgeFirstTrip;
    this.tvBadgeRecorder5 = tvBadgeRecorder5;
    this.tvBadgeStreak3 = tvBadgeStreak3;
    this.tvBadgeSunburn = tvBadgeSunburn;
    this.tvBadgeToday = tvBadgeToday;
    this.tvCardCompanionSub = tvCardCompanionSub;
    this.tvCardEquipmentSub = tvCardEquipmentSub;
    this.tvCardMedicationSub = tvCardMedicationSub;
    this.tvCoverageAdvice = tvCoverageAdvice;
    this.tvCoveragePercent = tvCoveragePercent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not derived from any container, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentTripDrillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDrillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left out here and done explicitly below. When attachToParent is true, parent must be
    // non-null, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_trip_drill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share the same id checks by routing through bind.
    return bind(root);
  }

  @NonNull
  public static FragmentTripDrillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a lookup fails and breaks out, id still
    // holds the id that was missing. Because the checks run in a fixed order, only the first
    // missing view is reported. For example, if the button is found but card_companion is absent,
    // the loop breaks with id equal to R.id.card_companion.
    missingId: {
      id = R.id.btn_start_trip_drill;
      AppCompatButton btnStartTripDrill = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTripDrill == null) {
        break missingId;
      }

      id = R.id.card_companion;
      LinearLayout cardCompanion = ViewBindings.findChildViewById(rootView, id);
      if (cardCompanion == null) {
        break missingId;
      }

      id = R.id.card_emergency;
      LinearLayout cardEmergency = ViewBindings.findChildViewById(rootView, id);
      if (cardEmergency == null) {
        break missingId;
      }

      id = R.id.card_equipment;
      LinearLayout cardEquipment = ViewBindings.findChildViewById(rootView, id);
      if (cardEquipment == null) {
        break missingId;
      }

      id = R.id.card_medication;
      LinearLayout cardMedication = ViewBindings.findChildViewById(rootView, id);
      if (cardMedication == null) {
        break missingId;
      }

      id = R.id.iv_badge_first_trip;
      ImageView ivBadgeFirstTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeFirstTrip == null) {
        break missingId;
      }

      id = R.id.iv_badge_recorder5;
      ImageView ivBadgeRecorder5 = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeRecorder5 == null) {
        break missingId;
      }

      id = R.id.iv_badge_streak3;
      ImageView ivBadgeStreak3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeStreak3 == null) {
        break missingId;
      }

      id = R.id.iv_badge_sunburn;
      ImageView ivBadgeSunburn = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeSunburn == null) {
        break missingId;
      }

      id = R.id.iv_badge_today;
      ImageView ivBadgeToday = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeToday == null) {
        break missingId;
      }

      id = R.id.pb_drill_coverage;
      ProgressBar pbDrillCoverage = ViewBindings.findChildViewById(rootView, id);
      if (pbDrillCoverage == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // The included promo card is first found as a plain View, because it only needs to exist
      // before it is wrapped in its own binding.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // Builds the nested binding from the view just found. Any requirements of that binding apply
      // inside this call.
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_achievement_progress;
      TextView tvAchievementProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementProgress == null) {
        break missingId;
      }

      id = R.id.tv_badge_first_trip;
      TextView tvBadgeFirstTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeFirstTrip == null) {
        break missingId;
      }

      id = R.id.tv_badge_recorder5;
      TextView tvBadgeRecorder5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeRecorder5 == null) {
        break missingId;
      }

      id = R.id.tv_badge_streak3;
      TextView tvBadgeStreak3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeStreak3 == null) {
        break missingId;
      }

      id = R.id.tv_badge_sunburn;
      TextView tvBadgeSunburn = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSunburn == null) {
        break missingId;
      }

      id = R.id.tv_badge_today;
      TextView tvBadgeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeToday == null) {
        break missingId;
      }

      id = R.id.tv_card_companion_sub;
      TextView tvCardCompanionSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCompanionSub == null) {
        break missingId;
      }

      id = R.id.tv_card_equipment_sub;
      TextView tvCardEquipmentSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEquipmentSub == null) {
        break missingId;
      }

      id = R.id.tv_card_medication_sub;
      TextView tvCardMedicationSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMedicationSub == null) {
        break missingId;
      }

      id = R.id.tv_coverage_advice;
      TextView tvCoverageAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverageAdvice == null) {
        break missingId;
      }

      id = R.id.tv_coverage_percent;
      TextView tvCoveragePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCoveragePercent == null) {
        break missingId;
      }

      // The cast assumes the top of the layout is a NestedScrollView. If bind is called with a
      // root from a different layout, the cast throws a ClassCastException instead of the
      // missing-view error.
      return new FragmentTripDrillBinding((NestedScrollView) rootView, btnStartTripDrill,
          cardCompanion, cardEmergency, cardEquipment, cardMedication, ivBadgeFirstTrip,
          ivBadgeRecorder5, ivBadgeStreak3, ivBadgeSunburn, ivBadgeToday, pbDrillCoverage,
          binding_tabPromoCard, tvAchievementProgress, tvBadgeFirstTrip, tvBadgeRecorder5,
          tvBadgeStreak3, tvBadgeSunburn, tvBadgeToday, tvCardCompanionSub, tvCardEquipmentSub,
          tvCardMedicationSub, tvCoverageAdvice, tvCoveragePercent);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the exception
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
