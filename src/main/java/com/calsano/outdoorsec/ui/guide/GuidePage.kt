/*
 * One page of the new-user guide: icon, title, description and short tag labels.
 */
package com.calsano.outdoorsec.ui.guide

data class GuidePage(
    val iconRes: Int,
    val titleRes: Int,
    val descRes: Int,
    val tags: List<String>
)
