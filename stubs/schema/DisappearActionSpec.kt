// Stand-in for a JSON layout library's action run when an element disappears, kept as its JSON.
package schema

import org.json.JSONObject
import parsing.ParseContext

class DisappearActionSpec(val json: JSONObject) {
  companion object {
    @JvmField
    val CREATOR = { _: ParseContext, json: JSONObject -> DisappearActionSpec(json) }
  }
}
