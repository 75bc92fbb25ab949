// Stand-in for an HTTP library's TLS version lookup by Java name.
package tls

object TlsVersionParser {
  @JvmStatic
  fun parse(javaName: String): String = when (javaName) {
    "TLSv1.3", "TLSv1.2", "TLSv1.1", "TLSv1", "SSLv3" -> javaName
    else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
  }
}
