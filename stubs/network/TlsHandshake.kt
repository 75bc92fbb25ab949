// Stand-in for an HTTP library's record of a TLS handshake; peer certificates are read when first asked for.
package network

import java.security.cert.Certificate

class TlsHandshake(val tlsVersion: String, val cipherSuite: CipherSuiteInfo, val localCertificates: List<Certificate>,
  peerCertificates: () -> List<Certificate>) {
  /**
   * A peer-unverified exception propagates; the library gives an empty list.
   */
  val peerCertificates by lazy(peerCertificates)
}
