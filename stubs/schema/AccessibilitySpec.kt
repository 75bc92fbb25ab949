// Stand-in for a JSON layout library's accessibility settings of an element, kept as its JSON.
package schema

import org.json.JSONObject
import parsing.ParseContext

class AccessibilitySpec(val json: JSONObject) {
  companion object {
    @JvmField
    val CREATOR = { _: ParseContext, json: JSONObject -> AccessibilitySpec(json) }
  }
}
