/*
 * Drives MainActivity under Robolectric with a hand-controlled Compose clock: it waits out the
 * splash, taps the link row, finds the WebView in the view tree and checks the HTML passed to
 * loadDataWithBaseURL. The schedule HTML is then loaded again in HtmlUnit with Date replaced by a
 * fixed moment, so the selected day tab and the live row can be checked at chosen times.
 * waitOutSplash must come before tap, because the links are hidden on the splash route.
 */
package com.example.visiontv

import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.htmlunit.StringWebResponse
import org.htmlunit.WebClient
import org.htmlunit.html.HtmlPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val stream = "https://cdn.stream.example/live-stream-video-widget/canal"

    private fun waitOutSplash() {
        // With auto-advance off, the splash stays on screen for the two checks below, and time
        // moves only through advanceTimeBy.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("VisionTV").assertExists()
        rule.onNodeWithText("Programación").assertDoesNotExist()
        // 3500 ms is past the splash's 2000 ms delay, so onTimeout has run and Live is showing.
        rule.mainClock.advanceTimeBy(3500)
    }

    private fun tap(label: String): WebView {
        rule.onNodeWithText(label).performClick()
        // Gives the navigation and the new screen time to compose before the view tree is searched
        // for its WebView.
        rule.mainClock.advanceTimeBy(1500)
        return webViewIn(rule.activity.window.decorView)!!
    }

    /**
     * The shadow keeps the arguments of the last loadDataWithBaseURL call; this returns its HTML.
     */
    private val WebView.page get() = shadowOf(this).lastLoadDataWithBaseURL.data

    private fun assertBackLeaves() {
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // The activity finishing shows Back was not consumed by the nav stack, so the current
        // screen was the stack root.
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun splashMovesToLiveAndBackLeaves() {
        waitOutSplash()

        val live = webViewIn(rule.activity.window.decorView)!!
        assertTrue(live.settings.javaScriptEnabled)
        assertTrue(live.page.contains(stream))
        rule.onNodeWithText("VisionTV").assertDoesNotExist()
        assertBackLeaves()
    }

    @Test
    fun linksSwitchBetweenLiveAndSchedule() {
        waitOutSplash()

        val schedule = tap("Programación")
        assertTrue(schedule.settings.javaScriptEnabled)
        assertTrue(schedule.page.contains("setDay("))
        assertTrue(tap("En vivo").page.contains(stream))
        assertBackLeaves()
    }

    /** Opens [html] in HtmlUnit with the clock fixed on Monday 2026-12-14 at [hour]:[minute]. */
    private fun browse(html: String, hour: Int, minute: Int): HtmlPage {
        // Replaces the Date constructor so the page's Date calls all return this one moment.
        val clock = "<script>var RealDate = Date; " +
            "Date = function () { return new RealDate(2026, 11, 14, $hour, $minute); };</script>"
        val client = WebClient()
        // The clock goes in only if the page has a literal <head> tag; without one, the script
        // sees the real time.
        val response = StringWebResponse(html.replace("<head>", "<head>$clock"), URL("http://localhost/"))
        return client.loadWebResponseInto(response, client.currentWindow) as HtmlPage
    }

    /**
     * Each element's visible text, with its lines joined by newlines, as the expected strings
     * below show.
     */
    private fun HtmlPage.rows(selector: String) = querySelectorAll(selector).map { it.visibleText }

    @Test
    fun schedulePageMarksTodaysProgrammeOnAir() {
        waitOutSplash()
        val html = tap("Programación").page

        val at1315 = browse(html, 13, 15)
        assertTrue(at1315.getElementById("b-lunes").getAttribute("class").contains("active"))
        // The selected day lists 17 rows.
        assertEquals(17, at1315.rows("#content .row").size)
        assertEquals(listOf("13:00 - 13:30\nLa niñera (1993)\nEn vivo"), at1315.rows(".en-vivo"))
        // Exactly one row carries the badge, so only one programme is marked live.
        assertEquals(1, at1315.rows(".badge").size)

        // The end is exclusive: at 13:30 the next programme is on air.
        val at1330 = browse(html, 13, 30)
        assertEquals(listOf("13:30 - 14:00\nHechizada (1964)\nEn vivo"), at1330.rows(".en-vivo"))

        // Sunday is not today: its rows are listed, none of them live.
        at1330.getElementById("b-domingo").click<HtmlPage>()
        assertEquals(10, at1330.rows("#content .row").size)
        assertEquals(emptyList<String>(), at1330.rows(".en-vivo"))
        assertTrue(at1330.getElementById("b-domingo").getAttribute("class").contains("active"))
    }
}
