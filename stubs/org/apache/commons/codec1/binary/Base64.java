// Stand-in for a renamed copy of commons-codec's Base64, which no registry here serves: hands on to
// the served org.apache.commons.codec.binary.Base64.
package org.apache.commons.codec1.binary;

public final class Base64 {

    private Base64() {
    }

    public static byte[] encodeBase64(byte[] data) {
        return org.apache.commons.codec.binary.Base64.encodeBase64(data);
    }

    public static byte[] decodeBase64(byte[] data) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(data);
    }
}
