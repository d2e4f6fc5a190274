package player

import android.content.Context
import media.MediaSourceFactory

/**
 * One per app, from PlayerModule.
 */
class PlayerManager(
    private val context: Context,
    private val mediaSourceFactory: MediaSourceFactory
)
