package tellera.app.data.api

/** A TelleraApi whose calls fail until a test overrides the ones it needs. */
internal open class FakeApi : TelleraApi {
    override suspend fun register(body: RegisterReq): RegisterRes = TODO()
    override suspend fun login(body: LoginReq): LoginRes = TODO()
    override suspend fun refresh(body: RefreshReq): RefreshRes = TODO()
    override suspend fun campaigns(): CampaignsRes = TODO()
    override suspend fun exercise(id: String): ExerciseDto = TODO()
    override suspend fun attempt(body: AttemptReq): AttemptRes = TODO()
    override suspend fun progress(): ProgressRes = TODO()
    override suspend fun leaderboard(scope: String, limit: Int, campaign: String?): LeaderboardRes = TODO()
    override suspend fun sync(since: String?): SyncRes = TODO()
    override suspend fun createExercise(body: ExerciseDto): ExerciseDto = TODO()
    override suspend fun updateExercise(id: String, body: ExerciseDto): ExerciseDto = TODO()
    override suspend fun publishExercise(id: String): ExerciseDto = TODO()
}
