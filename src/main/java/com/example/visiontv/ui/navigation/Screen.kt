package com.example.visiontv.ui.navigation

/**
 * Definição das rotas da aplicação.
 * Cada rota é uma tela acessível pela navegação.
 */
sealed class Screen(val route: String) {
    /**
     * Route strings must stay distinct; NavHost resolves each destination by them.
     */
    object Splash      : Screen("splash")
    object Live        : Screen("live")
    object Programming : Screen("programming")
}
