/*
 * Creates an Extras whose map starts with every entry of another.
 */
package app.extras

import app.common.Extras

class ExtrasCopy(initialExtras: Extras) : Extras() {
  init {
    map.putAll(initialExtras.map)
  }
}
