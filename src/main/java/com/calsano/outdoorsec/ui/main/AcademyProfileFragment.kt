/*
 * The academy tab: quiz entry with the last score, an article list filtered by the search field
 * and category chips, the exposure records with clear, display settings (font size, skin tone,
 * theme) kept in UserPrefs/MMKVStore, profile rows, app version and this week's stats.
 */
package com.calsano.outdoorsec.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.config.AppConfig
import com.calsano.outdoorsec.databinding.FragmentAcademyProfileBinding
import com.calsano.outdoorsec.ui.guide.NewUserGuideDialog
import com.calsano.outdoorsec.ui.learn.LearnQuizBottomSheet
import com.calsano.outdoorsec.ui.outdoor.OutdoorTimerRepository
import com.calsano.outdoorsec.ui.profile.UserPrefs
import com.calsano.outdoorsec.ui.quota.QuotaContractBottomSheet
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.ui.webview.WebViewActivity
import com.calsano.outdoorsec.ui.widget.TabPromoCard
import com.calsano.outdoorsec.util.MMKVStore
import com.calsano.outdoorsec.ui.widget.styleChip
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the academy and profile tab from stored state and redraws it with render whenever that
 * state may have changed: after the quiz or protection sheets, after records or cache are cleared,
 * after a skin tone is picked, and each time the tab is shown again. Article filtering keeps its
 * own state in category and showAllArticles and redraws only the article list. A new font size
 * recreates the activity, and the theme row flips a stored flag that applyStoredTheme turns into
 * the night mode.
 */
class AcademyProfileFragment : Fragment() {

    data class Article(val title: String, val category: String, val summary: String)

    /**
     * Set in onCreateView and cleared in onDestroyView; every handler and render step reads it
     * through a null check, so calls after the view is gone do nothing.
     */
    private var binding: FragmentAcademyProfileBinding? = null
    private var category = CATEGORY_ALL
    private var showAllArticles = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAcademyProfileBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        TabPromoCard.bind(b.tabPromoLearn.root, R.drawable.img_tab_promo_learn, R.string.tab_promo_learn_title, R.string.tab_promo_learn_subtitle)
        TabPromoCard.bind(b.tabPromoProfile, R.drawable.img_tab_promo_profile, R.string.tab_promo_profile_title, R.string.tab_promo_profile_subtitle)

        b.btnStartQuiz.setOnClickListener {
            // The sheet is given render as its callback, so the tab can redraw its score, records
            // and stats from there.
            LearnQuizBottomSheet { render() }.show(parentFragmentManager, "sheet_learn_quiz")
        }
        b.etLearnSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Refilters the article list after every edit of the search field.
            override fun afterTextChanged(s: Editable?) = renderArticles()
        })
        // A chip tap stores its category and redraws only the article list and the chip styles.
        categoryChips(b).forEach { (chip, cat) -> chip.setOnClickListener { category = cat; renderArticles() } }
        b.btnToggleArticles.setOnClickListener { showAllArticles = !showAllArticles; renderArticles() }

        b.rowRecordsToggle.setOnClickListener {
            // The next state is read from the current visibility, so the row works as a toggle;
            // the arrow turns 90 degrees while the records are open.
            val open = b.layoutRecordsContent.visibility != View.VISIBLE
            b.layoutRecordsContent.visibility = if (open) View.VISIBLE else View.GONE
            b.ivRecordsExpand.rotation = if (open) 90f else 0f
        }
        // render follows so the record list, its empty note and the weekly high-UV count drop the
        // cleared records.
        b.btnClearRecords.setOnClickListener { UvQuotaRepository.clearAll(); render() }

        listOf(b.btnFontSmall to UserPrefs.FONT_SMALL, b.btnFontNormal to UserPrefs.FONT_NORMAL, b.btnFontLarge to UserPrefs.FONT_LARGE)
            .forEach { (btn, key) ->
                btn.setOnClickListener {
                    // Skips the recreate when the size already in use is tapped again, since
                    // recreate rebuilds the whole activity.
                    if (UserPrefs.fontScaleKey != key) {
                        UserPrefs.fontScaleKey = key
                        requireActivity().recreate()
                    }
                }
            }
        skinButtons(b).forEach { (btn, skin) -> btn.setOnClickListener { UserPrefs.skinTone = skin.key; render() } }

        b.rowProtectionProfile.setOnClickListener {
            QuotaContractBottomSheet { render() }.show(parentFragmentManager, "sheet_quota_contract")
        }
        b.rowReGuide.setOnClickListener { NewUserGuideDialog.show(requireActivity(), markAsShown = false) }
        b.rowPrivacy.setOnClickListener {
            WebViewActivity.start(requireActivity(), AppConfig.PRIVACY_POLICY_URL, getString(R.string.privacy_policy_title))
        }
        b.rowTheme.setOnClickListener {
            // Flips the stored flag before applying it, so the value OutdoorSecApp reads at start
            // matches the mode set now.
            MMKVStore.putBoolean(KEY_DARK_THEME, !MMKVStore.getBoolean(KEY_DARK_THEME, false))
            applyStoredTheme()
        }
        b.rowFeedback.setOnClickListener { showFeedback() }
        b.rowClearCache.setOnClickListener {
            // listFiles returns null when the cache directory can't be listed, and the ?. call
            // then deletes nothing; render recomputes the size label afterward.
            requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            render()
        }
        b.tvAppVersion.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        render()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing this fragment does not rebuild its view, so render runs on each show
        // to pick up state changed while it was hidden.
        if (!hidden) render()
    }

    override fun onDestroyView() {
        // Dropping the binding releases the old view tree and makes render and renderArticles
        // return early if they are called after this.
        binding = null
        super.onDestroyView()
    }

    private fun render() {
        val b = binding ?: return
        // The default of -1 stands for no stored score, shown as 尚未测验.
        val score = MMKVStore.getInt(LearnQuizBottomSheet.KEY_LAST_QUIZ_SCORE, -1)
        b.tvLastQuizScore.text = if (score < 0) "尚未测验" else "上次得分 $score/5"
        b.pbLearnProgress.max = 5
        // Clamping turns -1 into 0, so the bar and percentage read empty before a first quiz.
        b.pbLearnProgress.progress = score.coerceAtLeast(0)
        // Each of the five points is worth 20 percent: a score of 3 shows 60%.
        b.tvLearnProgress.text = "测验掌握度 ${score.coerceAtLeast(0) * 20}%"
        renderArticles()
        renderRecords(b)

        val fontKey = UserPrefs.fontScaleKey
        styleChip(b.btnFontSmall, fontKey == UserPrefs.FONT_SMALL)
        styleChip(b.btnFontNormal, fontKey == UserPrefs.FONT_NORMAL)
        styleChip(b.btnFontLarge, fontKey == UserPrefs.FONT_LARGE)
        val contract = UvQuotaRepository.getContract()
        skinButtons(b).forEach { (btn, skin) -> styleChip(btn, skin == contract.skinType) }
        b.tvThemeValue.text = if (MMKVStore.getBoolean(KEY_DARK_THEME, false)) "深色" else "浅色"
        b.tvProfileStatus.text = "${contract.skinType.label} · ${contract.photosensitivity.label}"
        val today = UvQuotaRepository.getTodaySummary()
        // Locale.US keeps the decimal point a dot whatever the device locale.
        b.tvProfileQuotaSummary.text = String.format(
            Locale.US, "每日配额 %.2f MED · 今日已耗 %.2f", today.baseQuotaMed, today.totalMedConsumed
        )
        // Sums the byte length of every file under the cache directory and divides by 1024: 3072
        // bytes shows as 3.0 KB.
        b.tvCacheSize.text = String.format(Locale.US, "%.1f KB", requireContext().cacheDir.walk().filter { it.isFile }.sumOf { it.length() } / 1024.0)

        val week = UvQuotaRepository.getLast7DaysSeries()
        // The series must not be empty, since first() throws otherwise; its first date key is the
        // lower bound for the high-UV day count below.
        val weekStart = week.first().dateKey
        val trips = OutdoorTimerRepository.getWeeklyTrips()
        b.tvStatWeeklyMinutes.text = "${week.sumOf { it.totalMinutes }}"
        b.tvStatWeeklyTrips.text = "${trips.size}"
        // Each trip pair's second value is its checklist count, so this adds up checklist items
        // across the week's trips.
        b.tvStatWeeklyChecklist.text = "${trips.sumOf { it.second }}"
        // Counts distinct days, not records: three records with UV 9 on two days from weekStart on
        // give 2. Date keys are compared as strings.
        b.tvStatWeeklyHighuv.text = "${
            UvQuotaRepository.getAllRecords().filter { it.dateKey >= weekStart && it.uvIndex >= 8 }.map { it.dateKey }.distinct().size
        }"
    }

    private fun renderArticles() {
        val b = binding ?: return
        // Trimmed, so a query of only spaces matches every article.
        val query = b.etLearnSearch.text.toString().trim()
        // An article must match the chosen category, or any category under 全部, and, when the query
        // is not empty, hold it in its title or summary; contains is case-sensitive.
        val matches = ARTICLES.filter {
            (category == CATEGORY_ALL || it.category == category) &&
                (query.isEmpty() || it.title.contains(query) || it.summary.contains(query))
        }
        categoryChips(b).forEach { (chip, cat) -> styleChip(chip, cat == category) }
        b.tvLearnFilterCount.text = "共 ${matches.size} 篇"
        b.btnToggleArticles.text = if (showAllArticles) "收起" else "查看全部"
        // The list is rebuilt from scratch each time. With 全部 and no query, 7 articles match and 3
        // are shown until 查看全部 is tapped; with 防晒基础, 2 match and both show.
        b.layoutArticleList.removeAllViews()
        (if (showAllArticles) matches else matches.take(3)).forEach { article ->
            val item = layoutInflater.inflate(R.layout.item_article_card_v2, b.layoutArticleList, false)
            item.findViewById<TextView>(R.id.tv_article_title).text = article.title
            item.findViewById<TextView>(R.id.tv_article_category).text = article.category
            item.findViewById<TextView>(R.id.tv_article_summary).text = article.summary
            b.layoutArticleList.addView(item)
        }
    }

    private fun renderRecords(b: FragmentAcademyProfileBinding) {
        val records = UvQuotaRepository.getAllRecords()
        b.layoutRecordList.removeAllViews()
        // The empty note shows only when there are no records; the list itself is emptied above
        // either way.
        b.tvRecordEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        val fmt = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
        records.forEach { r ->
            val item = layoutInflater.inflate(R.layout.item_protection_record, b.layoutRecordList, false)
            item.findViewById<TextView>(R.id.tv_rec_scene).text = r.note
            item.findViewById<TextView>(R.id.tv_rec_time).text = fmt.format(Date(r.timestamp))
            // The meta line joins minutes, UV index, protection label and MED used, to two
            // decimals.
            item.findViewById<TextView>(R.id.tv_rec_meta).text = String.format(
                Locale.US, "%d 分钟 · UV %d · %s · %.2f MED", r.durationMinutes, r.uvIndex, r.protection.label, r.medConsumed
            )
            b.layoutRecordList.addView(item)
        }
    }

    private fun showFeedback() {
        val view = layoutInflater.inflate(R.layout.dialog_feedback, null)
        // Falls back to the company name when the contact email is empty; whichever is shown is
        // also what the copy button puts on the clipboard.
        val email = AppConfig.CONTACT_EMAIL.ifEmpty { AppConfig.COMPANY_NAME }
        view.findViewById<TextView>(R.id.tv_feedback_email).text = email
        val dialog = AlertDialog.Builder(requireContext()).setView(view).create()
        view.findViewById<View>(R.id.btn_feedback_copy).setOnClickListener {
            val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("feedback", email))
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.btn_feedback_dismiss).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Pairs each category chip with the string it filters on; a chip matches articles only when
     * its string equals Article.category exactly.
     */
    private fun categoryChips(b: FragmentAcademyProfileBinding) = listOf(
        b.chipCatAll to CATEGORY_ALL, b.chipCatBasic to "防晒基础", b.chipCatProduct to "产品选择",
        b.chipCatMisconception to "避雷误区", b.chipCatSunburn to "晒后修复"
    )

    /**
     * Pairs each skin button with its skin type; the same list serves click handling in
     * onViewCreated and chip styling in render.
     */
    private fun skinButtons(b: FragmentAcademyProfileBinding) = listOf(
        b.btnSkinFair to UvQuotaEngine.SkinType.FAIR,
        b.btnSkinNatural to UvQuotaEngine.SkinType.NATURAL,
        b.btnSkinDark to UvQuotaEngine.SkinType.DARK
    )

    companion object {
        private const val CATEGORY_ALL = "全部"
        private const val KEY_DARK_THEME = "profile_dark_theme"

        /** Sets the app's night mode from the stored 浅色/深色 choice: at start and when the row flips it. */
        fun applyStoredTheme() = AppCompatDelegate.setDefaultNightMode(
            if (MMKVStore.getBoolean(KEY_DARK_THEME, false)) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )

        // Built-in articles; each category is one of the strings in categoryChips, so every
        // article can be reached by a chip.
        val ARTICLES = listOf(
            Article("UV 指数怎么看", "防晒基础", "UV 3 以上需要防护，8 以上尽量避免正午外出。"),
            Article("MED 是什么", "防晒基础", "最小红斑量：皮肤开始泛红所需的紫外线剂量。"),
            Article("SPF 与 PA 的区别", "产品选择", "SPF 看 UVB 防护，PA 看 UVA 防护，两者都要看。"),
            Article("物理防晒与化学防晒", "产品选择", "按肤质与场景选择，出汗场景选防水型。"),
            Article("阴天不用防晒？", "避雷误区", "云层只挡住部分紫外线，阴天同样会晒伤。"),
            Article("涂一次管一天？", "避雷误区", "汗水和摩擦会带走防晒霜，约 2 小时补涂一次。"),
            Article("晒伤后的 24 小时", "晒后修复", "冷敷、补水、保湿，出现水疱及时就医。")
        )
    }
}
