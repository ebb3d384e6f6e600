/*
 * Binds one exposure record row, a LinearLayout holding a delete control and two text views, to
 * final fields. inflate builds the row from its layout resource and passes it to bind, which looks
 * up the three children in order and throws a NullPointerException naming the first absent ID.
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

import com.calsano.outdoorsec.R;

/**
 * Instances come only from bind, so each one holds all three child references of a single row
 * root.
 */
public final class ItemExposureRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExpDelete;

  @NonNull
  public final TextView tvExpMeta;

  @NonNull
  public final TextView tvExpTitle;

  private ItemExposureRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExpDelete,
      @NonNull TextView tvExpMeta, @NonNull TextView tvExpTitle) {
    this.rootView = rootView;
    this.btnExpDelete = btnExpDelete;
    this.tvExpMeta = tvExpMeta;
    this.tvExpTitle = tvExpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExposureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same pattern as the dashboard binding: attach stays false so the row root is returned, and it
   * is added by hand only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemExposureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exposure_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExposureRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id keeps the last ID tried, so a break reports exactly the child that was absent; a row
    // lacking tv_exp_meta reports that name even if tv_exp_title is missing too.
    missingId: {
      id = R.id.btn_exp_delete;
      TextView btnExpDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnExpDelete == null) {
        break missingId;
      }

      id = R.id.tv_exp_meta;
      TextView tvExpMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvExpMeta == null) {
        break missingId;
      }

      id = R.id.tv_exp_title;
      TextView tvExpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTitle == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a LinearLayout; any other root class fails
      // here with ClassCastException.
      return new ItemExposureRecordBinding((LinearLayout) rootView, btnExpDelete, tvExpMeta,
          tvExpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
