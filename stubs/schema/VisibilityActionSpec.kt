// Stand-in for a JSON layout library's action run when an element becomes visible, kept as its JSON.
package schema

import org.json.JSONObject
import parsing.ParseContext

class VisibilityActionSpec(val json: JSONObject) {
  companion object {
    @JvmField
    val CREATOR = { _: ParseContext, json: JSONObject -> VisibilityActionSpec(json) }
  }
}
