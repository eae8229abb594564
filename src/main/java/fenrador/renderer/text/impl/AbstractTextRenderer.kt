/*
 * Shared text rendering: each font reference is built once, packed, and cached, then text is laid
 * out against that packed font and drawn through TextLayoutRender. Subclasses supply only
 * buildFont. The cache belongs to the language list current when it was filled. drawText runs
 * getPixelFont, then createTextLayout, then the optional background fill, glyphs and, when
 * enabled, the metrics overlay.
 */
package fenrador.renderer.text.impl

import fenrador.font.FontReference
import fenrador.font.localize.Language
import fenrador.font.localize.CharacterSets
import fenrador.font.pixel.PixelFont
import fenrador.font.pixel.PixelFontPacker
import fenrador.math.color.Color
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.Renderer2D
import fenrador.renderer.text.TextLayout
import fenrador.renderer.text.TextRenderConfig
import fenrador.renderer.text.TextRendererApi
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
abstract class AbstractTextRenderer : TextRendererApi {
	private val fontCache = mutableMapOf<FontReference, PixelFont>()
	/**
	 * The language list the cached fonts were built for, checked against the config on every
	 * lookup.
	 */
	private var cacheConfig: List<Language> = TextRenderConfig.actualLanguages

	abstract fun buildFont(reference: FontReference, chars: Set<Char>): PixelFont

	override fun getPixelFont(reference: FontReference): PixelFont {
		// This compares lists by equality, so assigning an equal list keeps the cache. A different
		// list clears all fonts, because their glyph sets no longer match the languages.
		if (cacheConfig != TextRenderConfig.actualLanguages) {
			cacheConfig = TextRenderConfig.actualLanguages
			fontCache.clear()
		}

		val cached = fontCache[reference]
		if (cached != null) {
			return cached
		}

		// This gathers the sets of every enabled language, for example english plus russian, and
		// merges them without duplicates.
		val chars = CharacterSets.all.filter { cacheConfig.contains(it.language) }.flatMap { it.charSet }.toSet()

		// Common characters are always included, even when no language is enabled.
		val font = buildFont(reference, CharacterSets.COMMON_CHARACTER_SET + chars)

		// The packed font, not the raw built one, is cached and returned to callers.
		val answer = PixelFontPacker.packFont(font)
		fontCache[reference] = answer
		return answer
	}

	override fun createTextLayout(text: String, areaSize: Vector2f, font: PixelFont): TextLayout {
		return TextLayoutBuilder.layout(text, areaSize, font)
	}

	override fun Renderer2D.drawText(
		text: String,
		reference: FontReference,
		matrix: Matrix3f,
		availableArea: Vector2f,
		color: Color,
		backgroundColor: Color?
	): TextLayout {
		val pixelFont = getPixelFont(reference)
		val layout = createTextLayout(text, availableArea, pixelFont)
		// The background fills the layout's area under the glyphs.
		if (backgroundColor != null) fillBox(matrix, layout.area, backgroundColor)
		TextLayoutRender.drawTextLayout(this, matrix, color, layout)
		if (TextRenderConfig.debugTextMetrics) TextLayoutRender.drawTextLayoutMetrics(this, matrix, pixelFont, layout)
		return layout
	}

	override fun Renderer2D.drawTextLayout(matrix: Matrix3f, color: Color, layout: TextLayout) {
		TextLayoutRender.drawTextLayout(this, matrix, color, layout)
	}

	override fun Renderer2D.drawTextLayoutMetrics(matrix: Matrix3f, font: PixelFont, layout: TextLayout) {
		TextLayoutRender.drawTextLayoutMetrics(this, matrix, font, layout)
	}
}
