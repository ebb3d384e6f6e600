/*
 * Binds the tab promo card, a MaterialCardView holding an image and two text views, to final
 * fields; bind throws a NullPointerException naming the first absent ID.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsano.outdoorsec.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds typed references to the promo card's MaterialCardView root and its three required
 * children: the image, the subtitle and the title. inflate builds the layout and passes the root
 * to bind, which looks the children up by ID in the order image, subtitle, title. The first one
 * absent stops the lookup and its resource name is thrown in a NullPointerException, so a partly
 * filled holder is never returned.
 */
public final class ViewTabPromoCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivPromoImage;

  @NonNull
  public final TextView tvPromoSubtitle;

  @NonNull
  public final TextView tvPromoTitle;

  private ViewTabPromoCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivPromoImage, @NonNull TextView tvPromoSubtitle,
      @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.ivPromoImage = ivPromoImage;
    this.tvPromoSubtitle = tvPromoSubtitle;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is added to the parent by hand so bind receives the card itself and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabPromoCardBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, which is how the message below names the right
    // view.
    missingId: {
      id = R.id.iv_promo_image;
      ImageView ivPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoImage == null) {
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

      // The cast needs the layout's root to be a MaterialCardView.
      return new ViewTabPromoCardBinding((MaterialCardView) rootView, ivPromoImage,
          tvPromoSubtitle, tvPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
