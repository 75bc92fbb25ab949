// Stand-in for a JSON layout library's focus settings of an element, kept as its JSON.
package schema

import org.json.JSONObject

class FocusSpec(val json: JSONObject)
