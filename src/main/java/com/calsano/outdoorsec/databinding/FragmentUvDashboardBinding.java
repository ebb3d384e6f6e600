/*
 * Binds the UV dashboard layout's views to typed final fields, so callers reach them without
 * repeated lookups. An instance comes from inflate, which inflates the layout resource and passes
 * its root to bind, or from bind called on a view tree that already exists. bind looks up each
 * required child by resource ID in a fixed order and binds the included promo card through its own
 * binding class. Only after that does it call the private constructor. The first absent ID stops
 * binding with a NullPointerException that names that resource, and once built the instance never
 * changes its references, since every field is final.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsano.outdoorsec.R;
import com.calsano.outdoorsec.ui.quota.MedQuotaGaugeView;
import com.calsano.outdoorsec.ui.quota.WeeklyMedChartView;

/**
 * 视图绑定类 (View Binding)
 * 作用：代替 findViewById，操作 XML 里的控件
 */
public final class FragmentUvDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; because bind casts the view it receives to
   * this type, the layout's top element has to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is final and assigned once from a lookup in bind; the declared type
   * has to match the widget class in the layout, which is why some btn fields are TextView rather
   * than AppCompatButton.
   */
  @NonNull
  public final AppCompatButton btnConfigContract;

  @NonNull
  public final TextView btnExceededAftercare;

  @NonNull
  public final TextView btnExceededSunburn;

  @NonNull
  public final AppCompatButton btnLogExposure;

  @NonNull
  public final AppCompatButton btnOutdoorSave;

  @NonNull
  public final AppCompatButton btnOutdoorStart;

  @NonNull
  public final WeeklyMedChartView chartWeeklyMed;

  @NonNull
  public final MedQuotaGaugeView gaugeMedQuota;

  @NonNull
  public final GridLayout gridMonthCalendar;

  @NonNull
  public final ImageView ivPunchMorning;

  @NonNull
  public final ImageView ivPunchNight;

  @NonNull
  public final ImageView ivPunchNoon;

  @NonNull
  public final LinearLayout layoutExceededBanner;

  @NonNull
  public final LinearLayout layoutTodayExposures;

  @NonNull
  public final LinearLayout punchMorning;

  @NonNull
  public final LinearLayout punchNight;

  @NonNull
  public final LinearLayout punchNoon;

  /**
   * Holds a nested binding rather than a view: bind wraps the child found under tab_promo_card
   * with ViewTabPromoCardBinding, so the card's inner views are reached through this object.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvCalendarDayDetail;

  @NonNull
  public final TextView tvCalendarMonth;

  @NonNull
  public final TextView tvOutdoorTime;

  @NonNull
  public final TextView tvPunchCount;

  @NonNull
  public final TextView tvPunchStreak;

  @NonNull
  public final TextView tvQuotaConsumedRatio;

  @NonNull
  public final TextView tvQuotaContractMeta;

  @NonNull
  public final TextView tvQuotaPhotoBadge;

  @NonNull
  public final TextView tvQuotaStreakBadge;

  @NonNull
  public final TextView tvQuotaTodayMinutes;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvTodayExposuresEmpty;

  @NonNull
  public final TextView tvTodayRecordsHeader;

  /**
   * Private, so every instance is built by bind, which has already checked each argument against
   * null before calling here.
   */
  private FragmentUvDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfigContract, @NonNull TextView btnExceededAftercare,
      @NonNull TextView btnExceededSunburn, @NonNull AppCompatButton btnLogExposure,
      @NonNull AppCompatButton btnOutdoorSave, @NonNull AppCompatButton btnOutdoorStart,
      @NonNull WeeklyMedChartView chartWeeklyMed, @NonNull MedQuotaGaugeView gaugeMedQuota,
      @NonNull GridLayout gridMonthCalendar, @NonNull ImageView ivPunchMorning,
      @NonNull ImageView ivPunchNight, @NonNull ImageView ivPunchNoon,
      @NonNull LinearLayout layoutExceededBanner, @NonNull LinearLayout layoutTodayExposures,
      @NonNull LinearLayout punchMorning, @NonNull LinearLayout punchNight,
      @NonNull LinearLayout punchNoon, @NonNull ViewTabPromoCardBinding tabPromoCard,
      @NonNull TextView tvCalendarDayDetail, @NonNull TextView tvCalendarMonth,
      @NonNull TextView tvOutdoorTime, @NonNull TextView tvPunchCount,
      @NonNull TextView tvPunchStreak, @NonNull TextView tvQuotaConsumedRatio,
      @NonNull TextView tvQuotaContractMeta, @NonNull TextView tvQuotaPhotoBadge,
      @NonNull TextView tvQuotaStreakBadge, @NonNull TextView tvQuotaTodayMinutes,
      @NonNull TextView tvSyncStatus, @NonNull TextView tvTodayExposuresEmpty,
      @NonNull TextView tvTodayRecordsHeader) {
    // Plain assignment with no checks of its own; the non-null guarantee rests entirely on bind's
    // lookups.
    this.rootView = rootView;
    this.btnConfigContract = btnConfigContract;
    this.btnExceededAftercare = btnExceededAftercare;
    this.btnExceededSunburn = btnExceededSunburn;
    this.btnLogExposure = btnLogExposure;
    this.btnOutdoorSave = btnOutdoorSave;
    this.btnOutdoorStart = btnOutdoorStart;
    this.chartWeeklyMed = chartWeeklyMed;
    this.gaugeMedQuota = gaugeMedQuota;
    this.gridMonthCalendar = gridMonthCalendar;
    this.ivPunchMorning = ivPunchMorning;
    this.ivPunchNight = ivPunchNight;
    this.ivPunchNoon = ivPunchNoon;
    this.layoutExceededBanner = layoutExceededBanner;
    this.layoutTodayExposures = layoutTodayExposures;
    this.punchMorning = punchMorning;
    this.punchNight = punchNight;
    this.punchNoon = punchNoon;
    this.tabPromoCard = tabPromoCard;
    this.tvCalendarDayDetail = tvCalendarDayDetail;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvOutdoorTime = tvOutdoorTime;
    this.tvPunchCount = tvPunchCount;
    this.tvPunchStreak = tvPunchStreak;
    this.tvQuotaConsumedRatio = tvQuotaConsumedRatio;
    this.tvQuotaContractMeta = tvQuotaContractMeta;
    this.tvQuotaPhotoBadge = tvQuotaPhotoBadge;
    this.tvQuotaStreakBadge = tvQuotaStreakBadge;
    this.tvQuotaTodayMinutes = tvQuotaTodayMinutes;
    this.tvSyncStatus = tvSyncStatus;
    this.tvTodayExposuresEmpty = tvTodayExposuresEmpty;
    this.tvTodayRecordsHeader = tvTodayRecordsHeader;
  }

  /**
   * Returns the same root view object that was passed to bind, so callers can set it as a
   * fragment's content or add it to a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is inflated without a parent to build layout parameters from, so the
   * XML root's layout attributes have no effect, and the view is left detached for the caller to
   * place.
   */
  @NonNull
  public static FragmentUvDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout parameters suited to that container, then
   * optionally attaches it by hand.
   */
  @NonNull
  public static FragmentUvDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; with true, LayoutInflater
    // would return parent instead and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_uv_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks an existing view tree, for example one a fragment inflated itself. Each
   * findChildViewById result is assigned straight to the expected widget type, so a view that
   * exists but has another class fails with a ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public static FragmentUvDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out with id still holding
    // the resource it was seeking, and only the full success path returns from inside. Example: if
    // tv_punch_count is absent but every earlier view is present, id equals R.id.tv_punch_count
    // when control lands after the block, and that name goes into the message.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported; adding a view means adding its lookup, field and constructor
      // argument together.
      id = R.id.btn_config_contract;
      AppCompatButton btnConfigContract = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContract == null) {
        break missingId;
      }

      id = R.id.btn_exceeded_aftercare;
      TextView btnExceededAftercare = ViewBindings.findChildViewById(rootView, id);
      if (btnExceededAftercare == null) {
        break missingId;
      }

      id = R.id.btn_exceeded_sunburn;
      TextView btnExceededSunburn = ViewBindings.findChildViewById(rootView, id);
      if (btnExceededSunburn == null) {
        break missingId;
      }

      id = R.id.btn_log_exposure;
      AppCompatButton btnLogExposure = ViewBindings.findChildViewById(rootView, id);
      if (btnLogExposure == null) {
        break missingId;
      }

      id = R.id.btn_outdoor_save;
      AppCompatButton btnOutdoorSave = ViewBindings.findChildViewById(rootView, id);
      if (btnOutdoorSave == null) {
        break missingId;
      }

      id = R.id.btn_outdoor_start;
      AppCompatButton btnOutdoorStart = ViewBindings.findChildViewById(rootView, id);
      if (btnOutdoorStart == null) {
        break missingId;
      }

      id = R.id.chart_weekly_med;
      WeeklyMedChartView chartWeeklyMed = ViewBindings.findChildViewById(rootView, id);
      if (chartWeeklyMed == null) {
        break missingId;
      }

      id = R.id.gauge_med_quota;
      MedQuotaGaugeView gaugeMedQuota = ViewBindings.findChildViewById(rootView, id);
      if (gaugeMedQuota == null) {
        break missingId;
      }

      id = R.id.grid_month_calendar;
      GridLayout gridMonthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gridMonthCalendar == null) {
        break missingId;
      }

      id = R.id.iv_punch_morning;
      ImageView ivPunchMorning = ViewBindings.findChildViewById(rootView, id);
      if (ivPunchMorning == null) {
        break missingId;
      }

      id = R.id.iv_punch_night;
      ImageView ivPunchNight = ViewBindings.findChildViewById(rootView, id);
      if (ivPunchNight == null) {
        break missingId;
      }

      id = R.id.iv_punch_noon;
      ImageView ivPunchNoon = ViewBindings.findChildViewById(rootView, id);
      if (ivPunchNoon == null) {
        break missingId;
      }

      id = R.id.layout_exceeded_banner;
      LinearLayout layoutExceededBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutExceededBanner == null) {
        break missingId;
      }

      id = R.id.layout_today_exposures;
      LinearLayout layoutTodayExposures = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayExposures == null) {
        break missingId;
      }

      id = R.id.punch_morning;
      LinearLayout punchMorning = ViewBindings.findChildViewById(rootView, id);
      if (punchMorning == null) {
        break missingId;
      }

      id = R.id.punch_night;
      LinearLayout punchNight = ViewBindings.findChildViewById(rootView, id);
      if (punchNight == null) {
        break missingId;
      }

      id = R.id.punch_noon;
      LinearLayout punchNoon = ViewBindings.findChildViewById(rootView, id);
      if (punchNoon == null) {
        break missingId;
      }

      // Fetched as a plain View because the included layout is bound separately; only its presence
      // is checked here.
      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // The resulting binding object, not the raw view, is what the constructor stores for the
      // promo card.
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_calendar_day_detail;
      TextView tvCalendarDayDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDayDetail == null) {
        break missingId;
      }

      id = R.id.tv_calendar_month;
      TextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tv_outdoor_time;
      TextView tvOutdoorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorTime == null) {
        break missingId;
      }

      id = R.id.tv_punch_count;
      TextView tvPunchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchCount == null) {
        break missingId;
      }

      id = R.id.tv_punch_streak;
      TextView tvPunchStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchStreak == null) {
        break missingId;
      }

      id = R.id.tv_quota_consumed_ratio;
      TextView tvQuotaConsumedRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaConsumedRatio == null) {
        break missingId;
      }

      id = R.id.tv_quota_contract_meta;
      TextView tvQuotaContractMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaContractMeta == null) {
        break missingId;
      }

      id = R.id.tv_quota_photo_badge;
      TextView tvQuotaPhotoBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaPhotoBadge == null) {
        break missingId;
      }

      id = R.id.tv_quota_streak_badge;
      TextView tvQuotaStreakBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaStreakBadge == null) {
        break missingId;
      }

      id = R.id.tv_quota_today_minutes;
      TextView tvQuotaTodayMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaTodayMinutes == null) {
        break missingId;
      }

      id = R.id.tv_sync_status;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      id = R.id.tv_today_exposures_empty;
      TextView tvTodayExposuresEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayExposuresEmpty == null) {
        break missingId;
      }

      id = R.id.tv_today_records_header;
      TextView tvTodayRecordsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRecordsHeader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the root passed in is not a NestedScrollView,
      // this cast fails with ClassCastException rather than the missing-view error.
      return new FragmentUvDashboardBinding((NestedScrollView) rootView, btnConfigContract,
          btnExceededAftercare, btnExceededSunburn, btnLogExposure, btnOutdoorSave,
          btnOutdoorStart, chartWeeklyMed, gaugeMedQuota, gridMonthCalendar, ivPunchMorning,
          ivPunchNight, ivPunchNoon, layoutExceededBanner, layoutTodayExposures, punchMorning,
          punchNight, punchNoon, binding_tabPromoCard, tvCalendarDayDetail, tvCalendarMonth,
          tvOutdoorTime, tvPunchCount, tvPunchStreak, tvQuotaConsumedRatio, tvQuotaContractMeta,
          tvQuotaPhotoBadge, tvQuotaStreakBadge, tvQuotaTodayMinutes, tvSyncStatus,
          tvTodayExposuresEmpty, tvTodayRecordsHeader);
    }
    // Only the break path gets here; getResourceName turns the numeric id into its
    // package:type/entry form so the message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
