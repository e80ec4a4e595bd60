/*
 * Supplies local storage to the singleton component. It provides a Room database in "tellera.db"
 * with MIGRATION_1_2, the four DAOs read off that database, a preferences DataStore shared by the
 * rank-notice and theme repositories, and a TokenManager over private SharedPreferences. The
 * database, the store, both repositories and the TokenManager are @Singleton. The DAO providers
 * are unscoped, but each one only calls an accessor on that single database.
 */
package tellera.app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import tellera.app.data.api.TokenManager
import tellera.app.data.gamification.RankNoticeRepository
import tellera.app.data.local.AttemptDao
import tellera.app.data.local.CampaignDao
import tellera.app.data.local.ExerciseDao
import tellera.app.data.local.MIGRATION_1_2
import tellera.app.data.local.ProgressDao
import tellera.app.data.local.TelleraDatabase
import tellera.app.ui.theme.ThemeRepository

@Module
@InstallIn(SingletonComponent::class)
object LocalModule {
    /**
     * Without the registered migration, Room refuses to open a version-1 database instead of
     * upgrading it in place.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): TelleraDatabase =
        Room.databaseBuilder(context, TelleraDatabase::class.java, "tellera.db")
            .addMigrations(MIGRATION_1_2)
            .build()

    /**
     * Unscoped, so each injection calls db.campaignDao() again on the one singleton database.
     */
    @Provides
    fun provideCampaignDao(db: TelleraDatabase): CampaignDao = db.campaignDao()

    @Provides
    fun provideExerciseDao(db: TelleraDatabase): ExerciseDao = db.exerciseDao()

    @Provides
    fun provideAttemptDao(db: TelleraDatabase): AttemptDao = db.attemptDao()

    @Provides
    fun provideProgressDao(db: TelleraDatabase): ProgressDao = db.progressDao()

    /** The app's one preferences store: DataStore refuses a second instance on the same file. */
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("tellera") }

    /**
     * Both repositories write to the same preferences file, so their keys must not collide.
     */
    @Provides
    @Singleton
    fun provideRankNoticeRepository(dataStore: DataStore<Preferences>): RankNoticeRepository =
        RankNoticeRepository(dataStore)

    @Provides
    @Singleton
    fun provideThemeRepository(dataStore: DataStore<Preferences>): ThemeRepository =
        ThemeRepository(dataStore)

    /**
     * These SharedPreferences are a different file from the DataStore above.
     * preferencesDataStoreFile puts its file under the datastore directory with a .preferences_pb
     * suffix.
     */
    @Provides
    @Singleton
    fun provideTokenManager(@ApplicationContext context: Context): TokenManager =
        TokenManager(context.getSharedPreferences("tellera", Context.MODE_PRIVATE))
}
