/*
 * Robolectric tests of app-wide behaviour: the paint of sheet buttons, MainActivity start-up with
 * its bottom-navigation fragments, the first-launch consent and guide dialogs, WebViewActivity,
 * and the headers that NetworkManager's Retrofit services send. The OnboardingPrefs guide flag
 * decides the start path. When the flag is set, no dialog appears. When it is not, the consent
 * dialog comes first and agreeing leads into the guide, which sets the flag once it is finished.
 * The network test calls resetForTest() before init() with a mock server's URL, then sends a real
 * request.
 */
package com.calsano.outdoorsec

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calsano.outdoorsec.net.http.NetworkManager
import com.calsano.outdoorsec.ui.main.MainActivity
import com.calsano.outdoorsec.ui.profile.UserPrefs
import com.calsano.outdoorsec.ui.webview.WebViewActivity
import com.calsano.outdoorsec.util.MMKVStore
import com.calsano.outdoorsec.util.OnboardingPrefs
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * A minimal Retrofit interface with one GET, used only to make a request whose headers can be
     * inspected.
     */
    interface PingApi {
        @GET("ping")
        fun ping(): Call<ResponseBody>
    }

    /** The colour that [id] paints just inside its top edge, drawn as it stands in the sheet. */
    private fun View.paintAt(id: Int): Int {
        // The view must already be laid out inside the shown sheet, since createBitmap rejects a
        // zero width or height.
        val button = findViewById<View>(id)
        val bitmap = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888)
        button.draw(Canvas(bitmap))
        // The pixel is sampled at mid-width, 3 px below the top edge, which keeps it away from the
        // centred label.
        return bitmap.getPixel(button.width / 2, 3)
    }

    /**
     * Native graphics mode makes draw() produce real pixels, so the sampled colours come from the
     * actual drawables.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sheetButtonsPaintTheirOwnBackground() {
        val activity = launchMain()
        val orange = ContextCompat.getColor(activity, R.color.brand_orange)
        activity.tap(R.id.btn_log_exposure)
        assertEquals(orange, activity.sheet("sheet_exposure_log").paintAt(R.id.btn_log_save))
        activity.tap(R.id.btn_config_contract)
        assertEquals(orange, activity.sheet("sheet_quota_contract").paintAt(R.id.btn_contract_save))
        activity.openTab(R.id.tab_drill)
        activity.tap(R.id.card_equipment)
        assertEquals(orange, activity.sheet("EquipmentBottomSheet").paintAt(R.id.btn_confirm_equipment))
        activity.tap(R.id.card_medication)
        val medication = activity.sheet("MedicationBottomSheet")
        // An unselected medication choice paints the default chip background, while the close
        // button paints brand orange.
        assertEquals(ContextCompat.getColor(activity, R.color.chip_default_bg), medication.paintAt(R.id.btn_med_1))
        assertEquals(orange, medication.paintAt(R.id.btn_med_close))
    }

    @Test
    fun startShowsDashboardSwitchesTabsAndKeepsTabAcrossRecreation() {
        // Both preferences are set before the activity is built, so start-up applies the 1.15
        // scale and skips onboarding.
        UserPrefs.fontScaleKey = UserPrefs.FONT_LARGE
        OnboardingPrefs.markGuideShown()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        var activity = controller.get()
        assertEquals(1.15f, activity.resources.configuration.fontScale, 0.001f)
        assertTrue(activity.findViewById<View>(R.id.gauge_med_quota).isShown)
        // At start only the dashboard fragment exists; no other tab's fragment has been created
        // yet.
        assertEquals(listOf("tag_dashboard"), activity.supportFragmentManager.fragments.map { it.tag })
        assertEquals(activity.getString(R.string.tab_promo_assistant_title),
            activity.findViewById<TextView>(R.id.tv_promo_title).text.toString())
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
            .selectedItemId = R.id.tab_drill
        idle()
        // Visibility is filtered rather than presence, because fragments from earlier tabs can
        // remain added while hidden.
        assertEquals(listOf("tag_drill"), activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.tag })
        // Recreation restores the drill tab instead of returning to the dashboard.
        activity = controller.recreate().get()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tag_drill")!!.isVisible)
        // No dialog was ever shown, because the guide flag was already set.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun firstLaunchAsksConsentThenShowsGuideOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val privacy = ShadowDialog.getLatestDialog()
        val agree = privacy.findViewById<View>(R.id.btn_agree)
        // Agree stays disabled until the checkbox is ticked.
        assertFalse(agree.isEnabled)
        privacy.findViewById<TextView>(R.id.tv_privacy_policy).performClick()
        val web = activity.nextStarted()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        privacy.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        assertTrue(agree.isEnabled)
        agree.performClick()
        idle()
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        // Four next taps run through the guide, which then closes and stores its shown flag.
        repeat(4) { guide.findViewById<View>(R.id.btn_next).performClick(); idle() }
        assertFalse(guide.isShowing)
        assertTrue(OnboardingPrefs.isGuideShown())
    }

    @Test
    fun disagreeLeavesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_disagree).performClick()
        assertTrue(activity.isFinishing)
        // Declining finishes the activity and leaves the flag unset.
        assertFalse(OnboardingPrefs.isGuideShown())
    }

    @Test
    fun webPageShowsTitleAndGoesBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        WebViewActivity.start(activity, "https://example.test/page", "标题")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, activity.nextStarted()).setup().get()
        assertEquals("标题", web.findViewById<TextView>(R.id.tv_title).text.toString())
        web.tap(R.id.iv_back)
        assertTrue(web.isFinishing)
    }

    @Test
    fun createdServiceSendsUserAgentAndBearerToken() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("ok"))
            MMKVStore.putString("user_access_token", "tok123")
            // resetForTest() comes before init() so that the service is built against the mock
            // server's URL.
            NetworkManager.resetForTest()
            NetworkManager.init(RuntimeEnvironment.getApplication(), server.url("/").toString())
            NetworkManager.createService<PingApi>().ping().execute()
            val request = server.takeRequest()
            // The token stored under user_access_token is sent as a Bearer Authorization header.
            assertEquals("Bearer tok123", request.getHeader("Authorization"))
            assertTrue(request.getHeader("User-Agent")!!.startsWith("AndroidEmptyProject/1.0"))
        }
    }
}
