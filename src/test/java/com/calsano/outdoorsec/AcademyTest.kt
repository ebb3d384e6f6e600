/*
 * Exercises MainActivity's academy tab end to end under Robolectric, covering the quiz sheet and
 * QuizViewModel scoring, the article search and category filters, the font, theme and skin-tone
 * choices, the exposure record list and the profile rows. Most tests open the tab through
 * academy(), act by tapping views, then read back both the stored value in MMKVStore, UserPrefs or
 * UvQuotaRepository and the text on screen. Font scale, theme and cache size are read when an
 * activity is created, so they are checked on a second launch rather than on the first activity.
 */
package com.calsano.outdoorsec

import android.graphics.Color
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calsano.outdoorsec.config.AppConfig
import com.calsano.outdoorsec.ui.learn.LearnQuizBottomSheet
import com.calsano.outdoorsec.ui.learn.QuizViewModel
import com.calsano.outdoorsec.ui.main.MainActivity
import com.calsano.outdoorsec.ui.profile.UserPrefs
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AcademyTest {

    /**
     * Each call starts a new MainActivity and switches to the academy tab, so a later call sees
     * whatever an earlier one stored.
     */
    private fun academy() = launchMain().also { it.openTab(R.id.tab_academy) }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun quizScoreIsSavedAndShown() {
        val activity = academy()
        // No score is stored before any quiz has run, so the label shows its placeholder.
        assertEquals("尚未测验", activity.text(R.id.tv_last_quiz_score))
        activity.tap(R.id.btn_start_quiz)
        val sheet = activity.sheet("sheet_learn_quiz")
        // Four right answers and a wrong last one.
        listOf(1, 1, 0, 1, 0).forEach { pick ->
            sheet.findViewById<LinearLayout>(R.id.quiz_options_container).getChildAt(pick).performClick()
            sheet.tap(R.id.btn_quiz_next)
        }
        // The default of -1 tells "never saved" apart from a real score of 0.
        assertEquals(4, MMKVStore.getInt(LearnQuizBottomSheet.KEY_LAST_QUIZ_SCORE, -1))
        assertEquals("防晒知识扎实，继续保持", sheet.findViewById<TextView>(R.id.tv_quiz_encourage).text.toString())
        // The academy tab's label updates after the sheet finishes, without a relaunch.
        assertEquals("上次得分 4/5", activity.text(R.id.tv_last_quiz_score))
    }

    @Test
    fun articlesFilterBySearchAndCategory() {
        val activity = academy()
        // The count reports all 7 articles while the list holds 3 rows, so the count and the row
        // total are checked separately.
        assertEquals("共 7 篇", activity.text(R.id.tv_learn_filter_count))
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.layout_article_list).childCount)
        activity.tap(R.id.chip_cat_misconception)
        assertEquals("共 2 篇", activity.text(R.id.tv_learn_filter_count))
        // The search term narrows within the chosen category, so the 2 misconception articles drop
        // to the 1 that matches.
        activity.findViewById<EditText>(R.id.et_learn_search).setText("补涂")
        assertEquals("共 1 篇", activity.text(R.id.tv_learn_filter_count))
        val list = activity.findViewById<LinearLayout>(R.id.layout_article_list)
        assertEquals("涂一次管一天？", list.getChildAt(0).findViewById<TextView>(R.id.tv_article_title).text.toString())
        // Switching category keeps the search term, and no sunburn article matches it, so the
        // count falls to 0.
        activity.tap(R.id.chip_cat_sunburn)
        assertEquals("共 0 篇", activity.text(R.id.tv_learn_filter_count))
    }

    @Test
    fun fontSizeIsStoredAndAppliedOnRecreate() {
        val activity = academy()
        activity.tap(R.id.btn_font_large)
        // The large choice is stored at once, but the 1.15 scale reaches the configuration only on
        // the next launch.
        assertEquals(UserPrefs.FONT_LARGE, UserPrefs.fontScaleKey)
        val recreated = launchMain()
        assertEquals(1.15f, recreated.resources.configuration.fontScale, 0.001f)
    }

    @Test
    fun themeRowTurnsTheAppDarkAndBack() {
        fun MainActivity.colour(id: Int) = ContextCompat.getColor(this, id)
        // The theme flip shows on a new launch, so academy() is called again after each tap.
        academy().tap(R.id.row_theme)
        val dark = academy()
        assertEquals("深色", dark.text(R.id.tv_theme_value))
        // Dark mode is checked by luminance rather than by exact colours: a near-black surface and
        // near-white text.
        assertTrue(Color.luminance(dark.colour(R.color.surface_warm)) < 0.1f)
        assertTrue(Color.luminance(dark.colour(R.color.text_primary)) > 0.8f)
        dark.tap(R.id.row_theme)
        val light = academy()
        assertEquals("浅色", light.text(R.id.tv_theme_value))
        assertEquals(0xFFFFF8F2.toInt(), light.colour(R.color.surface_warm))
    }

    @Test
    fun skinToneReachesTheQuotaContract() {
        val activity = academy()
        activity.tap(R.id.btn_skin_dark)
        // The skin tone chosen on the profile goes into the quota contract, and the dashboard then
        // shows 3.20 MED as the quota for dark skin.
        assertEquals(UvQuotaEngine.SkinType.DARK, UvQuotaRepository.getContract().skinType)
        assertEquals("偏深肤 · 常规状态", activity.text(R.id.tv_profile_status))
        activity.openTab(R.id.tab_dashboard)
        assertEquals("已耗 0.00 / 3.20 MED", activity.text(R.id.tv_quota_consumed_ratio))
    }

    @Test
    fun recordsAreListedAndCleared() {
        UvQuotaRepository.addExposureRecord(30, 9, UvQuotaEngine.ProtectionMethod.SPF30, UvQuotaEngine.PhotosensitivityState.NORMAL)
        val activity = academy()
        val list = activity.findViewById<LinearLayout>(R.id.layout_record_list)
        // The row text joins minutes, UV index, protection and the record's MED cost, shown to two
        // decimals.
        assertEquals("30 分钟 · UV 9 · SPF30 · 0.68 MED", list.getChildAt(0).findViewById<TextView>(R.id.tv_rec_meta).text.toString())
        assertEquals("30", activity.text(R.id.tv_stat_weekly_minutes))
        // UV 9 counts toward the weekly high-UV total.
        assertEquals("1", activity.text(R.id.tv_stat_weekly_highuv))
        activity.tap(R.id.btn_clear_records)
        assertEquals(0, list.childCount)
        assertTrue(UvQuotaRepository.getAllRecords().isEmpty())
        assertEquals(android.view.View.VISIBLE, activity.findViewById<TextView>(R.id.tv_record_empty).visibility)
    }

    @Test
    fun profileRowsOpenPrivacyGuideAndFeedbackAndClearTheCache() {
        val activity = academy()
        activity.tap(R.id.row_privacy)
        // The privacy row starts an activity that carries the policy URL in its "url" extra.
        assertEquals(AppConfig.PRIVACY_POLICY_URL, activity.nextStarted().getStringExtra("url"))
        activity.tap(R.id.row_re_guide)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        activity.tap(R.id.row_protection_profile)
        activity.sheet("sheet_quota_contract")
        assertFalse(activity.text(R.id.tv_app_version).isEmpty())
        // The size label is read on creation, so the new launch shows the 2048 written bytes as
        // 2048 / 1024 = "2.0 KB".
        java.io.File(activity.cacheDir, "page.bin").writeBytes(ByteArray(2048))
        val cleared = academy()
        assertEquals("2.0 KB", cleared.text(R.id.tv_cache_size))
        cleared.tap(R.id.row_clear_cache)
        // After clearing, the label updates in place.
        assertEquals("0.0 KB", cleared.text(R.id.tv_cache_size))
    }

    @Test
    fun quizScoresOnlyTheFinalPickOfEachQuestion() {
        val quiz = QuizViewModel()
        // With nothing selected, next() leaves the index on the first question.
        quiz.next()
        assertEquals(0, quiz.index.value)
        quiz.questions.forEach {
            // A wrong pick followed by the right one counts as right, because only the last pick
            // before next() is scored, which gives 5 of 5.
            quiz.select((it.correctIndex + 1) % it.options.size)
            quiz.select(it.correctIndex)
            quiz.next()
        }
        assertEquals(QuizViewModel.Stage.RESULT, quiz.stage.value)
        assertEquals(5, quiz.score.value)
        val last = quiz.selected.value
        // Once the stage is RESULT, select() no longer changes the selection.
        quiz.select((last!! + 1) % quiz.questions.last().options.size)
        assertEquals(last, quiz.selected.value)
        quiz.restart()
        assertEquals(0, quiz.score.value)
        assertEquals(QuizViewModel.Stage.PLAYING, quiz.stage.value)
    }
}
