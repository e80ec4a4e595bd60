/*
 * Declares the HTTP endpoints as Retrofit suspend functions, so each call must run inside a
 * coroutine and returns the decoded DTO. A non-2xx reply makes the call throw rather than return.
 * Paths are relative, so the base URL given when building Retrofit sets the host.
 */
package tellera.app.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TelleraApi {
    @POST("auth/register") suspend fun register(@Body body: RegisterReq): RegisterRes
    @POST("auth/login") suspend fun login(@Body body: LoginReq): LoginRes
    @POST("auth/refresh") suspend fun refresh(@Body body: RefreshReq): RefreshRes

    @GET("campaigns") suspend fun campaigns(): CampaignsRes
    @GET("exercises/{id}") suspend fun exercise(@Path("id") id: String): ExerciseDto

    @POST("attempts") suspend fun attempt(@Body body: AttemptReq): AttemptRes
    @GET("me/progress") suspend fun progress(): ProgressRes
    /**
     * Omitted arguments give global scope and 50 rows; a null campaign leaves that query parameter
     * out.
     */
    @GET("leaderboard")
    suspend fun leaderboard(
        @Query("scope") scope: String = "global",
        @Query("limit") limit: Int = 50,
        @Query("campaign") campaign: String? = null,
    ): LeaderboardRes

    /**
     * A null since sends no since parameter.
     */
    @GET("sync") suspend fun sync(@Query("since") since: String? = null): SyncRes

    @POST("exercises") suspend fun createExercise(@Body body: ExerciseDto): ExerciseDto
    @PUT("exercises/{id}") suspend fun updateExercise(@Path("id") id: String, @Body body: ExerciseDto): ExerciseDto
    @POST("exercises/{id}/publish") suspend fun publishExercise(@Path("id") id: String): ExerciseDto
}
