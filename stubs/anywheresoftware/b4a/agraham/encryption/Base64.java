// Stand-in for the Encryption library's Base64, over java.util.Base64.
package anywheresoftware.b4a.agraham.encryption;

import java.util.Arrays;

public class Base64 {
    public byte[] DecodeStoB(String s) { return java.util.Base64.getDecoder().decode(s); }

    public String EncodeBtoS(byte[] b, int offset, int length) {
        return java.util.Base64.getEncoder().encodeToString(Arrays.copyOfRange(b, offset, offset + length));
    }
}
