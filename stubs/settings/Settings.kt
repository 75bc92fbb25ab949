// Stand-in for a UI library's emoji loading status: hands on to androidx EmojiCompat.
package settings

import androidx.emoji2.text.EmojiCompat

class Settings private constructor(private val compat: EmojiCompat) {
  fun mode() = compat.loadState

  fun register(observer: EmojiCompat.InitCallback) = compat.registerInitCallback(observer)

  companion object {
    @JvmStatic
    fun getInstance() = Settings(EmojiCompat.get())
  }
}
