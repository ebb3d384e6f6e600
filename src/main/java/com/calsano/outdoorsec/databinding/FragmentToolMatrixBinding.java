/*
 * Gives typed access to the views of the fragment_tool_matrix layout, with the same flow as its
 * sibling bindings: inflate builds the tree, bind resolves each required child by id, and the
 * private constructor stores them beside the NestedScrollView root. Thirty-eight children are
 * looked up, and one of them is wrapped in a nested ViewTabPromoCardBinding instead of being kept
 * as a view. Most fields come in four parallel sets sharing the suffixes Aftercare, Goal, Spf and
 * Uv, each with a header, a body, a toggle text, a card subtitle and an open-detail view. Extra
 * inline views belong to only some of the sets. Lookups run in a fixed order and stop at the first
 * absent id, whose name then goes into the exception.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsano.outdoorsec.R;

public final class FragmentToolMatrixBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed NestedScrollView to match the cast that bind
   * applies to the root.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * One of four body containers, one per set. bind requires all four, so dropping any of these ids
   * from the layout makes bind throw rather than leave a field null.
   */
  @NonNull
  public final LinearLayout bodyToolAftercare;

  @NonNull
  public final LinearLayout bodyToolGoal;

  @NonNull
  public final LinearLayout bodyToolSpf;

  @NonNull
  public final LinearLayout bodyToolUv;

  /**
   * Four inline goal views numbered 0 to 3, typed TextView. The generic lookup result is cast on
   * assignment in bind, so a view of an unrelated class under one of these ids makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView btnInlineGoal0;

  @NonNull
  public final TextView btnInlineGoal1;

  @NonNull
  public final TextView btnInlineGoal2;

  @NonNull
  public final TextView btnInlineGoal3;

  /**
   * Six inline SPF views: one general, H1 through H4, and one sweat. All six are required, and
   * they are looked up in this order.
   */
  @NonNull
  public final TextView btnInlineSpfGeneral;

  @NonNull
  public final TextView btnInlineSpfH1;

  @NonNull
  public final TextView btnInlineSpfH2;

  @NonNull
  public final TextView btnInlineSpfH3;

  @NonNull
  public final TextView btnInlineSpfH4;

  @NonNull
  public final TextView btnInlineSpfSweat;

  /**
   * One open-detail view per set. Like every other field here, each is required, so the layout
   * must contain all four ids.
   */
  @NonNull
  public final TextView btnOpenDetailAftercare;

  @NonNull
  public final TextView btnOpenDetailGoal;

  @NonNull
  public final TextView btnOpenDetailSpf;

  @NonNull
  public final TextView btnOpenDetailUv;

  /**
   * Header containers, one per set, paired by suffix with the body containers above.
   */
  @NonNull
  public final LinearLayout headerToolAftercare;

  @NonNull
  public final LinearLayout headerToolGoal;

  @NonNull
  public final LinearLayout headerToolSpf;

  @NonNull
  public final LinearLayout headerToolUv;

  /**
   * A single container with no counterpart in the Goal, Spf or Uv sets.
   */
  @NonNull
  public final LinearLayout layoutInlineAftercareSteps;

  /**
   * Progress bars exist only for the Aftercare and Goal sets. Spf and Uv have none, so code that
   * loops over all four sets cannot treat these fields uniformly.
   */
  @NonNull
  public final ProgressBar pbCardAftercare;

  @NonNull
  public final ProgressBar pbCardGoal;

  /**
   * Two rows, A and B, present only in the Uv set.
   */
  @NonNull
  public final LinearLayout rowInlineUvA;

  @NonNull
  public final LinearLayout rowInlineUvB;

  /**
   * Holds a binding rather than a View. The included card's own children are reached through this
   * nested object, which bind builds from the view found under tab_promo_card.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvCardSubtitleAftercare;

  @NonNull
  public final TextView tvCardSubtitleGoal;

  @NonNull
  public final TextView tvCardSubtitleSpf;

  @NonNull
  public final TextView tvCardSubtitleUv;

  /**
   * Inline result texts exist only for the Spf and Uv sets.
   */
  @NonNull
  public final TextView tvInlineSpfResult;

  @NonNull
  public final TextView tvInlineUvResult;

  /**
   * Toggle texts, one per set, like the headers and bodies.
   */
  @NonNull
  public final TextView tvToggleAftercare;

  @NonNull
  public final TextView tvToggleGoal;

  @NonNull
  public final TextView tvToggleSpf;

  @NonNull
  public final TextView tvToggleUv;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Parameters follow the alphabetical field order. Swapping two arguments of the same type would
   * still compile but would wire the wrong view into a field.
   */
  private FragmentToolMatrixBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bodyToolAftercare, @NonNull LinearLayout bodyToolGoal,
      @NonNull LinearLayout bodyToolSpf, @NonNull LinearLayout bodyToolUv,
      @NonNull TextView btnInlineGoal0, @NonNull TextView btnInlineGoal1,
      @NonNull TextView btnInlineGoal2, @NonNull TextView btnInlineGoal3,
      @NonNull TextView btnInlineSpfGeneral, @NonNull TextView btnInlineSpfH1,
      @NonNull TextView btnInlineSpfH2, @NonNull TextView btnInlineSpfH3,
      @NonNull TextView btnInlineSpfH4, @NonNull TextView btnInlineSpfSweat,
      @NonNull TextView btnOpenDetailAftercare, @NonNull TextView btnOpenDetailGoal,
      @NonNull TextView btnOpenDetailSpf, @NonNull TextView btnOpenDetailUv,
      @NonNull LinearLayout headerToolAftercare, @NonNull LinearLayout headerToolGoal,
      @NonNull LinearLayout headerToolSpf, @NonNull LinearLayout headerToolUv,
      @NonNull LinearLayout layoutInlineAftercareSteps, @NonNull ProgressBar pbCardAftercare,
      @NonNull ProgressBar pbCardGoal, @NonNull LinearLayout rowInlineUvA,
      @NonNull LinearLayout rowInlineUvB, @NonNull ViewTabPromoCardBinding tabPromoCard,
      @NonNull TextView tvCardSubtitleAftercare, @NonNull TextView tvCardSubtitleGoal,
      @NonNull TextView tvCardSubtitleSpf, @NonNull TextView tvCardSubtitleUv,
      @NonNull TextView tvInlineSpfResult, @NonNull TextView tvInlineUvResult,
      @NonNull TextView tvToggleAftercare, @NonNull TextView tvToggleGoal,
      @NonNull TextView tvToggleSpf, @NonNull TextView tvToggleUv) {
    this.rootView = rootView;
    this.bodyToolAftercare = bodyToolAftercare;
    this.bodyToolGoal = bodyToolGoal;
    this.bodyToolSpf = bodyToolSpf;
    this.bodyToolUv = bodyToolUv;
    this.btnInlineGoal0 = btnInlineGoal0;
    this.btnInlineGoal1 = btnInlineGoal1;
    this.btnInlineGoal2 = btnInlineGoal2;
    this.btnInlineGoal3 = btnInlineGoal3;
    this.btnInlineSpfGeneral = btnInlineSpfGeneral;
    this.btnInlineSpfH1 = btnInlineSpfH1;
    this.btnInlineSpfH2 = btnInlineSpfH2;
    this.btnInlineSpfH3 = btnInlineSpfH3;
    this.btnInlineSpfH4 = btnInlineSpfH4;
    this.btnInlineSpfSweat = btnInlineSpfSweat;
    this.btnOpenDetailAftercare = btnOpenDetailAftercare;
    this.btnOpenDetailGoal = btnOpenDetailGoal;
    this.btnOpenDetailSpf = btnOpenDetailSpf;
    this.btnOpenDetailUv = btnOpenDetailUv;
    this.headerToolAftercare = headerToolAftercare;
    this.headerToolGoal = headerToolGoal;
    this.headerToolSpf = headerToolSpf;
    this.headerToolUv = headerToolUv;
    this.layoutInlineAftercareSteps = layoutInlineAftercareSteps;
    this.pbCardAftercare = pbCardAftercare;
    this.pbCardGoal = pbCardGoal;
    this.rowInlineUvA = rowInlineUvA;
    this.rowInlineUvB = rowInlineUvB;
    this.tabPromoCard = tabPromoCard;
    this.tvCardSubtitleAftercare = tvCardSubtitleAftercare;
    this.tvCardSubtitleGoal = tvCardSubtitleGoal;
    this.tvCardSubtitleSpf = tvCardSubtitleSpf;
    this.tvCardSubtitleUv = tvCardSubtitleUv;
    this.tvInlineSpfResult = tvInlineSpfResult;
    this.tvInlineUvResult = tvInlineUvResult;
    this.tvToggleAftercare = tvToggleAftercare;
    this.tvToggleGoal = tvToggleGoal;
    this.tvToggleSpf = tvToggleSpf;
    this.tvToggleUv = tvToggleUv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only provides layout params. Attaching happens
    // below, and bind therefore always receives the inflated NestedScrollView rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_tool_matrix, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, after inflation but before any lookup
      // in bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolMatrixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the same alphabetical order as the fields. id is reassigned before each
    // search, so after a break it still holds the id that failed. Only the first missing view is
    // ever reported, even if several are absent.
    missingId: {
      id = R.id.body_tool_aftercare;
      LinearLayout bodyToolAftercare = ViewBindings.findChildViewById(rootView, id);
      if (bodyToolAftercare == null) {
        break missingId;
      }

      id = R.id.body_tool_goal;
      LinearLayout bodyToolGoal = ViewBindings.findChildViewById(rootView, id);
      if (bodyToolGoal == null) {
        break missingId;
      }

      id = R.id.body_tool_spf;
      LinearLayout bodyToolSpf = ViewBindings.findChildViewById(rootView, id);
      if (bodyToolSpf == null) {
        break missingId;
      }

      id = R.id.body_tool_uv;
      LinearLayout bodyToolUv = ViewBindings.findChildViewById(rootView, id);
      if (bodyToolUv == null) {
        break missingId;
      }

      // The four goal lookups reuse the TextView assignment pattern. A null result breaks out, and
      // a view of the wrong class throws ClassCastException before the null check runs.
      id = R.id.btn_inline_goal_0;
      TextView btnInlineGoal0 = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineGoal0 == null) {
        break missingId;
      }

      id = R.id.btn_inline_goal_1;
      TextView btnInlineGoal1 = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineGoal1 == null) {
        break missingId;
      }

      id = R.id.btn_inline_goal_2;
      TextView btnInlineGoal2 = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineGoal2 == null) {
        break missingId;
      }

      id = R.id.btn_inline_goal_3;
      TextView btnInlineGoal3 = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineGoal3 == null) {
        break missingId;
      }

      id = R.id.btn_inline_spf_general;
      TextView btnInlineSpfGeneral = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineSpfGeneral == null) {
        break missingId;
      }

      id = R.id.btn_inline_spf_h1;
      TextView btnInlineSpfH1 = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineSpfH1 == null) {
        break missingId;
      }

      id = R.id.btn_inline_spf_h2;
      TextView btnInlineSpfH2 = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineSpfH2 == null) {
        break missingId;
      }

      id = R.id.btn_inline_spf_h3;
      TextView btnInlineSpfH3 = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineSpfH3 == null) {
        break missingId;
      }

      id = R.id.btn_inline_spf_h4;
      TextView btnInlineSpfH4 = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineSpfH4 == null) {
        break missingId;
      }

      id = R.id.btn_inline_spf_sweat;
      TextView btnInlineSpfSweat = ViewBindings.findChildViewById(rootView, id);
      if (btnInlineSpfSweat == null) {
        break missingId;
      }

      id = R.id.btn_open_detail_aftercare;
      TextView btnOpenDetailAftercare = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDetailAftercare == null) {
        break missingId;
      }

      id = R.id.btn_open_detail_goal;
      TextView btnOpenDetailGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDetailGoal == null) {
        break missingId;
      }

      id = R.id.btn_open_detail_spf;
      TextView btnOpenDetailSpf = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDetailSpf == null) {
        break missingId;
      }

      id = R.id.btn_open_detail_uv;
      TextView btnOpenDetailUv = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDetailUv == null) {
        break missingId;
      }

      id = R.id.header_tool_aftercare;
      LinearLayout headerToolAftercare = ViewBindings.findChildViewById(rootView, id);
      if (headerToolAftercare == null) {
        break missingId;
      }

      id = R.id.header_tool_goal;
      LinearLayout headerToolGoal = ViewBindings.findChildViewById(rootView, id);
      if (headerToolGoal == null) {
        break missingId;
      }

      id = R.id.header_tool_spf;
      LinearLayout headerToolSpf = ViewBindings.findChildViewById(rootView, id);
      if (headerToolSpf == null) {
        break missingId;
      }

      id = R.id.header_tool_uv;
      LinearLayout headerToolUv = ViewBindings.findChildViewById(rootView, id);
      if (headerToolUv == null) {
        break missingId;
      }

      id = R.id.layout_inline_aftercare_steps;
      LinearLayout layoutInlineAftercareSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutInlineAftercareSteps == null) {
        break missingId;
      }

      id = R.id.pb_card_aftercare;
      ProgressBar pbCardAftercare = ViewBindings.findChildViewById(rootView, id);
      if (pbCardAftercare == null) {
        break missingId;
      }

      // The progress-bar lookups sit between the header and row groups purely because of the
      // alphabetical ordering; moving them changes only which missing id gets reported first.
      id = R.id.pb_card_goal;
      ProgressBar pbCardGoal = ViewBindings.findChildViewById(rootView, id);
      if (pbCardGoal == null) {
        break missingId;
      }

      id = R.id.row_inline_uv_a;
      LinearLayout rowInlineUvA = ViewBindings.findChildViewById(rootView, id);
      if (rowInlineUvA == null) {
        break missingId;
      }

      id = R.id.row_inline_uv_b;
      LinearLayout rowInlineUvB = ViewBindings.findChildViewById(rootView, id);
      if (rowInlineUvB == null) {
        break missingId;
      }

      // Found as a plain View and only then wrapped. This null check covers only the include's own
      // id; checks on the card's inner views are left to the nested bind.
      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // Runs before the remaining eight lookups. Any exception thrown inside the nested bind
      // propagates unchanged, without the missingId message built below, even when later ids such
      // as tv_toggle_uv are also absent.
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_card_subtitle_aftercare;
      TextView tvCardSubtitleAftercare = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtitleAftercare == null) {
        break missingId;
      }

      id = R.id.tv_card_subtitle_goal;
      TextView tvCardSubtitleGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtitleGoal == null) {
        break missingId;
      }

      id = R.id.tv_card_subtitle_spf;
      TextView tvCardSubtitleSpf = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtitleSpf == null) {
        break missingId;
      }

      id = R.id.tv_card_subtitle_uv;
      TextView tvCardSubtitleUv = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtitleUv == null) {
        break missingId;
      }

      id = R.id.tv_inline_spf_result;
      TextView tvInlineSpfResult = ViewBindings.findChildViewById(rootView, id);
      if (tvInlineSpfResult == null) {
        break missingId;
      }

      // Like every lookup here, a view with this id nested anywhere below the root satisfies it,
      // so the id must be unique enough in the layout to find the intended view.
      id = R.id.tv_inline_uv_result;
      TextView tvInlineUvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvInlineUvResult == null) {
        break missingId;
      }

      id = R.id.tv_toggle_aftercare;
      TextView tvToggleAftercare = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleAftercare == null) {
        break missingId;
      }

      id = R.id.tv_toggle_goal;
      TextView tvToggleGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleGoal == null) {
        break missingId;
      }

      id = R.id.tv_toggle_spf;
      TextView tvToggleSpf = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleSpf == null) {
        break missingId;
      }

      id = R.id.tv_toggle_uv;
      TextView tvToggleUv = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleUv == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups succeeded. The cast throws ClassCastException
      // if the layout's root is not a NestedScrollView, because only children were checked.
      return new FragmentToolMatrixBinding((NestedScrollView) rootView, bodyToolAftercare,
          bodyToolGoal, bodyToolSpf, bodyToolUv, btnInlineGoal0, btnInlineGoal1, btnInlineGoal2,
          btnInlineGoal3, btnInlineSpfGeneral, btnInlineSpfH1, btnInlineSpfH2, btnInlineSpfH3,
          btnInlineSpfH4, btnInlineSpfSweat, btnOpenDetailAftercare, btnOpenDetailGoal,
          btnOpenDetailSpf, btnOpenDetailUv, headerToolAftercare, headerToolGoal, headerToolSpf,
          headerToolUv, layoutInlineAftercareSteps, pbCardAftercare, pbCardGoal, rowInlineUvA,
          rowInlineUvB, binding_tabPromoCard, tvCardSubtitleAftercare, tvCardSubtitleGoal,
          tvCardSubtitleSpf, tvCardSubtitleUv, tvInlineSpfResult, tvInlineUvResult, tvToggleAftercare,
          tvToggleGoal, tvToggleSpf, tvToggleUv);
    }
    // Example: if tv_toggle_uv is the only absent id, every earlier check passes, id keeps that
    // view's value, and the message ends with its full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
