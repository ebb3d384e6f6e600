/*
 * Binds the new-user guide dialog: the page pager, the dot row and the skip, previous and next
 * controls; bind throws a NullPointerException naming the first absent ID.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsano.outdoorsec.R;

/**
 * Holds typed references to the new-user guide dialog's root LinearLayout and its five required
 * children: the ViewPager2 of pages, the dot row, and the skip, previous and next text controls.
 * inflate builds the layout and hands the root to bind. bind looks each child up by ID in a fixed
 * order and builds the holder only when all five are found. The first missing ID ends the lookup,
 * and its resource name goes into a NullPointerException.
 */
public final class DialogNewUserGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 vpGuide;

  private DialogNewUserGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrev, @NonNull LinearLayout layoutDots, @NonNull TextView tvSkip,
      @NonNull ViewPager2 vpGuide) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.layoutDots = layoutDots;
    this.tvSkip = tvSkip;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, so the returned root is the
    // inflated LinearLayout rather than the parent. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.dialog_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the ID
    // just tried. If tv_skip and vp_guide were both absent, the message would name tv_skip, since
    // it is checked first.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      TextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.layout_dots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new DialogNewUserGuideBinding((LinearLayout) rootView, btnNext, btnPrev, layoutDots,
          tvSkip, vpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
