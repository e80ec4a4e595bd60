package tellera.app.exec

/** Evaluates a script in the runner page; [cb] receives the JSON the page reports back. */
interface JsEvaluator {
    fun evaluate(script: String, cb: (String) -> Unit)

    fun reset()
}
