/*
 * Builds, once and on first access to this object, a TLS socket factory whose trust decisions come
 * only from the certificate text embedded below rather than from the platform's default trust
 * store. The init block runs the steps in order: trustedCertificatesInputStream yields PEM text,
 * trustManagerForCertificates parses it into an in-memory key store via newEmptyKeyStore and
 * derives a single X509TrustManager, and that manager seeds an SSLContext. Both public values are
 * set together and never reassigned, so callers can hand them as a pair to an HTTP client.
 */
package com.miridor.lib.network

import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Arrays
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okio.Buffer

object SSLHelper {

    /**
     * Sockets from this factory validate servers only through trustManager below.
     */
    val sslSocketFactory: SSLSocketFactory
    val trustManager: X509TrustManager

    /**
     * Any exception escaping this block makes the first access to SSLHelper fail with
     * ExceptionInInitializerError, and later accesses fail too.
     */
    init {
        try {
            trustManager = trustManagerForCertificates(trustedCertificatesInputStream())
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered; null SecureRandom selects
            // the default randomness source.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            sslSocketFactory = sslContext.socketFactory
        } catch (e: GeneralSecurityException) {
            // Only GeneralSecurityException is wrapped here; IllegalArgumentException,
            // IllegalStateException and AssertionError from the helpers pass through unchanged.
            throw RuntimeException(e)
        }
    }

    /**
     * Assembles the certificate in PEM form line by line, keeping the BEGIN and END markers and
     * newlines the X.509 parser needs.
     */
    private fun trustedCertificatesInputStream(): InputStream {
        val buffer = Buffer()
        buffer.writeUtf8("-----BEGIN CERTIFICATE-----\n")
            .writeUtf8("MIIGNTCCBR2gAwIBAgIJANnQZHeSP6HtMA0GCSqGSIb3DQEBCwUAMIG0MQswCQYD\n")
            .writeUtf8("VQQGEwJVUzEQMA4GA1UECBMHQXJpem9uYTETMBEGA1UEBxMKU2NvdHRzZGFsZTEa\n")
            .writeUtf8("MBgGA1UEChMRR29EYWRkeS5jb20sIEluYy4xLTArBgNVBAsTJGh0dHA6Ly9jZXJ0\n")
            .writeUtf8("cy5nb2RhZGR5LmNvbS9yZXBvc2l0b3J5LzEzMDEGA1UEAxMqR28gRGFkZHkgU2Vj\n")
            .writeUtf8("dXJlIENlcnRpZmljYXRlIEF1dGhvcml0eSAtIEcyMB4XDTE4MTIxMzAxMTQzMloX\n")
            .writeUtf8("DTE5MTIxODA1MzMzOFowOzEhMB8GA1UECxMYRG9tYWluIENvbnRyb2wgVmFsaWRh\n")
            .writeUtf8("dGVkMRYwFAYDVQQDDA0qLnBpYW9uaXUuY29tMIIBIjANBgkqhkiG9w0BAQEFAAOC\n")
            .writeUtf8("AQ8AMIIBCgKCAQEAo6S2lVkpjZThIRmQdTQaeVs1OpurE3CZa6UFzsgNtgY8VAtU\n")
            .writeUtf8("vXfUIsOqLtDFMOn+Hblt1ML86OLCVzugqLdb7I5O7hr+T7CMiBCt5IZVwG/GBlDd\n")
            .writeUtf8("eWHYN5kQ8U/moagVRuehFqmadUU4hzYWmN4CbDfN5Z4ye1ZIW7xKyK5xD/oSVSW3\n")
            .writeUtf8("oyyBG65/vWx4V2JUcVKkXUU9EsUToS2FY7IEeTPZQGAihqXo4u/ajiRqee+I2ihK\n")
            .writeUtf8("W4Yj4B1BsmBFt2y9aIH/CLBmsPtXPigLzPRgyctkVz3Fo7NBES99nlmBol7qA2P4\n")
            .writeUtf8("8JDsJrGeJ37d9dUBljMuJKBJSGUbPPn9r6mpPwIDAQABo4ICwDCCArwwDAYDVR0T\n")
            .writeUtf8("AQH/BAIwADAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwDgYDVR0PAQH/\n")
            .writeUtf8("BAQDAgWgMDcGA1UdHwQwMC4wLKAqoCiGJmh0dHA6Ly9jcmwuZ29kYWRkeS5jb20v\n")
            .writeUtf8("Z2RpZzJzMS04OTcuY3JsMF0GA1UdIARWMFQwSAYLYIZIAYb9bQEHFwEwOTA3Bggr\n")
            .writeUtf8("BgEFBQcCARYraHR0cDovL2NlcnRpZmljYXRlcy5nb2RhZGR5LmNvbS9yZXBvc2l0\n")
            .writeUtf8("b3J5LzAIBgZngQwBAgEwdgYIKwYBBQUHAQEEajBoMCQGCCsGAQUFBzABhhhodHRw\n")
            .writeUtf8("Oi8vb2NzcC5nb2RhZGR5LmNvbS8wQAYIKwYBBQUHMAKGNGh0dHA6Ly9jZXJ0aWZp\n")
            .writeUtf8("Y2F0ZXMuZ29kYWRkeS5jb20vcmVwb3NpdG9yeS9nZGlnMi5jcnQwHwYDVR0jBBgw\n")
            .writeUtf8("FoAUQMK9J47MNIMwojPX+2yz8LQsgM4wJQYDVR0RBB4wHIINKi5waWFvbml1LmNv\n")
            .writeUtf8("bYILcGlhb25pdS5jb20wHQYDVR0OBBYEFEaAiQVCTRNU7Ej2FUNM3LoDfwkIMIIB\n")
            .writeUtf8("BAYKKwYBBAHWeQIEAgSB9QSB8gDwAHYApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+4\n")
            .writeUtf8("43fNDsgN3BAAAAFnpSEpYwAABAMARzBFAiBTIh1rbtlIvHXEtYHd+MOXkHmSItoY\n")
            .writeUtf8("Cqhq8NcYAvF+YgIhAITIBy2bXNN4a+m0t5nuZUbi+z/a4ELnoTtKItaLjgQKAHYA\n")
            .writeUtf8("dH7agzGtMxCRIZzOJU9CcMK//V5CIAjGNzV55hB7zFYAAAFnpSEtyAAABAMARzBF\n")
            .writeUtf8("AiAXDPn1F8M2Hwjqi9cUGNpGaO37I4SpMmYh3UGUFSOaUQIhAP5PzR242sqR9p1u\n")
            .writeUtf8("1OAF/JVhO2JzEPnHWSMJ9n7l3tydMA0GCSqGSIb3DQEBCwUAA4IBAQBsmHv4N0eu\n")
            .writeUtf8("2WpPKIm56FSkF9HE3mPzAiA7bavtCpXJ4OgRbBKhL8s8cUwfOb0O+KmA4NrYf2lT\n")
            .writeUtf8("3EGkHjYj/OH4pdsibrBYdg2KLeNBrR/7vB6x9xrEXKtCAw2cRv6qjfQbjYafSBFh\n")
            .writeUtf8("BG06KAt8crHqOvAPVdE1IMYAgD0ujP5aqr90WJbgaGpimql/8trWrb9NYK95cjOc\n")
            .writeUtf8("NGRX9FF379dX/wVU/5dUuIHidz8I9CgAaj4oNuYpCGL+mGI9X25TMiOK2jUap2Dn\n")
            .writeUtf8("rbraVzDOGIJc7+fTr1g3xsMB5/IhqgiNJ26ZGyEC23P+VUexBaWxZBYi88eMhnns\n")
            .writeUtf8("KClbxTFTjjy4\n")
            .writeUtf8("-----END CERTIFICATE-----\n")
        // The stream reads the bytes written into the buffer, which are consumed as they are read.
        return buffer.inputStream()
    }

    @Throws(GeneralSecurityException::class)
    private fun trustManagerForCertificates(input: InputStream): X509TrustManager {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        // A PEM stream may hold several certificates, so a collection is returned; text that fails
        // to parse throws CertificateException, a GeneralSecurityException.
        val certificates = certificateFactory.generateCertificates(input)
        if (certificates.isEmpty()) {
            throw IllegalArgumentException("expected non-empty set of trusted certificates")
        }
        // Put the certificates a key store.
        val password = "password".toCharArray() // Any password will work.
        val keyStore = newEmptyKeyStore(password)
        for ((index, certificate) in certificates.withIndex()) {
            // Aliases are the positions "0", "1", and so on, so each certificate gets a distinct
            // entry even if two are identical.
            keyStore.setCertificateEntry(index.toString(), certificate as Certificate)
        }
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, password)

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A trust manager built from this key store treats exactly its entries as trust anchors.
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers
        // Callers need exactly one X509TrustManager; any other shape aborts with the array's
        // contents in the message.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException(
                "Unexpected default trust managers:" + Arrays.toString(
                    trustManagers
                )
            )
        }
        return trustManagers[0] as X509TrustManager
    }

    @Throws(GeneralSecurityException::class)
    private fun newEmptyKeyStore(password: CharArray): KeyStore {
        try {
            // The platform's default key store type is used, so the exact format varies by
            // runtime.
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            val inputStream = null
            // Loading from a null stream creates an empty key store instead of reading one.
            keyStore.load(inputStream, password)
            // 返回
            return keyStore
        } catch (e: IOException) {
            // IOException is not a GeneralSecurityException, so it is rethrown as an Error that
            // the caller's catch does not intercept.
            throw AssertionError(e)
        }
    }
}
