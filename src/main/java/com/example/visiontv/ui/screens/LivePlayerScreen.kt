/*
 * Shows the live stream full-screen by loading a tiny inline HTML page into a WebView. The page's
 * only content is a borderless iframe that points at the stream widget and fills a black page.
 */
package com.example.visiontv.ui.screens

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun LivePlayerScreen() {

    // Zero margin and padding on the body let the iframe's 100% height and width reach the
    // WebView's edges with no white border.
    val iframeHtml = """
<html>
    <body style="margin:0;padding:0;background:black;">
        <iframe allowfullscreen src="https://cdn.stream.example/live-stream-video-widget/canal" height="100%" width="100%" frameBorder="0"></iframe>
    </body>
</html>
""".trimIndent()

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // With a plain client set, redirects and link navigations from the widget stay
                // inside this WebView instead of going to an external browser.
                webViewClient = WebViewClient()
                // The embedded widget's scripts run only with JavaScript on.
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.domStorageEnabled = true

                // A null base URL gives the wrapper page no origin of its own, so the iframe loads
                // purely from its absolute src.
                loadDataWithBaseURL(
                    null,
                    iframeHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
