// Stand-in for a JSON layout library's tooltip of an element, kept as its JSON.
package schema

import org.json.JSONObject
import parsing.ParseContext

class TooltipSpec(val json: JSONObject) {
  companion object {
    @JvmField
    val CREATOR = { _: ParseContext, json: JSONObject -> TooltipSpec(json) }
  }
}
