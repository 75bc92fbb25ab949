// Stand-in for a JSON layout library's readers of backgrounds and transitions.
package schema

import expressions.ConstantListExpression
import expressions.Expression
import org.json.JSONObject
import parser.JsonParser
import parser.TypeHelpers
import parser.ValueConverter
import parsing.ParseContext
import parsing.ParseFailure

/**
 * Gradient angle and image alpha are read here with no range check, unlike the library, which
 * keeps the angle within 0 to 360 and alpha within 0 to 1.
 */
object JsonCreator {
  private val FILTER = { env: ParseContext, json: JSONObject ->
    when (val type = json.optString("type")) {
      "blur" -> BlurFilter(JsonParser.readExpression(json, "radius", ValueConverter.NUMBER_TO_INT, { it as Long >= 0 }, env.logger, TypeHelpers.TYPE_HELPER_INT))
      "rtl_mirror" -> MirrorFilter()
      else -> throw ParseFailure("Unknown filter type '$type'")
    }
  }

  // Solid, gradient, radial_gradient, image or nine_patch.
  @Suppress("UNCHECKED_CAST")
  @JvmField
  val BACKGROUND = { env: ParseContext, json: JSONObject ->
    val logger = env.logger
    fun required(from: JSONObject, key: String, converter: (Any) -> Any?, typeHelper: (Any) -> Boolean) =
      JsonParser.readExpression(from, key, converter, JsonParser.ALWAYS_VALID, logger, typeHelper)
    fun optional(key: String, converter: (Any) -> Any?, typeHelper: (Any) -> Boolean, default: Any) =
      JsonParser.readOptionalExpression(json, key, converter, JsonParser.ALWAYS_VALID, logger, Expression(default), typeHelper)!!
    fun colors() = ConstantListExpression((JsonParser.readOptionalValueList(json, "colors", { it.size >= 2 }, logger) ?: throw ParseFailure("Colors are missing"))
      .map { ValueConverter.STRING_TO_COLOR_INT(it) ?: throw ParseFailure("Bad color '$it'") })
    fun fixed(from: JSONObject) = from.optString("type") == "fixed"
    fun center(key: String) = json.optJSONObject(key)?.let {
      if (fixed(it)) FixedRadialCenter(SizeSpecCreator.fixedSize(it, logger))
      else RelativeRadialCenter(RelativeRadialCenter.Value(required(it, "value", ValueConverter.NUMBER_TO_DOUBLE, TypeHelpers.TYPE_HELPER_DOUBLE)))
    } ?: RelativeRadialCenter(RelativeRadialCenter.Value(Expression(0.5)))
    fun imageUrl() = required(json, "image_url", ValueConverter.STRING_TO_URI, TypeHelpers.TYPE_HELPER_URI)
    when (val type = json.optString("type")) {
      "solid" -> SolidBackground(required(json, "color", ValueConverter.STRING_TO_COLOR_INT, TypeHelpers.TYPE_HELPER_COLOR))
      "gradient" -> LinearGradientBackground(optional("angle", ValueConverter.NUMBER_TO_INT, TypeHelpers.TYPE_HELPER_INT, 0L), colors())
      "radial_gradient" -> RadialGradientBackground(center("center_x"), center("center_y"), colors(), json.optJSONObject("radius")?.let {
        // A missing radius gives null here, unlike the library, which defaults to a relative
        // radius at the farthest corner; a relative radius here accepts any string as its name.
        if (fixed(it)) FixedRadialRadius(SizeSpecCreator.fixedSize(it, logger))
        else RelativeRadialRadius(RelativeRadialRadius.Value(required(it, "value", JsonParser.AS_IS, TypeHelpers.TYPE_HELPER_STRING)))
      })
      "image" -> ImageBackground(optional("alpha", ValueConverter.NUMBER_TO_DOUBLE, TypeHelpers.TYPE_HELPER_DOUBLE, 1.0),
        optional("content_alignment_horizontal", AlignmentParser.HORIZONTAL_FROM_STRING, TypeHelpers.TYPE_HELPER_STRING, "center"),
        optional("content_alignment_vertical", AlignmentParser.VERTICAL_FROM_STRING, TypeHelpers.TYPE_HELPER_STRING, "center"),
        JsonParser.readOptionalList(json, "filters", FILTER, logger, env) as List<FilterSpec>?, imageUrl(),
        optional("preload_required", ValueConverter.ANY_TO_BOOLEAN, TypeHelpers.TYPE_HELPER_BOOLEAN, false),
        optional("scale", ScaleParser.FROM_STRING, TypeHelpers.TYPE_HELPER_STRING, "fill"))
      "nine_patch" -> NinePatchBackground(imageUrl(), JsonParser.readOptional(json, "insets", EdgeInsets.CREATOR, logger, env) as EdgeInsets?)
      else -> throw ParseFailure("Unknown background type '$type'")
    }
  }

  /**
   * Both transition readers keep any JSON as it is, with no type check, unlike the library, which
   * rejects an unknown transition type.
   */
  @JvmField
  val TRANSITION_CHANGE = { _: ParseContext, json: JSONObject -> ChangeTransitionSpec(json) }

  @JvmField
  val APPEARANCE_TRANSITION = { _: ParseContext, json: JSONObject -> AppearanceTransitionSpec(json) }
}
