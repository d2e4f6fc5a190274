/*
 * Lets Retrofit service methods declared as Call<ApiResult<X>> run normally while every outcome
 * reaches the caller as a successful Response carrying ApiResult. get recognises that return type,
 * ApiResultCallAdapter asks the converter to parse X, and ApiResultCall wraps the real call,
 * turning each response or failure into Success or Error through toResult.
 */
package com.zaldedex.soltalia.android.data.remote

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets service methods return ApiResult: a successful response with a body becomes Success, and an
 * HTTP error, an empty body or a failed request (no connection, unreadable body) becomes Error,
 * so calls do not throw.
 */
class AppCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Returns null for any other return type so Retrofit tries its next adapter:
     * Call<ApiResult<User>> gives an adapter with body type User, while Call<User> or a raw
     * Call<ApiResult> gives null.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        return ApiResultCallAdapter<Any>(getParameterUpperBound(0, resultType))
    }

    private class ApiResultCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Call<ApiResult<T>>> {
        /**
         * The converter parses the body as this inner type, not as ApiResult.
         */
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<ApiResult<T>> = ApiResultCall(call)
    }

    private class ApiResultCall<T : Any>(private val delegate: Call<T>) : Call<ApiResult<T>> {

        /**
         * Both branches report through onResponse and wrap the outcome in Response.success, so
         * callers never receive onFailure.
         */
        override fun enqueue(callback: Callback<ApiResult<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ApiResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // With no response there is no status, so code is null and the message is the
                    // throwable's, which may itself be null.
                    callback.onResponse(this@ApiResultCall, Response.success(ApiResult.Error(null, t.message)))
                }
            })
        }

        override fun execute(): Response<ApiResult<T>> = Response.success(toResult(delegate.execute()))

        /**
         * Example: a 200 with a parsed body gives Success(body); a 204 with no body gives
         * Error(204, message), as does a 404 with any body.
         */
        private fun toResult(response: Response<T>): ApiResult<T> {
            val body = response.body()
            return if (response.isSuccessful && body != null) {
                ApiResult.Success(body)
            } else {
                ApiResult.Error(response.code(), response.message())
            }
        }

        /**
         * Clones the underlying call so the copy can be executed again on its own.
         */
        override fun clone(): Call<ApiResult<T>> = ApiResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
