package com.example.visiontv

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.example.visiontv.ui.navigation.VisionTvNavGraph

/**
 * Única activity da aplicação: mostra o NavGraph, que abre na Splash.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            VisionTvNavGraph(navController = navController)
        }
    }
}
