/*
 * Launch screen that hides the system bars, forwards any "link" extra to a view intent, and draws
 * the app logo with its opacity driven by an Animatable. The link is handled both in onCreate and
 * in onNewIntent, so intents delivered to a running instance are treated like the launching one.
 * StartupAnimation receives the animatable and this activity. The logo's alpha follows whatever
 * values it animates to.
 */
package com.zaldedex.soltalia.android.ui.features.splash

import startup.StartupAnimation
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import com.zaldedex.soltalia.android.R

@SuppressLint("CustomSplashScreen")
class SplashActivity : ComponentActivity() {

    companion object {

        const val startupCode = 0

    }

    @Composable
    fun drawSplashScreen() {

        // The value starts at 0, so the logo begins fully transparent. remember keeps the same
        // Animatable across recompositions.
        val splashAnimation = remember { Animatable(0f) }

        // The constant key makes the effect start once when the composable enters the composition
        // and not restart on recomposition.
        LaunchedEffect(true) {
            StartupAnimation(
                animation = splashAnimation,
                activity = this@SplashActivity
            )
        }

        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .background(colorResource(R.color.splash_color)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier
                    .align(Alignment.Center)
                    .size(260.dp)
                    .alpha(splashAnimation.value)
            )
        }
    }

    fun handleDeepLink(intent: Intent?) {
        if (intent == null) return

        val extras = intent.extras
        // When a notification is tapped while the app is in the background, its data keys arrive
        // as intent extras. This is how a "link" value reaches this line.
        val deepLinkFromExtras = extras?.getString("link")

        if (!deepLinkFromExtras.isNullOrEmpty()) {
            try {
                val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkFromExtras.toUri()).apply {
                    // NEW_TASK with CLEAR_TASK starts the link target in a fresh task that
                    // replaces the existing one.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                // If no app handles the URI, startActivity throws. The catch below swallows this,
                // and the splash screen continues normally.
                startActivity(deepLinkIntent)

                return
            } catch (_: Exception) {
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // window.insetsController exists only from API level R, so below it the bars stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window.insetsController

            if (insetsController != null) {

                // With this behavior, hidden bars reappear briefly on a swipe from the screen edge
                // and then hide again.
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                insetsController.hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
            }
        }

        // The link is handled before setContent, and the splash content is still set afterwards.
        handleDeepLink(intent)

        setContent {
            drawSplashScreen()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Without setIntent, getIntent would keep returning the intent that first launched the
        // activity.
        setIntent(intent)

        handleDeepLink(intent)
    }


}
