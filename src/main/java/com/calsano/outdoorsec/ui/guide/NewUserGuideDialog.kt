/*
 * Shows a full-screen, non-cancelable onboarding dialog that pages through GuidePages in a
 * ViewPager2, with dot indicators and Prev, Next and Skip controls. show wires everything up and
 * stores the dialog in the root view's tag. Every exit goes through dismissal: finish only
 * dismisses, and the dismiss listener then records the guide as shown when asked to and runs
 * onFinish. One page-change callback repaints dots and buttons, so swipes and button taps update
 * the UI the same way.
 */
package com.calsano.outdoorsec.ui.guide

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.databinding.DialogNewUserGuideBinding
import com.calsano.outdoorsec.util.OnboardingPrefs

/**
 * 新手引导弹窗入口
 *
 * 调用示例：
 * ```
 * NewUserGuideDialog.show(this) {
 *     // 引导结束回调（点击“开始使用”或点击“跳过”都会触发）
 *     showPrivacyPermissionDialogIfNeeded()  // 走原来的隐私弹窗流程
 * }
 * ```
 *
 * 设计要点：
 * 1. 使用 AlertDialog 包装 DialogNewUserGuideBinding。
 * 2. ViewPager2 形成横滑。
 * 3. 每次翻页时手动操作 ImageView.setImageResource 切换 shape drawable 形成指示器。
 * 4. 阻断返回键，强制用户完成或跳过引导（第一次引导流程约束）。
 */
object NewUserGuideDialog {

    /**
     * @param activity  承载弹窗的 Activity
     * @param markAsShown 是否在结束后调用 [OnboardingPrefs.markGuideShown]
     */
    fun show(
        activity: Activity,
        markAsShown: Boolean = true,
        onFinish: () -> Unit = {}
    ) {
        val binding = DialogNewUserGuideBinding.inflate(LayoutInflater.from(activity))
        val pagerAdapter = NewUserGuideAdapter(GuidePages.PAGES)
        binding.vpGuide.adapter = pagerAdapter
        // Keeps one neighbouring page on each side built, so the swipe animation has its content
        // ready.
        binding.vpGuide.offscreenPageLimit = 1

        // 初始绘制指示器与按钮
        val dots = binding.layoutDots.buildDots(activity)
        // The page-change callback is registered only below, so page 0's dots and buttons are
        // painted here directly.
        updateDots(dots, 0)
        binding.renderButtonsForPosition(0)

        // 监听页面切换
        binding.vpGuide.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateDots(dots, position)
                    binding.renderButtonsForPosition(position)
                }
            }
        )

        binding.tvSkip.setOnClickListener {
            finish(binding.root, markAsShown, onFinish)
        }
        binding.btnPrev.setOnClickListener {
            val current = binding.vpGuide.currentItem
            // Keeps the index from going below 0; the Prev button is also hidden on page 0.
            if (current > 0) {
                binding.vpGuide.setCurrentItem(current - 1, true)
            }
        }
        binding.btnNext.setOnClickListener {
            val current = binding.vpGuide.currentItem
            // With four items, a tap on page 3 closes the dialog instead of paging.
            if (current < pagerAdapter.itemCount - 1) {
                binding.vpGuide.setCurrentItem(current + 1, true)
            } else {
                // 已是最后一页，点击“开始使用”
                finish(binding.root, markAsShown, onFinish)
            }
        }

        val dialog: AlertDialog = MaterialAlertDialogBuilder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .create().apply {
                window?.apply {
                    // 让 Dialog 弹窗背景完全透明
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // After the transparent background, MATCH_PARENT in both directions lets the
                    // guide layout fill the screen.
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                }
            }

        binding.root.tag = dialog // 供 finish() 关闭
        // Runs on every dismissal, so onFinish fires even when markAsShown is false and the
        // preference is left untouched.
        dialog.setOnDismissListener {
            if (markAsShown) {
                OnboardingPrefs.markGuideShown()
            }
            onFinish()
        }

        dialog.show()
    }

    private fun finish(
        root: View,
        markAsShown: Boolean,
        onFinish: () -> Unit
    ) {
        // A tag that is not an AlertDialog casts to null, and then nothing is dismissed.
        val dialog = root.tag as? AlertDialog
        dialog?.dismiss()
    }

    /**
     * 在指定 LinearLayout 中生成指定数量的圆点 ImageView，并返回构建出来的列表。
     */
    private fun LinearLayout.buildDots(activity: Activity): List<ImageView> {
        removeAllViews()
        val dots = ArrayList<ImageView>()
        // Converts 8 dp and 4 dp to pixels with truncation; at density 3.0 a dot is 24 px with 12
        // px margins on each side.
        val size = (8 * activity.resources.displayMetrics.density).toInt()
        val margin = (4 * activity.resources.displayMetrics.density).toInt()
        val params = LinearLayout.LayoutParams(size, size).apply {
            marginStart = margin
            marginEnd = margin
        }
        // The dot count comes from TOTAL_PAGES, not from the adapter's item count.
        for (i in 0 until GuidePages.TOTAL_PAGES) {
            val dot = ImageView(activity).apply {
                layoutParams = params
                setImageResource(R.drawable.bg_guide_dot_inactive)
            }
            addView(dot)
            dots.add(dot)
        }
        return dots
    }

    /**
     * 把圆点列表中第 [position] 个置为激活态，其余为未激活态。
     */
    fun updateDots(dots: List<ImageView>, position: Int) {
        // Every dot is reset, so a position outside the list leaves all dots inactive.
        dots.forEachIndexed { i, dot ->
            dot.setImageResource(
                if (i == position) R.drawable.bg_guide_dot_active
                else R.drawable.bg_guide_dot_inactive
            )
        }
    }

    /**
     * 根据当前页（0 起）刷新按钮状态。
     */
    fun DialogNewUserGuideBinding.renderButtonsForPosition(position: Int) {
        btnPrev.visibility = if (position == 0) View.GONE else View.VISIBLE
        // Only the last index, TOTAL_PAGES - 1 = 3, shows the start label; earlier pages show the
        // next label.
        btnNext.text = if (position == GuidePages.TOTAL_PAGES - 1) {
            root.context.getString(R.string.guide_start)
        } else {
            root.context.getString(R.string.guide_next)
        }
    }
}
