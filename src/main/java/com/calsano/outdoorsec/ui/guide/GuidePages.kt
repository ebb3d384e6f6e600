/*
 * Static content for the four-page onboarding pager: each GuidePage pairs an icon, a title and a
 * description resource with three short tag labels. NewUserGuideDialog gives PAGES to its adapter,
 * but its dots and button labels count pages with TOTAL_PAGES, so the two must stay equal.
 */
package com.calsano.outdoorsec.ui.guide

import com.calsano.outdoorsec.R

/**
 * 新手引导页数据模型（4 页）
 */
object GuidePages {

    const val TOTAL_PAGES = 4
    const val TAG_SEPARATOR = " · "

    private val TAGS_PAGE_1 = listOf("MED 配额", "7日趋势", "契约月历")
    private val TAGS_PAGE_2 = listOf("4步演练", "装备覆盖", "光敏联动")
    private val TAGS_PAGE_3 = listOf("SPF速算", "UV对比", "晒后修复")
    private val TAGS_PAGE_4 = listOf("文章检索", "5题速测", "本地档案")

    /**
     * List order is the swipe order, and index 0 is the first page shown.
     */
    val PAGES: List<GuidePage> = listOf(
        GuidePage(
            iconRes = R.drawable.ic_guide_target,
            titleRes = R.string.guide_title_1,
            descRes = R.string.guide_desc_1,
            tags = TAGS_PAGE_1
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_clipboard_check,
            titleRes = R.string.guide_title_2,
            descRes = R.string.guide_desc_2,
            tags = TAGS_PAGE_2
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_sunscreen,
            titleRes = R.string.guide_title_3,
            descRes = R.string.guide_desc_3,
            tags = TAGS_PAGE_3
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_bulb,
            titleRes = R.string.guide_title_4,
            descRes = R.string.guide_desc_4,
            tags = TAGS_PAGE_4
        )
    )
}
