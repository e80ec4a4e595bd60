package tellera.app.exec

/**
 * Kinds include "runner-timeout" and "runner-eval".
 */
class TelleraException(val kind: String, cause: Throwable? = null) :
    Exception("tellera runner: $kind", cause)
