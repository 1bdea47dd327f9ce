/*
 * Draws a full-screen black box with the app name centred in white and starts a coroutine effect
 * that calls the callback once, after a fixed 2000 ms wait, from first composition.
 */
package com.example.visiontv.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.example.visiontv.R
import kotlinx.coroutines.delay

/**
 * Shows the app's name on a plain background and calls [onTimeout] once, after a short delay.
 */
@Composable
fun SplashScreen(onTimeout: () -> Unit) {
    // Keyed on Unit, so recomposition does not restart the wait; if the screen leaves composition
    // first, the coroutine is cancelled and onTimeout is never called.
    LaunchedEffect(Unit) {
        // The tests move time past this wait: 3500 ms of test clock, or a 2500 ms sleep.
        delay(2000)
        onTimeout()
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = stringResource(R.string.app_name),
            style = TextStyle(color = Color.White, fontSize = 40.sp)
        )
    }
}
