/*
 * Stores fetched videos as watch-history rows through the DAO, exposes the stored list, and
 * formats dates for display. A date is shown as the localized "today" label or as a Turkish day,
 * month and weekday string.
 */
package com.zaldedex.soltalia.android.data.repository

import android.content.Context
import com.zaldedex.soltalia.android.R
import com.zaldedex.soltalia.android.data.local.dao.WatchHistoryDao
import com.zaldedex.soltalia.android.data.local.entity.WatchHistoryVideo
import com.zaldedex.soltalia.android.data.remote.response.home.LatestVideo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class WatchHistoryRepository @Inject constructor(
    private val watchHistoryDao: WatchHistoryDao,
    @ApplicationContext private val context: Context,
) {

    suspend fun addToWatchHistory(video: LatestVideo) {

        val watchHistoryVideo = WatchHistoryVideo(
            title = video.title ?: return,
            mainImageUrl = video.mainImageUrl,
            videoUrl = video.video ?: "",
            type = video.type,
            publishedDate = video.publishedDate
        )

        watchHistoryDao.insertWatchHistoryVideo(watchHistoryVideo)
    }

    fun getAllWatchHistory() = watchHistoryDao.getAllWatchHistory()


    fun getFormattedDate(date: Date): String {
        val today = Calendar.getInstance()
        val selectedDate = Calendar.getInstance().apply { time = date }

        // Both the year and the day-of-year must match. Comparing only the day-of-year would label
        // the same calendar day of an earlier year as today. Both calendars use the device's
        // default time zone.
        return if (selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            selectedDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        ) {
            context.getString(R.string.today)
        } else {
            // The pattern gives the day number, the full month name and the full weekday name in
            // Turkish. For example, 5 March becomes "5 Mart" followed by the weekday.
            val dateFormat = SimpleDateFormat("d MMMM EEEE", Locale("tr", "TR"))
            dateFormat.format(date)
        }
    }

}
