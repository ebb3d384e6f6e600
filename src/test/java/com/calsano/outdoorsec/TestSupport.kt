package com.calsano.outdoorsec

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.calsano.outdoorsec.ui.main.MainActivity
import com.calsano.outdoorsec.util.OnboardingPrefs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

fun launchMain(): MainActivity {
    OnboardingPrefs.markGuideShown()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}

fun idle() = ShadowLooper.idleMainLooper()

fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/** The root view of a dialog fragment shown on the activity under [tag]. */
fun FragmentActivity.sheet(tag: String): View {
    idle()
    return supportFragmentManager.findFragmentByTag(tag)!!.requireView()
}

fun View.tap(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun Activity.nextStarted() = shadowOf(this).nextStartedActivity

/** Lets real time pass (for work on Dispatchers.IO) and runs what it posts back, until [done]. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(50)
        idle()
    }
}

fun MainActivity.openTab(itemId: Int) {
    findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav).selectedItemId = itemId
    idle()
}
