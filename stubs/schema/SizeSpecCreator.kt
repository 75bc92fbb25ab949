// Stand-in for a JSON layout library's size reader: fixed, match_parent or wrap_content.
package schema

import expressions.Expression
import org.json.JSONObject
import parser.JsonParser
import parser.TypeHelpers
import parser.ValueConverter
import parsing.ParseContext
import parsing.ParsingLogger
import parsing.ParseFailure

object SizeSpecCreator {
  // A number in dp, sp or px (dp where not given).
  internal fun fixedSize(json: JSONObject, logger: ParsingLogger) = FixedSizeValue(
    JsonParser.readExpression(json, "value", ValueConverter.NUMBER_TO_INT, { it as Long >= 0 }, logger, TypeHelpers.TYPE_HELPER_INT),
    JsonParser.readOptionalExpression(json, "unit", { it.takeIf { it in listOf("dp", "sp", "px") } }, JsonParser.ALWAYS_VALID, logger, Expression("dp"),
      TypeHelpers.TYPE_HELPER_STRING)!!)

  /**
   * A match_parent weight is read here with no range check, unlike the library, which accepts only
   * a positive weight.
   */
  @JvmField
  val SIZE = { env: ParseContext, json: JSONObject ->
    val logger = env.logger
    fun optional(key: String, converter: (Any) -> Any?, typeHelper: (Any) -> Boolean) =
      JsonParser.readOptionalExpression(json, key, converter, JsonParser.ALWAYS_VALID, logger, null, typeHelper)
    fun limit(key: String) = json.optJSONObject(key)?.let { fixedSize(it, logger).run { DimensionValue(value, unit) } }
    when (val type = json.optString("type")) {
      "fixed" -> FixedSize(fixedSize(json, logger))
      "match_parent" -> MatchParentSize(optional("weight", ValueConverter.NUMBER_TO_DOUBLE, TypeHelpers.TYPE_HELPER_DOUBLE))
      "wrap_content" -> WrapContentSize(optional("constrained", ValueConverter.ANY_TO_BOOLEAN, TypeHelpers.TYPE_HELPER_BOOLEAN), limit("min_size"), limit("max_size"))
      else -> throw ParseFailure("Unknown size type '$type'")
    }
  }
}
