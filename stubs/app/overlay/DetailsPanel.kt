// Stand-in for a layout library's error details: the texts, a close and a copy button.
package app.overlay

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class DetailsPanel(context: Context, close: () -> Unit, copy: () -> Unit) : LinearLayout(context) {
  val messageView = TextView(context)

  init {
    orientation = VERTICAL
    addView(messageView)
    for ((label, action) in listOf("Close" to close, "Copy" to copy)) {
      addView(Button(context).apply { text = label; setOnClickListener { action() } })
    }
  }
}
