/*
 * ViewPager2 adapter that shows one GuidePage per page on item_new_user_guide_page.
 */
package com.calsano.outdoorsec.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsano.outdoorsec.R

/**
 * Feeds the guide's ViewPager2 one page per GuidePage, in list order. Every page inflates the same
 * layout, and binding fills its icon, title, description and joined tag text from the GuidePage at
 * that position.
 */
class NewUserGuideAdapter(private val pages: List<GuidePage>) :
    RecyclerView.Adapter<NewUserGuideAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_new_user_guide_page, parent, false)
    )

    /**
     * Views are looked up by ID on every bind because the holder keeps no references. titleRes and
     * descRes go through setText(Int), so they must be string resource IDs.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.iv_icon).setImageResource(page.iconRes)
        view.findViewById<TextView>(R.id.tv_title).setText(page.titleRes)
        view.findViewById<TextView>(R.id.tv_desc).setText(page.descRes)
        view.findViewById<TextView>(R.id.tv_tags).text = page.tags.joinToString(GuidePages.TAG_SEPARATOR)
    }

    /**
     * The page count follows the list, so position in onBindViewHolder always indexes an existing
     * page.
     */
    override fun getItemCount() = pages.size
}
