package com.example.visiontv.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.example.visiontv.ui.screens.LivePlayerScreen
import com.example.visiontv.ui.screens.ProgrammingScreen
import com.example.visiontv.ui.screens.SplashScreen

/**
 * NavGraph principal das telas da aplicação.
 *
 * Fluxo: Splash → LivePlayerScreen; ProgrammingScreen também é uma rota do grafo.
 * Ao sair da Splash, ela é removida da pilha de navegação.
 */
@Composable
fun VisionTvNavGraph(
    navController: NavHostController,
) {
    // startDestination must match a route registered below, or NavHost cannot build the graph.
    NavHost(
        navController = navController,
        startDestination = Screen.Splash.route,
    ) {
        composable(Screen.Splash.route) {
            SplashScreen(
                onTimeout = {
                    navController.navigate(Screen.Live.route) {
                        // Inclusive pops Splash itself too, so Live becomes the stack root and
                        // Back from Live leaves instead of reopening Splash.
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                },
            )
        }

        composable(Screen.Live.route) {
            LivePlayerScreen()
        }

        composable(Screen.Programming.route) {
            ProgrammingScreen()
        }
    }
}
