// Stand-in for a layout engine's evaluation failure.
package expression

class ConversionException(message: String, cause: Throwable?) : RuntimeException(message, cause)
