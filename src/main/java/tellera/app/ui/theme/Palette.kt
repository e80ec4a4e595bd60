/*
 * Defines the app's selectable palettes, each pairing a string id with a Material3 dark color
 * scheme that is built on demand. colorScheme picks the colors through an exhaustive when over the
 * entries, and fromId turns a stored id back into a palette. TelleraTheme consumes the scheme,
 * while ThemeRepository persists the id and maps it back through fromId.
 */
package tellera.app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The four terminal palettes, as Material3 ColorSchemes.
 *
 * Every palette maps onto a dark scheme; unset roles keep the Material3 dark defaults.
 */
enum class Palette(val id: String) {
    /**
     * The id is the value that is persisted and matched by fromId, so renaming one makes
     * previously stored choices fall back to PHOSPHOR; ids must also stay distinct, since fromId
     * returns the first match.
     */
    PHOSPHOR("phosphor"),
    AMBER("amber"),
    GRUVBOX("gruvbox"),
    TOKYONIGHT("tokyonight");

    /**
     * Builds a new ColorScheme on every call. The when has no else branch, so adding an entry
     * without a scheme here fails to compile. All four branches override an identical set of
     * roles, so switching palettes never leaves a role from the previous palette behind.
     */
    fun colorScheme(): ColorScheme = when (this) {
        // PHOSPHOR is both the fallback in fromId and the default argument of TelleraTheme, so it
        // is the scheme shown while no palette id has been stored.
        PHOSPHOR -> darkColorScheme(
            primary = Color(0xFF33FF66), onPrimary = Color(0xFF050A05),
            secondary = Color(0xFF1FBF5A), onSecondary = Color(0xFF050A05),
            background = Color(0xFF050A05), onBackground = Color(0xFF33FF66),
            surface = Color(0xFF071007), onSurface = Color(0xFF33FF66),
            surfaceVariant = Color(0xFF123018), onSurfaceVariant = Color(0xFF74C98F),
            error = Color(0xFFFF5555), onError = Color(0xFF050A05),
            outline = Color(0xFF2F7A4B), outlineVariant = Color(0xFF1B4429),
            surfaceContainer = Color(0xFF0E1C0E), surfaceContainerHigh = Color(0xFF132613),
            surfaceContainerHighest = Color(0xFF183018), surfaceContainerLow = Color(0xFF0A140A),
            surfaceContainerLowest = Color(0xFF040804),
        )
        AMBER -> darkColorScheme(
            primary = Color(0xFFFFB000), onPrimary = Color(0xFF000000),
            secondary = Color(0xFFCC8D00), onSecondary = Color(0xFF000000),
            background = Color(0xFF000000), onBackground = Color(0xFFFFB000),
            surface = Color(0xFF0A0800), onSurface = Color(0xFFFFB000),
            surfaceVariant = Color(0xFF241C00), onSurfaceVariant = Color(0xFFC99A2E),
            error = Color(0xFFFF5555), onError = Color(0xFF000000),
            outline = Color(0xFF8A6A1E), outlineVariant = Color(0xFF4A3A10),
            surfaceContainer = Color(0xFF141000), surfaceContainerHigh = Color(0xFF1E1800),
            surfaceContainerHighest = Color(0xFF261F00), surfaceContainerLow = Color(0xFF0F0C00),
            surfaceContainerLowest = Color(0xFF050400),
        )
        GRUVBOX -> darkColorScheme(
            primary = Color(0xFFEBDBB2), onPrimary = Color(0xFF282828),
            secondary = Color(0xFFD79921), onSecondary = Color(0xFF282828),
            background = Color(0xFF282828), onBackground = Color(0xFFEBDBB2),
            surface = Color(0xFF282828), onSurface = Color(0xFFEBDBB2),
            surfaceVariant = Color(0xFF3C3836), onSurfaceVariant = Color(0xFFBDAE93),
            error = Color(0xFFFB4934), onError = Color(0xFF1D1B1A),
            outline = Color(0xFF665D4E), outlineVariant = Color(0xFF504945),
            surfaceContainer = Color(0xFF32302F), surfaceContainerHigh = Color(0xFF3C3836),
            surfaceContainerHighest = Color(0xFF504945), surfaceContainerLow = Color(0xFF2C2A29),
            surfaceContainerLowest = Color(0xFF1D1B1A),
        )
        TOKYONIGHT -> darkColorScheme(
            primary = Color(0xFFA9B1D6), onPrimary = Color(0xFF16161E),
            secondary = Color(0xFF7AA2F7), onSecondary = Color(0xFF16161E),
            background = Color(0xFF16161E), onBackground = Color(0xFFA9B1D6),
            surface = Color(0xFF16161E), onSurface = Color(0xFFA9B1D6),
            surfaceVariant = Color(0xFF2A2A3D), onSurfaceVariant = Color(0xFF8288AD),
            error = Color(0xFFF7768E), onError = Color(0xFF16161E),
            outline = Color(0xFF4A4E70), outlineVariant = Color(0xFF33364D),
            surfaceContainer = Color(0xFF1F1F2E), surfaceContainerHigh = Color(0xFF262637),
            surfaceContainerHighest = Color(0xFF2E2E42), surfaceContainerLow = Color(0xFF1A1A26),
            surfaceContainerLowest = Color(0xFF0D0D14),
        )
    }

    companion object {
        /**
         * Matches the exact, case-sensitive id. Null, an unknown value, or a differently cased one
         * such as "Amber" all yield PHOSPHOR, so callers never receive null.
         */
        fun fromId(id: String?): Palette = entries.firstOrNull { it.id == id } ?: PHOSPHOR
    }
}
