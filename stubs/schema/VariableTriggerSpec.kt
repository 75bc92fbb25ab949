// Stand-in for a JSON layout library's variable trigger, kept as its JSON.
package schema

import org.json.JSONObject
import parsing.ParseContext

class VariableTriggerSpec(val json: JSONObject) {
  companion object {
    @JvmField
    val CREATOR = { _: ParseContext, json: JSONObject -> VariableTriggerSpec(json) }
  }
}
