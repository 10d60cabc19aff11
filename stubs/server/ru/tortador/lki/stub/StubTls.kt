// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * The stand-in's own CA (RSA 2048, valid 2020-2119), generated once with openssl. Its certificate
 * is also the content of the four certificate assets the app trusts (the .cer files in src/main/assets).
 */
object StubTls {

    private const val CA_CERTIFICATE_PEM = """
-----BEGIN CERTIFICATE-----
MIIC+TCCAeGgAwIBAgIBATANBgkqhkiG9w0BAQsFADAdMRswGQYDVQQDDBJTdGFu
ZC1pbiBicm9rZXIgQ0EwIBcNMjAwMTAxMDAwMDAwWhgPMjExOTEyMzEyMzU5NTla
MB0xGzAZBgNVBAMMElN0YW5kLWluIGJyb2tlciBDQTCCASIwDQYJKoZIhvcNAQEB
BQADggEPADCCAQoCggEBAN4Wjyd9FykXSiuxbIcE5YgL66DmIZwwkhMqSlysIXDA
cyt/yyD+gtvxlqrlZuq0zj7Ed6oYiTFjU60dS7YsihqBliBs2NXeWQIvcm2SvUdG
zZyaJLHJXpVv12JrBsGXC//3MCT8+m7f67/rwvN/xvE9mpPNwLAIcxmnZ8T+tYWm
EevArmXXvh46T+3UNsINDukBIsn8n74LuuLP2lDw9J6QOVs3F8FWo2DAwkEmCIO+
9v+Or/oF9nWteEy8S053udLp6DO+RARqKElGXJuP3ROjWmc7BrN2r0cecWbhJVZ8
rmSbPy43mCZ9LARtR56ytvxu+ze46iFDvy9KWCwFXDsCAwEAAaNCMEAwDwYDVR0T
AQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwHQYDVR0OBBYEFH5cR9oxxHLuN7jY
ce/Kn2vVmOs1MA0GCSqGSIb3DQEBCwUAA4IBAQA6XmtcfDEgt1ioHKr89SoT6f9N
N1Bwx+zmeewjN738gdDL7tUwu3OHia3vl5wPPxzseEQ3OLxDYy14C2FIQqC69WFl
2Gzt4HqhFEUlD7z4zDyhCbmnYPfVJi6DYYdiP9E4KARSMcT4ORnGQzQVKvqjCaZX
F3TRS6kLIXIeEjNTjAjjdt+So0wntIW0l9zRoMSfDhoT+I+PKD+iKDreaG2MCPox
0q1A8rywEYZvOmXG2sJSTsRq9KILL/b59+kvpafjQR8zenZ0xKusSYYq4l4oOlX0
NY7NCJH7VSphk4/zPYmpcYL8PXNrf7NNFOG1p07FirbiOgEDDr+HuLc81Xkr
-----END CERTIFICATE-----
"""

    private const val CA_PRIVATE_KEY_PEM = """
-----BEGIN PRIVATE KEY-----
MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQDeFo8nfRcpF0or
sWyHBOWIC+ug5iGcMJITKkpcrCFwwHMrf8sg/oLb8Zaq5WbqtM4+xHeqGIkxY1Ot
HUu2LIoagZYgbNjV3lkCL3Jtkr1HRs2cmiSxyV6Vb9diawbBlwv/9zAk/Ppu3+u/
68Lzf8bxPZqTzcCwCHMZp2fE/rWFphHrwK5l174eOk/t1DbCDQ7pASLJ/J++C7ri
z9pQ8PSekDlbNxfBVqNgwMJBJgiDvvb/jq/6BfZ1rXhMvEtOd7nS6egzvkQEaihJ
Rlybj90To1pnOwazdq9HHnFm4SVWfK5kmz8uN5gmfSwEbUeesrb8bvs3uOohQ78v
SlgsBVw7AgMBAAECggEAAwjc4OXBLMMQNOOiP4AOINtE13h9ihRR0qg3xudlN5Sx
ni0LWgKQSDAXZnNnAhsBXHMzzWOzcDTSvmFRmQYnxu/xXLUQC3AT2EdMsXmZU4GA
qryidrlxLOqPz1z2BSwqsk8u3bqFM4Gkx4URr2EWF1LHq3Bayyz6YaXbcaInWdGi
FTbkHzFe47ZMgC67468PalGaWVCZwTRBkUifGBGYtVOmAN735A9TJK6VQqW05HPI
640sB2rVjP2B75WiPfwZf6w2t23/sw60Cmq5p00m7nbuF6+ZZL+2B6O4m0ZgTSka
HEpCUxLDDOps72eFwZY0GddK3Jtu+ljPv79AYzQsQQKBgQD1Vw5w7gQffWUxyZe/
R4UHcw64d7mv6cDzaXk5rRaDRHg+zhKUX+u1QXBRrrW/VEAz6VTv6w3N6X91gyy+
QkOzzXPnhwDWIb9mVlV80xuCc0EUDMxDIQwxKuZvwLrGV8dVvluLZuEct5BEoCwB
/2ihgN9DdomZ4bVRG8ge1UEOwQKBgQDnvN50VPPBxF60hDkEAlX5DwbzR0UPnfkV
piqjTS3Wt1RYvb/Pjs9bUv4f48d3TwiW91MrhYDQsQpw0ou9wVl6S0veL5vNWed6
TaE8+GTZqgAPk0RJ+d9V2ECDJqe1CFARyJdKMjrcJpsvxC2AMfREo509JLo5TFaD
pJbpTpol+wKBgBDcYsmwEeh4HbRGPn+O0r2oUqKq18AXOIOCBCrKknmDAyCN2QkJ
bpGOZcG3WBZGHAN1TbkPVmuIWJIi6bhJpY192TFYPd55g0XtOQLTH1jfwuE13/Pd
GZFneV7EyBFJhxGFe5UhBOeMVgXhXCTnALHYwX9Jbjt9H5Drb91umoIBAoGABIBV
rdrMlVH0KPt8hAhrlRfmoakbvU7rPLFqmJtyLX6II+UjqatzeammCAaLpFSjrRMG
yYyhUOxvcHuWfUwZKdf2lE1GcHmzlluVqzKD+vpjX+oTZIB3BxrZPfLtRQXxUDce
QTGylP4m+4mK/Ld7sC2ha0OgXmaOM6ZpzARb2CsCgYAo4wmoyxJ5HCXdOF6OPWQA
gxT+TOrN9CeHNj1Evv+6BYn9cpIu/dfSFT5u/Aj0my0YSvS7STo6+BUOmkqyCmeB
4m1yo4SfyjDmktUD2yXObmc+Ixc2r2jEi1l7QhsI1fs8v/QJIpluLrBwF1VjHFJF
x9H9nNkegExQZZnO+Z7rLw==
-----END PRIVATE KEY-----
"""

    val ca: HeldCertificate by lazy { HeldCertificate.decode(CA_CERTIFICATE_PEM.trim() + "\n" + CA_PRIVATE_KEY_PEM.trim() + "\n") }

    /** A fresh server certificate for localhost and 127.0.0.1, signed by the CA. */
    fun serverCertificates(): HandshakeCertificates {
        val server = HeldCertificate.Builder()
            .addSubjectAlternativeName("localhost")
            .addSubjectAlternativeName("127.0.0.1")
            .signedBy(ca)
            .build()
        return HandshakeCertificates.Builder()
            .heldCertificate(server, ca.certificate)
            .build()
    }
}
