// Stand-in for a shrunk helper of a JSON layout library: a parser's environment and JSON, checked, give its logger.
package com.google.android.gms.internal.measurement

import org.json.JSONObject
import parsing.ParseContext
import parsing.ParsingLogger

object M2_2 {
  @JvmStatic
  fun e(env: ParseContext, envName: String, json: JSONObject, jsonName: String): ParsingLogger = env.logger
}
