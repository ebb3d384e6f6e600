/*
 * Gives typed access to the views of the fragment_sunburn_result layout. inflate builds the view
 * tree and passes its root to bind. bind looks up six required children by id and hands them, with
 * the NestedScrollView root, to the private constructor. The resulting object is immutable:
 * callers read its public final fields and getRoot.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSunburnResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed NestedScrollView because bind casts
   * the root to that class before it reaches the constructor.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnBackPlan;

  @NonNull
  public final TextView btnReassess;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvResultTitle;

  private FragmentSunburnResultBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBackPlan, @NonNull TextView btnReassess,
      @NonNull ImageView ivResultIcon, @NonNull LinearLayout tipsContainer,
      @NonNull TextView tvResultDesc, @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.btnBackPlan = btnBackPlan;
    this.btnReassess = btnReassess;
    this.ivResultIcon = ivResultIcon;
    this.tipsContainer = tipsContainer;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSunburnResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the inflated root
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSunburnResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done separately below, which keeps the inflated root, rather than the parent, as the view
    // handed to bind.
    View root = inflater.inflate(R.layout.fragment_sunburn_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; inflate(inflater) never gets here
      // with null because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSunburnResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so after a break id still names the first view not
    // found. For example, if btn_reassess is absent, the checks stop there and the message names
    // btn_reassess even when later views are absent too.
    missingId: {
      id = R.id.btn_back_plan;
      AppCompatButton btnBackPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPlan == null) {
        break missingId;
      }

      id = R.id.btn_reassess;
      TextView btnReassess = ViewBindings.findChildViewById(rootView, id);
      if (btnReassess == null) {
        break missingId;
      }

      id = R.id.iv_result_icon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tv_result_desc;
      TextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // Only the children were checked above, so this cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new FragmentSunburnResultBinding((NestedScrollView) rootView, btnBackPlan,
          btnReassess, ivResultIcon, tipsContainer, tvResultDesc, tvResultTitle);
    }
    // getResourceName turns the numeric id that failed into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
