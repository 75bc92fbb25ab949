// Stand-in for a JSON layout library's transition of an element that appears or disappears, kept as its JSON.
package schema

import org.json.JSONObject

class AppearanceTransitionSpec(val json: JSONObject)
