// Stand-in for a JSON layout library's animation: its kind and the values it starts and ends at.
package schema

import expressions.Expression
import org.json.JSONObject
import parser.JsonParser
import parser.TypeHelpers
import parser.ValueConverter
import parsing.ParseContext

class AnimationSpec(val name: Expression, val startValue: Expression?, val endValue: Expression?) {
  companion object {
    @JvmField
    val CREATOR = { env: ParseContext, json: JSONObject ->
      fun value(key: String) =
        JsonParser.readOptionalExpression(json, key, ValueConverter.NUMBER_TO_DOUBLE, JsonParser.ALWAYS_VALID, env.logger, null, TypeHelpers.TYPE_HELPER_DOUBLE)
      AnimationSpec(JsonParser.readExpression(json, "name", { name -> AnimationName.entries.find { it.name.lowercase() == name } }, JsonParser.ALWAYS_VALID,
        env.logger) { it is AnimationName }, value("start_value"), value("end_value"))
    }
  }
}
