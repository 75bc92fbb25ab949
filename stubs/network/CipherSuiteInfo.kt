// Stand-in for an HTTP library's cipher suite, named by its Java name; SSL_ and TLS_ spellings are one suite.
package network

data class CipherSuiteInfo(val javaName: String) {
  companion object {
    @JvmStatic
    fun lookup(javaName: String): CipherSuiteInfo = CipherSuiteInfo(if (javaName.startsWith("SSL_")) "TLS_" + javaName.substring(4) else javaName)
  }
}
