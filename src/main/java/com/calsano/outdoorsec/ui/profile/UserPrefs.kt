/*
 * The user's display and profile settings: the font-size step that MainActivity applies and the
 * skin tone that the quota contract reads.
 */
package com.calsano.outdoorsec.ui.profile

import com.calsano.outdoorsec.util.MMKVStore

object UserPrefs {
    const val FONT_SMALL = "small"
    const val FONT_NORMAL = "normal"
    const val FONT_LARGE = "large"

    var fontScaleKey: String
        get() = MMKVStore.getString("user_font_scale", FONT_NORMAL)
        set(value) = MMKVStore.putString("user_font_scale", value)

    var skinTone: String
        get() = MMKVStore.getString("user_skin_tone", "natural")
        set(value) = MMKVStore.putString("user_skin_tone", value)

    fun fontScaleValue(key: String): Float = when (key) {
        FONT_SMALL -> 0.9f
        FONT_LARGE -> 1.15f
        else -> 1.0f
    }
}
