/*
 * The selected / default chip look shared by the added sheets, tabs and tool screens: orange
 * background with brand text, or the default chip background and text colour.
 */
package com.calsano.outdoorsec.ui.widget

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calsano.outdoorsec.R

fun styleChip(tv: TextView, selected: Boolean) {
    tv.setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
    tv.setTextColor(ContextCompat.getColor(tv.context, if (selected) R.color.text_on_brand else R.color.chip_default_text))
}
