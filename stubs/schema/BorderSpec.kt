// Stand-in for a JSON layout library's border of an element, kept as its JSON.
package schema

import org.json.JSONObject
import parsing.ParseContext

class BorderSpec(val json: JSONObject) {
  companion object {
    @JvmField
    val CREATOR = { _: ParseContext, json: JSONObject -> BorderSpec(json) }
  }
}
