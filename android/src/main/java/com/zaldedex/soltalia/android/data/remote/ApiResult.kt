package com.zaldedex.soltalia.android.data.remote

/**
 * The outcome of a service call: the parsed body, or an error with the HTTP status (null when the
 * request failed before a response) and a message.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()

    data class Error(val code: Int?, val message: String?) : ApiResult<Nothing>()
}
