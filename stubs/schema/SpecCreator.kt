// Stand-in for a JSON layout library's readers of extensions (JSON with an id) and focus settings.
package schema

import org.json.JSONObject
import parsing.ParseContext
import parsing.ParseFailure

object SpecCreator {
  @JvmField
  val EXTENSION = { _: ParseContext, json: JSONObject -> json.also { if (it.optString("id").isEmpty()) throw ParseFailure("Extension id is missing") } }

  @JvmField
  val FOCUS = { _: ParseContext, json: JSONObject -> FocusSpec(json) }
}
