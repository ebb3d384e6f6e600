/*
 * Remembers whether the new-user guide has been shown, so MainActivity runs the first-launch
 * consent and guide only once.
 */
package com.calsano.outdoorsec.util

object OnboardingPrefs {
    private const val KEY_GUIDE_SHOWN = "onboarding_guide_shown"

    fun isGuideShown(): Boolean = MMKVStore.getBoolean(KEY_GUIDE_SHOWN, false)

    fun markGuideShown() = MMKVStore.putBoolean(KEY_GUIDE_SHOWN, true)
}
