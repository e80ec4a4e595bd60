/*
 * Provides the repositories to the singleton component, each built from the shared TelleraApi plus
 * the database or its DAOs. AuthRepository, ContentRepository, AttemptRepository, EditorRepository
 * and GamificationRepository are singletons; IntegrityTracker is not. AttemptRepository gets a
 * callback instead of a WorkManager dependency, and the callback enqueues SyncAttemptsWorker with
 * the application context.
 */
package tellera.app.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import tellera.app.data.api.TelleraApi
import tellera.app.data.api.TokenManager
import tellera.app.data.integrity.IntegrityTracker
import tellera.app.data.local.AttemptDao
import tellera.app.data.local.ProgressDao
import tellera.app.data.local.TelleraDatabase
import tellera.app.data.repo.AttemptRepository
import tellera.app.data.repo.AuthRepository
import tellera.app.data.repo.ContentRepository
import tellera.app.data.repo.EditorRepository
import tellera.app.data.repo.GamificationRepository
import tellera.app.work.SyncAttemptsWorker

@Module
@InstallIn(SingletonComponent::class)
object RepoModule {
    /**
     * AuthRepository shares the singleton TokenManager that AuthInterceptor and AuthAuthenticator
     * use, so tokens it stores are the ones later requests carry.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(api: TelleraApi, tokens: TokenManager): AuthRepository =
        AuthRepository(api, tokens)

    /**
     * ContentRepository takes the whole database rather than a single DAO.
     */
    @Provides
    @Singleton
    fun provideContentRepository(api: TelleraApi, db: TelleraDatabase): ContentRepository =
        ContentRepository(api, db)

    /** Every recorded attempt queues the upload worker. */
    @Provides
    @Singleton
    fun provideAttemptRepository(
        api: TelleraApi,
        db: TelleraDatabase,
        @ApplicationContext context: Context,
    ): AttemptRepository =
        AttemptRepository(db.attemptDao(), db.progressDao(), api) {
            // The lambda captures the application context, so it outlives any screen that records
            // an attempt.
            SyncAttemptsWorker.enqueue(context)
        }

    @Provides
    @Singleton
    fun provideEditorRepository(api: TelleraApi): EditorRepository = EditorRepository(api)

    /**
     * The DAOs come from LocalModule's unscoped providers, which read them off the same singleton
     * database this module uses.
     */
    @Provides
    @Singleton
    fun provideGamificationRepository(
        api: TelleraApi,
        progressDao: ProgressDao,
        attemptDao: AttemptDao,
    ): GamificationRepository = GamificationRepository(api, progressDao, attemptDao)

    /** Unscoped: each exercise screen gets its own tracker. */
    @Provides
    fun provideIntegrityTracker(): IntegrityTracker = IntegrityTracker()
}
