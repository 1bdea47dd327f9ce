package com.example.visiontv

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashMovesToLiveAndBackLeaves() {
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("VisionTV").assertExists()
        rule.mainClock.advanceTimeBy(3500)
        rule.waitForIdle()

        val live = webViewIn(rule.activity.window.decorView)!!
        assertTrue(live.settings.javaScriptEnabled)
        assertTrue(shadowOf(live).lastLoadDataWithBaseURL.data
            .contains("https://cdn.stream.example/live-stream-video-widget/canal"))
        rule.onNodeWithText("VisionTV").assertDoesNotExist()

        rule.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(rule.activity.isFinishing)
    }
}
