// Stand-in for a JSON layout library's transition of an element that changes, kept as its JSON.
package schema

import org.json.JSONObject

class ChangeTransitionSpec(val json: JSONObject)
