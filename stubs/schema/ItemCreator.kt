// Stand-in for a JSON layout library's reader of variable declarations (JSON with a name).
package schema

import org.json.JSONObject
import parsing.ParseContext
import parsing.ParseFailure

object ItemCreator {
  @JvmField
  val VARIABLE = { _: ParseContext, json: JSONObject -> json.also { if (it.optString("name").isEmpty()) throw ParseFailure("Variable name is missing") } }
}
