package tellera.app.data.gamification

object Ranks {
    /**
     * Must stay in ascending threshold order starting at 0, or rankFor breaks.
     */
    val ALL = listOf(
        Rank("bronce", "Novato", 0, "🥉"),
        Rank("plata", "Aprendiz", 100, "🥈"),
        Rank("platino", "Programador", 350, "🥇"),
        Rank("diamante", "Experto", 900, "💎"),
        Rank("mithril", "Arquitecto", 2200, "⚒️"),
        Rank("maestro", "Maestro Python", 5000, "👑"),
    )

    /** Rango más alto cuyo umbral alcanza [xp]; los administradores siempre tienen el máximo. */
    fun rankFor(xp: Int, role: String? = null): Rank {
        if (role == "admin") return ALL.last()
        // E.g. xp 400 gives platino; negative xp matches nothing and throws.
        return ALL.last { xp >= it.threshold }
    }

    /** Posición del rango con ese id en [ALL], o -1 si no existe. */
    fun index(id: String): Int = ALL.indexOfFirst { it.id == id }

    /** Medalla a partir del id de rango guardado; vacía si el id no existe. */
    fun medalFor(id: String): String = ALL.find { it.id == id }?.medal ?: ""
}
