/*
 * Repacks a pixel font so symbols with graphics draw from one shared RGBA atlas, while symbols
 * without graphics pass through unchanged. packGraphicSymbols sizes a slot for each symbol, lets
 * RectanglePacker place the slots, copies each graphic into its slot, then returns symbol copies
 * that point at those slots.
 */
package fenrador.font.pixel

import fenrador.font.FontReference
import fenrador.graphic.pixel_map.PixelMapRegion
import fenrador.loader.ResourceLoader
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.color.Colors
import fenrador.math.rectangle_packer.RectanglePacker
import fenrador.math.rectangle_packer.RectangleSource
import fenrador.math.vector.int32.Vector2i
import fenrador.renderer.pixel_map.PixelMap
import fenrador.renderer.text.TextRenderConfig
import fenrador.util.PixelMapDrawer

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
object PixelFontPacker {
	fun packFont(font: PixelFont): PixelFont {
		// Only graphic symbols may reach the packer, because slotSize dereferences graphic with !!
		// and would throw on null.
		val graphicSymbols = font.symbols.filter { it.graphic != null }
		val other = font.symbols.filter { it.graphic == null }
		val packedSymbols = packGraphicSymbols(font.reference, graphicSymbols)
		return PixelFont(font.reference, font.metrics, packedSymbols + other)
	}

	private fun packGraphicSymbols(reference: FontReference, symbols: Collection<PixelFontSymbol>): Collection<PixelFontSymbol> {
		val containers = symbols.map {
			RectangleSource<PixelFontSymbol>(it, slotSize(it))
		}

		// A null packer result means the slots could not be arranged, and that is raised as an
		// exception.
		val packed = RectanglePacker.pack(containers) ?: throw Exception("Cant pack items")
		val atlas = PixelMap.RGBA(packed.dimension)

		packed.containers.forEach { container ->
			val item = container.source
			val pixelRegion = item.graphic ?: throw Exception("Only graphic symbol must packed to atlas")

			if (TextRenderConfig.debugDrawFontAtlas) {
				// Debug outline: a red box of the graphic's size and a blue box inset by one
				// pixel, leaving a one-pixel red border.
				PixelMapDrawer.fillColor(atlas, container.position, Colors.RED.toColor4b(), pixelRegion.dimension, false)
				PixelMapDrawer.fillColor(atlas, container.position + Vector2i.ONE, Colors.BLUE.toColor4b(), pixelRegion.dimension - Vector2i(2), false)
			}

			PixelMapDrawer.drawImage(atlas, container.position, pixelRegion.atlas, pixelRegion.region.min, pixelRegion.region.dimension, TextRenderConfig.debugDrawFontAtlas)
		}

		// Each symbol's graphic is re-pointed at its slot in the shared atlas.
		val packedSymbols = packed.containers.map { container ->
			val item = container.source
			// The new region covers the whole slot, so a size of 8x10 with a 6x12 graphic gives an
			// 8x12 region.
			val pixelRegion = PixelMapRegion(atlas, Box2i.byDimension(container.position, slotSize(item)))
			item.copy(graphic = pixelRegion)
		}

		if (TextRenderConfig.debugSaveFontAtlas) {
			val postfix = "_${reference.name}_${reference.size}"
			ResourceLoader.saveImage("font_atlas$postfix.png", atlas)
		}

		return packedSymbols
	}

	// A slot holds the symbol's own size, or its graphic where that is larger.
	private fun slotSize(symbol: PixelFontSymbol) = symbol.size.upper(symbol.graphic!!.dimension)

}
