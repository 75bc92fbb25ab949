// Stand-in for a JSON layout library's edge insets, 0 where not given.
package schema

import expressions.Expression
import org.json.JSONObject
import parser.JsonParser
import parser.TypeHelpers
import parser.ValueConverter
import parsing.ParseContext

/**
 * These insets have no unit here, unlike the library's insets, which also read a unit that
 * defaults to dp.
 */
class EdgeInsets(val left: Expression, val top: Expression, val right: Expression, val bottom: Expression, val start: Expression?, val end: Expression?) {
  companion object {
    @JvmField
    val CREATOR = { env: ParseContext, json: JSONObject ->
      fun edge(key: String, default: Expression?) = JsonParser.readOptionalExpression(json, key, ValueConverter.NUMBER_TO_INT, { it as Long >= 0 }, env.logger,
        default, TypeHelpers.TYPE_HELPER_INT)
      val zero = Expression(0L)
      EdgeInsets(edge("left", zero)!!, edge("top", zero)!!, edge("right", zero)!!, edge("bottom", zero)!!, edge("start", null), edge("end", null))
    }
  }
}
