/*
 * The dashboard's outdoor timer: counts whole seconds on the main looper while running. toggle
 * starts, pauses and resumes; save stores the session's minutes in OutdoorTimerRepository and
 * resets the timer; refreshStats re-reads the stored total.
 */
package com.calsano.outdoorsec.ui.outdoor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Locale

/**
 * Keeps the elapsed seconds in LiveData, bumped by a Runnable that re-posts itself on the
 * main-looper Handler every second, so each increment runs on the main thread and can set value
 * directly. toggle either removes the pending tick to pause or schedules the first tick one second
 * ahead. started stays true across pauses and only save clears it. save stops the tick, stores the
 * minutes, zeroes the counter and both flags, and re-reads the stored total. onCleared removes the
 * tick so it cannot run after the ViewModel is gone.
 */
class OutdoorTimerViewModel : ViewModel() {

    private val _seconds = MutableLiveData(0)
    val seconds: LiveData<Int> = _seconds

    private val _running = MutableLiveData(false)
    val running: LiveData<Boolean> = _running

    private val _started = MutableLiveData(false)
    val started: LiveData<Boolean> = _started

    private val _totalMinutes = MutableLiveData(OutdoorTimerRepository.getTotalMinutes())
    val totalMinutes: LiveData<Int> = _totalMinutes

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            _seconds.value = (_seconds.value ?: 0) + 1
            handler.postDelayed(this, 1000L)
        }
    }

    fun toggle() {
        if (_running.value == true) {
            handler.removeCallbacks(tick)
            _running.value = false
        } else {
            _started.value = true
            _running.value = true
            handler.postDelayed(tick, 1000L)
        }
    }

    fun save() {
        handler.removeCallbacks(tick)
        val total = _seconds.value ?: 0
        // Rounds up to whole minutes with a floor of one: 61 s gives (61+59)/60 = 2, and 0 s still
        // stores 1.
        OutdoorTimerRepository.addSessionMinutes(((total + 59) / 60).coerceAtLeast(1))
        _seconds.value = 0
        _running.value = false
        _started.value = false
        refreshStats()
    }

    fun refreshStats() {
        _totalMinutes.value = OutdoorTimerRepository.getTotalMinutes()
    }

    override fun onCleared() {
        handler.removeCallbacks(tick)
    }

    companion object {
        /** 3725 seconds reads "01:02:05". */
        fun formatSeconds(total: Int): String =
            String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60)
    }
}
