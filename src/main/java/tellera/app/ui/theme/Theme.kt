/*
 * Combines a palette's color scheme with an all-monospace typography into the app-wide Material
 * theme. TelleraTypography is computed once from the default Material styles. TelleraTheme
 * rebuilds the color scheme from the palette it is given and places its content in a Surface that
 * fills the window.
 */
package tellera.app.ui.theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The default Material typography with every style switched to monospace. */
val TelleraTypography: Typography = Typography().let { base ->
    fun TextStyle.mono(weight: FontWeight? = null) =
        copy(fontWeight = weight ?: fontWeight, fontFamily = FontFamily.Monospace)
    // Each base style is copied, so size, line height and letter spacing stay as in the Material
    // defaults. mono keeps the base weight unless one is passed, so only titleLarge is forced to
    // Bold.
    Typography(
        displayLarge = base.displayLarge.mono(),
        displayMedium = base.displayMedium.mono(),
        displaySmall = base.displaySmall.mono(),
        headlineLarge = base.headlineLarge.mono(),
        headlineMedium = base.headlineMedium.mono(),
        headlineSmall = base.headlineSmall.mono(),
        titleLarge = base.titleLarge.mono(FontWeight.Bold),
        titleMedium = base.titleMedium.mono(),
        titleSmall = base.titleSmall.mono(),
        bodyLarge = base.bodyLarge.mono(),
        bodyMedium = base.bodyMedium.mono(),
        bodySmall = base.bodySmall.mono(),
        labelLarge = base.labelLarge.mono(),
        labelMedium = base.labelMedium.mono(),
        labelSmall = base.labelSmall.mono(),
    )
}

/**
 * Tellera's theme: the selected palette's color scheme with monospace typography.
 *
 * A `Surface` fills the window in the theme's background, with its content
 * padded inside the system bars.
 */
@Composable
fun TelleraTheme(palette: Palette = Palette.PHOSPHOR, content: @Composable () -> Unit) {
    // The Surface reads MaterialTheme.colorScheme inside this block, so it receives the palette's
    // background and onBackground rather than the default scheme. Text inside the Surface inherits
    // onBackground as its content color.
    MaterialTheme(colorScheme = palette.colorScheme(), typography = TelleraTypography) {
        // windowInsetsPadding comes after fillMaxSize, so the Surface takes the full window size
        // and is then inset by the system bars.
        Surface(
            modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars),
            color = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
            content = content,
        )
    }
}
