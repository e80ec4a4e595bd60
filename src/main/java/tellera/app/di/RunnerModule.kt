package tellera.app.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.FutureTask
import tellera.app.exec.ExerciseRunner
import tellera.app.exec.RunnerPage
import tellera.app.exec.TelleraRunner
import tellera.app.exec.WebViewEvaluator

@Module
@InstallIn(SingletonComponent::class)
object RunnerModule {
    /** A runner over a WebView loading the runner page. The WebView is created on the main thread. */
    @Provides
    fun provideExerciseRunner(@ApplicationContext context: Context): ExerciseRunner {
        if (Looper.myLooper() == Looper.getMainLooper()) return createRunner(context)
        val task = FutureTask { createRunner(context) }
        Handler(Looper.getMainLooper()).post(task)
        return task.get()
    }

    private fun createRunner(context: Context): ExerciseRunner {
        val webView = WebView(context)
        RunnerPage.configure(webView)
        // The bridge is added before loading: a WebView exposes interfaces to pages loaded after.
        val evaluator = WebViewEvaluator(webView)
        webView.loadUrl(RunnerPage.RUNNER_URL)
        return TelleraRunner(evaluator)
    }
}
