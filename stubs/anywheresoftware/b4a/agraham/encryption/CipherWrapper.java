// Stand-in for the Encryption library's CipherWrapper and KeyGeneratorWrapper, over javax.crypto.
package anywheresoftware.b4a.agraham.encryption;

import java.security.Key;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper {
    private Cipher cipher; // replaced by name through Reflection.SetField2("cipher", ...)
    private byte[] iv = new byte[0];

    public void Initialize(String transformation) throws Exception {
        // The JDK's standard providers know no PKCS7Padding, so this stub asks for PKCS5Padding
        // instead, which pads AES blocks the same way.
        cipher = Cipher.getInstance(transformation.replace("PKCS7Padding", "PKCS5Padding"));
    }

    public void setInitialisationVector(byte[] v) { iv = v; }

    public byte[] Encrypt(byte[] data, Object key, boolean useIV) throws Exception { return run(Cipher.ENCRYPT_MODE, data, key, useIV); }

    public byte[] Decrypt(byte[] data, Object key, boolean useIV) throws Exception { return run(Cipher.DECRYPT_MODE, data, key, useIV); }

    private byte[] run(int mode, byte[] data, Object key, boolean useIV) throws Exception {
        if (useIV && iv != null && iv.length > 0) cipher.init(mode, (Key) key, new IvParameterSpec(iv));
        else cipher.init(mode, (Key) key);
        return cipher.doFinal(data);
    }

    public static class KeyGeneratorWrapper {
        private String algorithm;
        private Key key;

        public void Initialize(String algorithm) { this.algorithm = algorithm; }

        public void KeyFromBytes(byte[] b) { key = new SecretKeySpec(b, algorithm); }

        public Object getKey() { return key; }
    }
}
