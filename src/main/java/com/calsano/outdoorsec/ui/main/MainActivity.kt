/*
 * Hosts four bottom-navigation tabs in one container and switches between them by hiding and
 * showing fragments rather than replacing them. A tab selection goes from the navigation listener
 * to switchTab, which maps the menu id to a fragment tag. It then hides every other tagged
 * fragment and either shows the existing one or adds a new instance. currentTabId is the shared
 * state: it is saved into the Bundle, read back on recreation and compared by selectTab and
 * switchTab to skip repeat selections. The user's font scale is applied to the base context before
 * any view is inflated.
 */
package com.calsano.outdoorsec.ui.main

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.ui.guide.NewUserGuideDialog
import com.calsano.outdoorsec.ui.privacy.PrivacyGuideDialog
import com.calsano.outdoorsec.ui.profile.UserPrefs
import com.calsano.outdoorsec.util.OnboardingPrefs

/**
 * 主 Host Activity。承载底部 4 Tab 导航与 Fragment 切换。
 *
 * 状态保留策略：用 FragmentManager 的 hide/show 而非 replace，
 * 切换 Tab 时各 Fragment 实例不销毁。
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so calling selectTab before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomNav: BottomNavigationView

    /** 当前显示的 Tab 对应的 menu id */
    private var currentTabId: Int = R.id.tab_dashboard

    /** 全局应用用户设定的字体缩放档位。 */
    override fun attachBaseContext(newBase: Context) {
        // The stored font-scale preference replaces the system fontScale, so every resource this
        // activity loads uses the user's scale.
        val scale = UserPrefs.fontScaleValue(UserPrefs.fontScaleKey)
        // A copy is made so the incoming context's own configuration is left unchanged.
        val newConfig = Configuration(newBase.resources.configuration)
        newConfig.fontScale = scale
        super.attachBaseContext(newBase.createConfigurationContext(newConfig))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        bottomNav = findViewById(R.id.bottom_nav)
        // Returning true makes the navigation view mark the tapped item as selected.
        bottomNav.setOnItemSelectedListener { item ->
            switchTab(item.itemId)
            true
        }

        // Switching directly makes adding the first fragment independent of whether assigning
        // selectedItemId fires the listener.
        if (savedInstanceState == null) {
            // 首次进入：默认激活 dashboard Tab
            switchTab(R.id.tab_dashboard)
            bottomNav.selectedItemId = R.id.tab_dashboard
            // 首次启动：隐私同意 → 新手引导；拒绝则退出
            if (!OnboardingPrefs.isGuideShown()) {
                PrivacyGuideDialog.show(this, onAgreed = { NewUserGuideDialog.show(this) }, onDisagreed = { finish() })
            }
        } else {
            // Only the id is restored here; the FragmentManager recreates the tab fragments with
            // their hidden or shown state, so no transaction is needed.
            currentTabId = savedInstanceState.getInt(KEY_TAB_ID, R.id.tab_dashboard)
        }
    }

    /**
     * 提供给外部的 Tab 跳转入口。
     *
     * 选中 BottomNav 会触发 [bottomNav] 的选中监听，再由
     * [switchTab] 完成 Fragment 切换与 [currentTabId] 同步。
     */
    fun selectTab(tabId: Int) {
        // Skips tabs already current, so no selection event fires.
        if (currentTabId == tabId) return
        bottomNav.selectedItemId = tabId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB_ID, currentTabId)
    }

    private fun switchTab(tabId: Int) {
        // Ids without a tag are ignored and leave currentTabId unchanged.
        val tag = tagFor(tabId) ?: return
        val targetFragment = supportFragmentManager.findFragmentByTag(tag)

        // Only a visible, already current tab counts as a repeat; a current but hidden fragment
        // still gets shown.
        if (targetFragment != null && targetFragment.isVisible && currentTabId == tabId) {
            // 重复点击当前 Tab：不做处理
            return
        }

        val tx = supportFragmentManager.beginTransaction()

        // 隐藏其它 Tab 的 Fragment（不销毁）
        ALL_TAGS.forEach { otherTag ->
            supportFragmentManager.findFragmentByTag(otherTag)?.let { fragment ->
                if (fragment != targetFragment) tx.hide(fragment)
            }
        }

        if (targetFragment == null) {
            tx.add(R.id.fragment_container, createFragment(tabId), tag)
        } else {
            tx.show(targetFragment)
        }
        // commitNow runs at once, so the listener's repeat call from onCreate finds the fragment
        // instead of adding a second one.
        tx.commitNow()

        currentTabId = tabId
    }

    private fun createFragment(tabId: Int): Fragment = when (tabId) {
        R.id.tab_dashboard -> UvDashboardFragment()
        R.id.tab_drill -> TripDrillFragment()
        R.id.tab_tools -> ToolMatrixFragment()
        // Unknown ids throw, but switchTab returns earlier via tagFor for those.
        R.id.tab_academy -> AcademyProfileFragment()
        else -> error("Unknown tab id: $tabId")
    }

    private fun tagFor(tabId: Int): String? = when (tabId) {
        R.id.tab_dashboard -> TAG_DASHBOARD
        R.id.tab_drill -> TAG_DRILL
        R.id.tab_tools -> TAG_TOOLS
        R.id.tab_academy -> TAG_ACADEMY
        else -> null
    }

    companion object {
        private const val KEY_TAB_ID = "key_tab_id"
        private const val TAG_DASHBOARD = "tag_dashboard"
        private const val TAG_DRILL = "tag_drill"
        private const val TAG_TOOLS = "tag_tools"
        private const val TAG_ACADEMY = "tag_academy"

        /**
         * Must list every tab tag, or that tab's fragment would stay visible under the others.
         */
        private val ALL_TAGS = listOf(TAG_DASHBOARD, TAG_DRILL, TAG_TOOLS, TAG_ACADEMY)
    }
}
