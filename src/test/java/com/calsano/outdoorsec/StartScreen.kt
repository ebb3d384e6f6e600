/*
 * The README's start command: launches the manifest's launcher activity under Robolectric and
 * writes a PNG of what it shows (first launch: the consent dialog; then the dashboard) to
 * -Dscreenshot.dir (default target/screens).
 */
package com.calsano.outdoorsec

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.calsano.outdoorsec.ui.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir", "target/screens")).apply { mkdirs() }
        File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        idle()
        save(ShadowDialog.getLatestDialog().window!!.decorView, "consent.png")
        com.calsano.outdoorsec.util.OnboardingPrefs.markGuideShown()
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        save(activity.window.decorView, "dashboard.png")
    }
}
