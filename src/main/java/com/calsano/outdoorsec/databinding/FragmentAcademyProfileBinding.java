/*
 * Gives typed, non-null references to the widgets of one layout whose root is a NestedScrollView,
 * so callers reach them through fields instead of repeated ID lookups. Control runs one way:
 * either inflate overload turns the layout resource into a view tree and hands it to bind. bind
 * looks up each required child by ID, wraps one included child in its own nested binding, and only
 * then calls the private constructor. The only state is the final fields set once in that
 * constructor, so a binding object stays tied to the single view tree it was built from. If any
 * required view is absent, bind throws instead of returning a partly filled object.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calsano.outdoorsec.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so
 * inflating the layout again needs a new binding rather than reassigned fields.
 */
public final class FragmentAcademyProfileBinding implements ViewBinding {
  /**
   * Root of the view tree that bind received, stored under the narrower NestedScrollView type so
   * getRoot can return it without a cast. It stays private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each widget field from here on is captured once in bind and is never null. bind throws before
   * construction if any lookup fails, so code using these fields needs no null checks.
   */
  @NonNull
  public final TextView btnClearRecords;

  @NonNull
  public final TextView btnFontLarge;

  @NonNull
  public final TextView btnFontNormal;

  @NonNull
  public final TextView btnFontSmall;

  @NonNull
  public final TextView btnSkinDark;

  @NonNull
  public final TextView btnSkinFair;

  @NonNull
  public final TextView btnSkinNatural;

  @NonNull
  public final TextView btnStartQuiz;

  @NonNull
  public final TextView btnToggleArticles;

  @NonNull
  public final TextView chipCatAll;

  @NonNull
  public final TextView chipCatBasic;

  @NonNull
  public final TextView chipCatMisconception;

  @NonNull
  public final TextView chipCatProduct;

  @NonNull
  public final TextView chipCatSunburn;

  @NonNull
  public final EditText etLearnSearch;

  @NonNull
  public final LinearLayout heroBlock;

  @NonNull
  public final ImageView ivPromoImage;

  @NonNull
  public final ImageView ivRecordsExpand;

  @NonNull
  public final LinearLayout layoutArticleList;

  @NonNull
  public final LinearLayout layoutRecordList;

  @NonNull
  public final LinearLayout layoutRecordsContent;

  @NonNull
  public final ProgressBar pbLearnProgress;

  @NonNull
  public final LinearLayout rowClearCache;

  @NonNull
  public final LinearLayout rowFeedback;

  @NonNull
  public final LinearLayout rowPrivacy;

  @NonNull
  public final LinearLayout rowProtectionProfile;

  @NonNull
  public final LinearLayout rowReGuide;

  @NonNull
  public final LinearLayout rowRecordsToggle;

  @NonNull
  public final LinearLayout rowTheme;

  /**
   * Unlike its neighbours, this field holds a child binding for the included view with ID
   * tab_promo_learn, not the view itself. The included view's widgets are reached through that
   * binding.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoLearn;

  /**
   * Kept as the card view itself rather than as a nested binding, although it sits beside
   * tabPromoLearn. Code that treats the two alike must account for the different types.
   */
  @NonNull
  public final MaterialCardView tabPromoProfile;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final TextView tvLastQuizScore;

  @NonNull
  public final TextView tvLearnFilterCount;

  @NonNull
  public final TextView tvLearnProgress;

  @NonNull
  public final TextView tvProfileQuotaSummary;

  @NonNull
  public final TextView tvProfileStatus;

  @NonNull
  public final TextView tvPromoSubtitle;

  @NonNull
  public final TextView tvPromoTitle;

  @NonNull
  public final TextView tvRecordEmpty;

  @NonNull
  public final TextView tvStatWeeklyChecklist;

  @NonNull
  public final TextView tvStatWeeklyHighuv;

  @NonNull
  public final TextView tvStatWeeklyMinutes;

  @NonNull
  public final TextView tvStatWeeklyTrips;

  @NonNull
  public final TextView tvThemeValue;

  /**
   * Only stores its arguments and performs no checks. The non-null guarantee for every field rests
   * on bind having verified each view first. The argument order must match the call in bind
   * exactly: many parameters share the TextView type, so swapping two of them would still compile
   * but bind the wrong widgets.
   */
  private FragmentAcademyProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnClearRecords, @NonNull TextView btnFontLarge,
      @NonNull TextView btnFontNormal, @NonNull TextView btnFontSmall,
      @NonNull TextView btnSkinDark, @NonNull TextView btnSkinFair,
      @NonNull TextView btnSkinNatural, @NonNull TextView btnStartQuiz,
      @NonNull TextView btnToggleArticles, @NonNull TextView chipCatAll,
      @NonNull TextView chipCatBasic, @NonNull TextView chipCatMisconception,
      @NonNull TextView chipCatProduct, @NonNull TextView chipCatSunburn,
      @NonNull EditText etLearnSearch, @NonNull LinearLayout heroBlock,
      @NonNull ImageView ivPromoImage, @NonNull ImageView ivRecordsExpand,
      @NonNull LinearLayout layoutArticleList, @NonNull LinearLayout layoutRecordList,
      @NonNull LinearLayout layoutRecordsContent, @NonNull ProgressBar pbLearnProgress,
      @NonNull LinearLayout rowClearCache, @NonNull LinearLayout rowFeedback,
      @NonNull LinearLayout rowPrivacy, @NonNull LinearLayout rowProtectionProfile,
      @NonNull LinearLayout rowReGuide, @NonNull LinearLayout rowRecordsToggle,
      @NonNull LinearLayout rowTheme, @NonNull ViewTabPromoCardBinding tabPromoLearn,
      @NonNull MaterialCardView tabPromoProfile, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCacheSize, @NonNull TextView tvHeroSubtitle,
      @NonNull TextView tvHeroTitle, @NonNull TextView tvLastQuizScore,
      @NonNull TextView tvLearnFilterCount, @NonNull TextView tvLearnProgress,
      @NonNull TextView tvProfileQuotaSummary, @NonNull TextView tvProfileStatus,
      @NonNull TextView tvPromoSubtitle, @NonNull TextView tvPromoTitle,
      @NonNull TextView tvRecordEmpty, @NonNull TextView tvStatWeeklyChecklist,
      @NonNull TextView tvStatWeeklyHighuv, @NonNull TextView tvStatWeeklyMinutes,
      @NonNull TextView tvStatWeeklyTrips, @NonNull TextView tvThemeValue) {
    this.rootView = rootView;
    this.btnClearRecords = btnClearRecords;
    this.btnFontLarge = btnFontLarge;
    this.btnFontNormal = btnFontNormal;
    this.btnFontSmall = btnFontSmall;
    this.btnSkinDark = btnSkinDark;
    this.btnSkinFair = btnSkinFair;
    this.btnSkinNatural = btnSkinNatural;
    this.btnStartQuiz = btnStartQuiz;
    this.btnToggleArticles = btnToggleArticles;
    this.chipCatAll = chipCatAll;
    this.chipCatBasic = chipCatBasic;
    this.chipCatMisconception = chipCatMisconception;
    this.chipCatProduct = chipCatProduct;
    this.chipCatSunburn = chipCatSunburn;
    this.etLearnSearch = etLearnSearch;
    this.heroBlock = heroBlock;
    this.ivPromoImage = ivPromoImage;
    this.ivRecordsExpand = ivRecordsExpand;
    this.layoutArticleList = layoutArticleList;
    this.layoutRecordList = layoutRecordList;
    this.layoutRecordsContent = layoutRecordsContent;
    this.pbLearnProgress = pbLearnProgress;
    this.rowClearCache = rowClearCache;
    this.rowFeedback = rowFeedback;
    this.rowPrivacy = rowPrivacy;
    this.rowProtectionProfile = rowProtectionProfile;
    this.rowReGuide = rowReGuide;
    this.rowRecordsToggle = rowRecordsToggle;
    this.rowTheme = rowTheme;
    this.tabPromoLearn = tabPromoLearn;
    this.tabPromoProfile = tabPromoProfile;
    this.tvAppVersion = tvAppVersion;
    this.tvCacheSize = tvCacheSize;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvHeroTitle = tvHeroTitle;
    this.tvLastQuizScore = tvLastQuizScore;
    this.tvLearnFilterCount = tvLearnFilterCount;
    this.tvLearnProgress = tvLearnProgress;
    this.tvProfileQuotaSummary = tvProfileQuotaSummary;
    this.tvProfileStatus = tvProfileStatus;
    this.tvPromoSubtitle = tvPromoSubtitle;
    this.tvPromoTitle = tvPromoTitle;
    this.tvRecordEmpty = tvRecordEmpty;
    this.tvStatWeeklyChecklist = tvStatWeeklyChecklist;
    this.tvStatWeeklyHighuv = tvStatWeeklyHighuv;
    this.tvStatWeeklyMinutes = tvStatWeeklyMinutes;
    this.tvStatWeeklyTrips = tvStatWeeklyTrips;
    this.tvThemeValue = tvThemeValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same stored root on every call. The covariant NestedScrollView return type lets
    // callers use scroll methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentAcademyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against any container and nothing is attached. The caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcademyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters suited to
    // parent while leaving the root detached. Attaching happens separately below so that the value
    // here is always the inflated root. When LayoutInflater attaches, it returns the parent
    // instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_academy_profile, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and a NullPointerException is thrown before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception is thrown
    // while the root is already inside parent's hierarchy.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, including one inflated elsewhere.
   * rootView must itself be a NestedScrollView; otherwise the cast at construction fails with
   * ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentAcademyProfileBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its ID for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // missing. For example, if btn_clear_records is found but btn_font_large is absent, id becomes
    // R.id.btn_font_large, the lookup returns null, the break skips every later lookup, and the
    // message names btn_font_large. The block only ends normally through the return, so falling
    // past it always means failure.
    missingId: {
      id = R.id.btn_clear_records;
      // findChildViewById searches the children of rootView and their subtrees for the ID. Its
      // generic result is assigned to the declared widget type with no check. A view of another
      // class carrying this ID therefore fails here with ClassCastException rather than being
      // reported as missing.
      TextView btnClearRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRecords == null) {
        break missingId;
      }

      id = R.id.btn_font_large;
      TextView btnFontLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnFontLarge == null) {
        break missingId;
      }

      id = R.id.btn_font_normal;
      TextView btnFontNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnFontNormal == null) {
        break missingId;
      }

      id = R.id.btn_font_small;
      TextView btnFontSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSmall == null) {
        break missingId;
      }

      id = R.id.btn_skin_dark;
      TextView btnSkinDark = ViewBindings.findChildViewById(rootView, id);
      if (btnSkinDark == null) {
        break missingId;
      }

      id = R.id.btn_skin_fair;
      TextView btnSkinFair = ViewBindings.findChildViewById(rootView, id);
      if (btnSkinFair == null) {
        break missingId;
      }

      id = R.id.btn_skin_natural;
      TextView btnSkinNatural = ViewBindings.findChildViewById(rootView, id);
      if (btnSkinNatural == null) {
        break missingId;
      }

      id = R.id.btn_start_quiz;
      TextView btnStartQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnStartQuiz == null) {
        break missingId;
      }

      id = R.id.btn_toggle_articles;
      TextView btnToggleArticles = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleArticles == null) {
        break missingId;
      }

      id = R.id.chip_cat_all;
      TextView chipCatAll = ViewBindings.findChildViewById(rootView, id);
      if (chipCatAll == null) {
        break missingId;
      }

      id = R.id.chip_cat_basic;
      TextView chipCatBasic = ViewBindings.findChildViewById(rootView, id);
      if (chipCatBasic == null) {
        break missingId;
      }

      id = R.id.chip_cat_misconception;
      TextView chipCatMisconception = ViewBindings.findChildViewById(rootView, id);
      if (chipCatMisconception == null) {
        break missingId;
      }

      id = R.id.chip_cat_product;
      TextView chipCatProduct = ViewBindings.findChildViewById(rootView, id);
      if (chipCatProduct == null) {
        break missingId;
      }

      id = R.id.chip_cat_sunburn;
      TextView chipCatSunburn = ViewBindings.findChildViewById(rootView, id);
      if (chipCatSunburn == null) {
        break missingId;
      }

      id = R.id.et_learn_search;
      // Typed as EditText, so a plain TextView carrying this ID would pass the null check's lookup
      // but fail on the cast instead.
      EditText etLearnSearch = ViewBindings.findChildViewById(rootView, id);
      if (etLearnSearch == null) {
        break missingId;
      }

      id = R.id.hero_block;
      LinearLayout heroBlock = ViewBindings.findChildViewById(rootView, id);
      if (heroBlock == null) {
        break missingId;
      }

      id = R.id.iv_promo_image;
      ImageView ivPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoImage == null) {
        break missingId;
      }

      id = R.id.iv_records_expand;
      ImageView ivRecordsExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordsExpand == null) {
        break missingId;
      }

      id = R.id.layout_article_list;
      LinearLayout layoutArticleList = ViewBindings.findChildViewById(rootView, id);
      if (layoutArticleList == null) {
        break missingId;
      }

      id = R.id.layout_record_list;
      LinearLayout layoutRecordList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordList == null) {
        break missingId;
      }

      id = R.id.layout_records_content;
      LinearLayout layoutRecordsContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordsContent == null) {
        break missingId;
      }

      id = R.id.pb_learn_progress;
      ProgressBar pbLearnProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLearnProgress == null) {
        break missingId;
      }

      id = R.id.row_clear_cache;
      LinearLayout rowClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rowClearCache == null) {
        break missingId;
      }

      id = R.id.row_feedback;
      LinearLayout rowFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rowFeedback == null) {
        break missingId;
      }

      id = R.id.row_privacy;
      LinearLayout rowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacy == null) {
        break missingId;
      }

      id = R.id.row_protection_profile;
      LinearLayout rowProtectionProfile = ViewBindings.findChildViewById(rootView, id);
      if (rowProtectionProfile == null) {
        break missingId;
      }

      id = R.id.row_re_guide;
      LinearLayout rowReGuide = ViewBindings.findChildViewById(rootView, id);
      if (rowReGuide == null) {
        break missingId;
      }

      id = R.id.row_records_toggle;
      LinearLayout rowRecordsToggle = ViewBindings.findChildViewById(rootView, id);
      if (rowRecordsToggle == null) {
        break missingId;
      }

      id = R.id.row_theme;
      LinearLayout rowTheme = ViewBindings.findChildViewById(rootView, id);
      if (rowTheme == null) {
        break missingId;
      }

      id = R.id.tab_promo_learn;
      // Fetched as a plain View because it is only used to build a nested binding. The null check
      // comes first, so the child bind never receives null.
      View tabPromoLearn = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoLearn == null) {
        break missingId;
      }
      // The child binding is built partway through the sequence. Any exception from this call ends
      // bind before the lookups from tab_promo_profile onward run.
      ViewTabPromoCardBinding binding_tabPromoLearn = ViewTabPromoCardBinding.bind(tabPromoLearn);

      id = R.id.tab_promo_profile;
      // Looked up as the card itself; no nested binding is built for this included view.
      MaterialCardView tabPromoProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoProfile == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_hero_subtitle;
      TextView tvHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_hero_title;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_quiz_score;
      TextView tvLastQuizScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLastQuizScore == null) {
        break missingId;
      }

      id = R.id.tv_learn_filter_count;
      TextView tvLearnFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnFilterCount == null) {
        break missingId;
      }

      id = R.id.tv_learn_progress;
      TextView tvLearnProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnProgress == null) {
        break missingId;
      }

      id = R.id.tv_profile_quota_summary;
      TextView tvProfileQuotaSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileQuotaSummary == null) {
        break missingId;
      }

      id = R.id.tv_profile_status;
      TextView tvProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileStatus == null) {
        break missingId;
      }

      id = R.id.tv_promo_subtitle;
      TextView tvPromoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_empty;
      TextView tvRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEmpty == null) {
        break missingId;
      }

      id = R.id.tv_stat_weekly_checklist;
      TextView tvStatWeeklyChecklist = ViewBindings.findChildViewById(rootView, id);
      if (tvStatWeeklyChecklist == null) {
        break missingId;
      }

      id = R.id.tv_stat_weekly_highuv;
      TextView tvStatWeeklyHighuv = ViewBindings.findChildViewById(rootView, id);
      if (tvStatWeeklyHighuv == null) {
        break missingId;
      }

      id = R.id.tv_stat_weekly_minutes;
      TextView tvStatWeeklyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvStatWeeklyMinutes == null) {
        break missingId;
      }

      id = R.id.tv_stat_weekly_trips;
      TextView tvStatWeeklyTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvStatWeeklyTrips == null) {
        break missingId;
      }

      id = R.id.tv_theme_value;
      // Last lookup. Once it succeeds, the block reaches the return with every local set to a
      // non-null view.
      TextView tvThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's declared order, with binding_tabPromoLearn in place of
      // the raw included view. The cast of rootView is the only step left that can still fail at
      // this point.
      return new FragmentAcademyProfileBinding((NestedScrollView) rootView, btnClearRecords,
          btnFontLarge, btnFontNormal, btnFontSmall, btnSkinDark, btnSkinFair, btnSkinNatural,
          btnStartQuiz, btnToggleArticles, chipCatAll, chipCatBasic, chipCatMisconception,
          chipCatProduct, chipCatSunburn, etLearnSearch, heroBlock, ivPromoImage, ivRecordsExpand,
          layoutArticleList, layoutRecordList, layoutRecordsContent, pbLearnProgress, rowClearCache,
          rowFeedback, rowPrivacy, rowProtectionProfile, rowReGuide, rowRecordsToggle, rowTheme,
          binding_tabPromoLearn, tabPromoProfile, tvAppVersion, tvCacheSize, tvHeroSubtitle,
          tvHeroTitle, tvLastQuizScore, tvLearnFilterCount, tvLearnProgress, tvProfileQuotaSummary,
          tvProfileStatus, tvPromoSubtitle, tvPromoTitle, tvRecordEmpty, tvStatWeeklyChecklist,
          tvStatWeeklyHighuv, tvStatWeeklyMinutes, tvStatWeeklyTrips, tvThemeValue);
    }
    // Reached only through a break, so id holds the ID of the first missing view. getResourceName
    // turns it into its full package:type/entry form, which is easier to trace in a crash log than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an absent field.
    // Both inflate overloads let this exception pass straight through to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
