// Stand-in for a JSON layout library's field readers: a field is converted, validated and type-checked, a bad one logged.
package parser

import expressions.Expression
import org.json.JSONObject
import parsing.ParseContext
import parsing.ParsingLogger
import parsing.ParseFailure

object JsonParser {
  @JvmField
  val ALWAYS_VALID: (Any) -> Boolean = { true }

  @JvmField
  val ALWAYS_VALID_STRING = ALWAYS_VALID

  @JvmField
  val AS_IS: (Any) -> Any? = { it }

  private fun invalid(key: String, value: Any?) = ParseFailure("Value '$value' for key '$key' is not valid")

  // "@{name}" is an expression reading variable name; anything else must give a valid constant.
  @JvmStatic
  fun readExpression(json: JSONObject, key: String, converter: (Any) -> Any?, validator: (Any) -> Boolean, logger: ParsingLogger,
    typeHelper: (Any) -> Boolean): Expression {
    val raw = json.opt(key) ?: throw ParseFailure("Value for key '$key' is missing")
    // Only a string that is wholly "@{...}" becomes an expression here, and its inner text is
    // taken as one variable name; the library instead parses that inner text as an expression.
    if (raw is String && raw.startsWith("@{") && raw.endsWith("}")) return Expression(null, raw.substring(2, raw.length - 1))
    return Expression(converter(raw)?.takeIf { validator(it) && typeHelper(it) } ?: throw invalid(key, raw))
  }

  // An absent or bad field gives the default; a bad one is logged.
  @JvmStatic
  fun readOptionalExpression(json: JSONObject, key: String, converter: (Any) -> Any?, validator: (Any) -> Boolean, logger: ParsingLogger,
    default: Expression?, typeHelper: (Any) -> Boolean): Expression? {
    if (!json.has(key)) return default
    return try {
      readExpression(json, key, converter, validator, logger, typeHelper)
    } catch (e: ParseFailure) {
      logger.logError(e)
      default
    }
  }

  @JvmStatic
  fun readOptionalValue(json: JSONObject, key: String, converter: (Any) -> Any?, validator: (Any) -> Boolean, logger: ParsingLogger): Any? {
    val raw = json.opt(key) ?: return null
    return converter(raw)?.takeIf(validator) ?: null.also { logger.logError(invalid(key, raw)) }
  }

  private fun create(json: JSONObject, creator: (ParseContext, JSONObject) -> Any, logger: ParsingLogger, env: ParseContext): Any? = try {
    creator(env, json)
  } catch (e: RuntimeException) {
    logger.logError(e)
    null
  }

  @JvmStatic
  fun readOptional(json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> Any, logger: ParsingLogger, env: ParseContext): Any? =
    json.optJSONObject(key)?.let { create(it, creator, logger, env) }

  // Bad items are logged and left out.
  @JvmStatic
  fun readOptionalList(json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> Any, logger: ParsingLogger,
    env: ParseContext): List<Any>? {
    val array = json.optJSONArray(key) ?: return null
    return (0 until array.length()).mapNotNull { i -> array.optJSONObject(i)?.let { create(it, creator, logger, env) } }
  }

  @JvmStatic
  fun readOptionalValueList(json: JSONObject, key: String, validator: (List<Any>) -> Boolean, logger: ParsingLogger): List<Any>? {
    val array = json.optJSONArray(key) ?: return null
    val list = (0 until array.length()).map { array.get(it) }
    return list.takeIf(validator) ?: null.also { logger.logError(invalid(key, list)) }
  }
}
