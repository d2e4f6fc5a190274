/*
 * Declares the GET endpoints under the soltalia path. Each endpoint is a suspend call whose parsed
 * body comes back wrapped in ApiResult. Every repository in the repository package that holds this
 * service forwards exactly one of these calls and returns the result unchanged, so relative URLs
 * and path parameters are decided only by the annotations below.
 */
package com.zaldedex.soltalia.android.data.remote.service

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.GameResponse
import com.zaldedex.soltalia.android.data.remote.response.LiveAddressResponse
import com.zaldedex.soltalia.android.data.remote.response.SearchMainResponse
import com.zaldedex.soltalia.android.data.remote.response.detail.DetailResponse
import com.zaldedex.soltalia.android.data.remote.response.epg.EpgResponse
import com.zaldedex.soltalia.android.data.remote.response.home.HomePageResponse
import com.zaldedex.soltalia.android.data.remote.response.list.game.GameListResponse
import com.zaldedex.soltalia.android.data.remote.response.list.show.ShowListResponse
import com.zaldedex.soltalia.android.data.remote.response.list.video.VideoListResponse
import com.zaldedex.soltalia.android.data.remote.response.search.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SoltaLiaService {

    @GET("soltalia/epg")
    suspend fun getEpg(): ApiResult<EpgResponse>

    @GET("soltalia/homepage")
    suspend fun getHomePage(): ApiResult<HomePageResponse>
    @GET("soltalia/game")
    suspend fun getGame(): ApiResult<GameResponse>

    @GET("soltalia/getliveaddress")
    suspend fun getLiveAddress(): ApiResult<LiveAddressResponse>

    /**
     * videoPath fills the {videoPath} segment. Retrofit URL-encodes it by default, so a slash
     * inside the value becomes %2F instead of extra path segments. A null value makes Retrofit
     * throw IllegalArgumentException when it builds the request.
     */
    @GET("soltalia/detail/{videoPath}")
    suspend fun getDetail(@Path("videoPath") videoPath: String?): ApiResult<DetailResponse>

    @GET("soltalia/list/game")
    suspend fun getGameList(): ApiResult<GameListResponse>

    @GET("soltalia/list/show")
    suspend fun getShowList(): ApiResult<ShowListResponse>

    @GET("soltalia/list/video")
    suspend fun getVideoList(): ApiResult<VideoListResponse>

    /**
     * The same path rule as getDetail applies here. searchPath is encoded into one segment, so a
     * query such as "a b" is sent as a%20b, and null is rejected when the request is built.
     */
    @GET("soltalia/search/{searchPath}")
    suspend fun getSearch(@Path("searchPath") searchPath: String?): ApiResult<SearchResponse>

    @GET("soltalia/searchmain")
    suspend fun getSearchMain(): ApiResult<SearchMainResponse>
}
