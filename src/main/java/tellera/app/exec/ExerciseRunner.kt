package tellera.app.exec

/** Runs a learner's code against the tests and returns one result per test. */
interface ExerciseRunner {
    suspend fun run(code: String, tests: List<ExerciseTest>, entry: String, timeoutMs: Int): List<TestResult>
}
