/*
 * Sets up one Compose tree around a single NavController: a row of two text links stacked above
 * the nav graph, both driven by the same controller. The row reads the current back-stack entry as
 * observable state, so it stays hidden while the route is null or the splash route and appears
 * once navigation leaves the splash. Each link navigates with popUpTo the live route and
 * launchSingleTop, so above the live screen there is at most one other screen.
 */
package com.example.visiontv

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.visiontv.ui.navigation.Screen
import com.example.visiontv.ui.navigation.VisionTvNavGraph

/**
 * Única activity da aplicação: mostra o NavGraph, que abre na Splash, e acima dele, fora da
 * Splash, os links para o canal ao vivo e para a programação.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // Collected as state so that each navigation recomposes this block; a plain read would
            // leave the link row in whatever state it had at first composition.
            val backStackEntry by navController.currentBackStackEntryAsState()
            val route = backStackEntry?.destination?.route
            Column {
                // The route is null before the graph has set its first destination, so the row is
                // hidden then as well as on the splash.
                if (route != null && route != Screen.Splash.route) {
                    Row {
                        listOf("En vivo" to Screen.Live.route, "Programación" to Screen.Programming.route)
                            .forEach { (label, target) ->
                                BasicText(
                                    text = label,
                                    modifier = Modifier
                                        .clickable {
                                            // Live stays the stack root, so Back from it still leaves.
                                            navController.navigate(target) {
                                                // Example: from Live, tapping Programación pops
                                                // nothing and pushes Programming; tapping En vivo
                                                // then pops Programming back to Live, and
                                                // launchSingleTop reuses that Live entry instead of
                                                // pushing a second copy.
                                                popUpTo(Screen.Live.route)
                                                launchSingleTop = true
                                            }
                                        }
                                        .padding(16.dp)
                                )
                            }
                    }
                }
                // Comes after the row in the Column, so the links sit above the screens, and it
                // receives the same controller the links use.
                VisionTvNavGraph(navController = navController)
            }
        }
    }
}
