// Stand-in for Compose's int size in its boxed, packed form: width high, height low 32 bits.
package app.unit

class PackedSize(val packed: Long)
