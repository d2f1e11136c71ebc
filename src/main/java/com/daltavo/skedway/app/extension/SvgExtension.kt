/*
 * Turns SVG text into a Compose vector painter by matching path, rect and circle tags with regular
 * expressions, one filled path per tag. The viewport comes from the root svg tag; shapes share one
 * colour unless each tag's own fill is asked for.
 */
package com.daltavo.skedway.app.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

@Composable
fun String.convertSvgToPainter(): Painter = convertSvgToPainter(this)

/**
 * Draws the `path`, `rect` and `circle` shapes of an SVG icon (as the API sends them) in one colour:
 * black, or white when not [blackSVG]; with [colorFilter] the shapes keep their own `fill` colours.
 */
@Composable
fun convertSvgToPainter(icon: String?, blackSVG: Boolean = true, colorFilter: Boolean = false): Painter {
    // Parsing reruns only when an input changes; a null icon gives an empty 24x24 vector.
    val vector = remember(icon, blackSVG, colorFilter) { svgToImageVector(icon.orEmpty(), if (blackSVG) Color.Black else Color.White, colorFilter) }
    return rememberVectorPainter(vector)
}

/**
 * Requires whitespace before the name, so width never matches inside stroke-width.
 */
private fun attr(tag: String, name: String) = Regex("""\s$name\s*=\s*["']([^"']*)["']""").find(tag)?.groupValues?.get(1)

private fun svgToImageVector(svg: String, color: Color, ownColors: Boolean): ImageVector {
    val root = Regex("<svg[^>]*>").find(svg)?.value.orEmpty()
    // A viewBox of 0 0 32 32 gives a 32x32 viewport; otherwise the width and height attributes are
    // used, then 24.
    val box = attr(root, "viewBox")?.trim()?.split(Regex("[\\s,]+"))?.mapNotNull { it.toFloatOrNull() }
    val width = box?.getOrNull(2) ?: attr(root, "width")?.toFloatOrNull() ?: 24f
    val height = box?.getOrNull(3) ?: attr(root, "height")?.toFloatOrNull() ?: 24f
    val builder = ImageVector.Builder(defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = width, viewportHeight = height)
    Regex("<(path|rect|circle)\\b[^>]*>").findAll(svg).forEach { match ->
        val tag = match.value
        // Missing or non-numeric attributes read as 0.
        fun f(name: String) = attr(tag, name)?.toFloatOrNull() ?: 0f
        val nodes = when (match.groupValues[1]) {
            "path" -> addPathNodes(attr(tag, "d").orEmpty())
            "rect" -> PathBuilder().apply { moveTo(f("x"), f("y")); horizontalLineToRelative(f("width")); verticalLineToRelative(f("height")); horizontalLineToRelative(-f("width")); close() }.nodes
            else -> PathBuilder().apply {
                val r = f("r")
                // With cx 12, cy 12 and r 10, the outline runs from (2,12) to (22,12) and back in
                // two half arcs.
                moveTo(f("cx") - r, f("cy")); arcToRelative(r, r, 0f, true, true, 2 * r, 0f); arcToRelative(r, r, 0f, true, true, -2 * r, 0f); close()
            }.nodes
        }
        // An unparseable fill, or any fill when own colours are off, falls back to color.
        val fill = attr(tag, "fill")?.takeIf { ownColors }?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: color
        builder.addPath(pathData = nodes, fill = SolidColor(fill))
    }
    return builder.build()
}
