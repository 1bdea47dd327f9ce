/*
 * Holds a depth-first search for the first WebView under a view, which both test classes use, and
 * a launcher test that starts the app, waits out the splash and prints the Live page's HTML.
 */
package com.example.visiontv

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first WebView in the view tree under [view], or null. */
fun webViewIn(view: View): WebView? = view as? WebView
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

/**
 * Starts the app in Robolectric, which stands in for the device: launches MainActivity, waits out
 * the splash and prints the page that the Live WebView was given. The default test run leaves it
 * out; run it by name (see README.md).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // setup() takes the activity through create, start and resume, so setContent has already
        // run.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A real-time wait longer than the splash delay, then idling the main looper runs the
        // queued timeout and navigation.
        Thread.sleep(2500)
        shadowOf(Looper.getMainLooper()).idle()
        println(shadowOf(webViewIn(activity.window.decorView)).lastLoadDataWithBaseURL.data)
    }
}
