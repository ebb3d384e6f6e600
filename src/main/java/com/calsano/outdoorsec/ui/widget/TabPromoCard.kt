/*
 * Fills the promo card that heads each tab: image, title and subtitle.
 */
package com.calsano.outdoorsec.ui.widget

import android.view.View
import com.calsano.outdoorsec.databinding.ViewTabPromoCardBinding

object TabPromoCard {
    fun bind(view: View, drawableRes: Int, titleRes: Int, subtitleRes: Int) {
        val binding = ViewTabPromoCardBinding.bind(view)
        binding.ivPromoImage.setImageResource(drawableRes)
        binding.tvPromoTitle.setText(titleRes)
        binding.tvPromoSubtitle.setText(subtitleRes)
    }
}
