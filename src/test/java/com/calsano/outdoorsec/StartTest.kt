package com.calsano.outdoorsec

import android.view.View
import com.calsano.outdoorsec.ui.main.MainActivity
import com.calsano.outdoorsec.util.OnboardingPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun opensOnDashboard() {
        OnboardingPrefs.markGuideShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.findViewById<View>(R.id.gauge_med_quota).isShown)
    }
}
