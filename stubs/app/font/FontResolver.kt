// Stand-in for Compose's font family resolver implementation: hands on to the public resolver.
package app.font

import androidx.compose.ui.text.font.FontFamily

class FontResolver(private val resolver: FontFamily.Resolver) {
  class Result(val typeface: Any)

  fun resolve(r: TypefaceRequest) = Result(resolver.resolve(r.family, r.weight, r.style, r.synthesis).value)
}
