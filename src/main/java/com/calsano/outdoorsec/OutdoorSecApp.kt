/*
 * The Application named in the manifest: gives MMKVStore its storage and starts the network
 * stack before any screen runs, with the theme (light or dark) chosen on the academy tab.
 */
package com.calsano.outdoorsec

import android.app.Application
import com.calsano.outdoorsec.net.http.NetworkManager
import com.calsano.outdoorsec.ui.main.AcademyProfileFragment
import com.calsano.outdoorsec.util.MMKVStore

class OutdoorSecApp : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKVStore.init(this)
        NetworkManager.init(this)
        AcademyProfileFragment.applyStoredTheme()
    }
}
