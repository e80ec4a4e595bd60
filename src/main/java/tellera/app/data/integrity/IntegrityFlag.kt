package tellera.app.data.integrity

/**
 * Integrity flags for a completed exercise attempt. The string values are the
 * wire values of each flag.
 */
enum class IntegrityFlag(val wire: String) {
    /**
     * Value recorded when the run raised none of the tracker's conditions.
     */
    OK("ok"),
    /**
     * Raised by a paste, a pause over 2000 ms, or a fast first run.
     */
    FLAGGED("flagged"),
}
