package startup

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.zaldedex.soltalia.android.MainActivity

/**
 * Fades the splash logo in, then opens MainActivity and closes the splash.
 */
suspend fun StartupAnimation(animation: Animatable<Float, AnimationVector1D>, activity: Activity) {
    animation.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 1000))
    activity.startActivity(Intent(activity, MainActivity::class.java))
    activity.finish()
}
