// Stand-in for the ByteConverter library's ByteConverter, over java.lang.String charsets.
package anywheresoftware.b4a.agraham.byteconverter;

import java.io.UnsupportedEncodingException;

public class ByteConverter {
    public byte[] StringToBytes(String s, String charset) throws UnsupportedEncodingException { return s.getBytes(charset); }

    public String StringFromBytes(byte[] b, String charset) throws UnsupportedEncodingException { return new String(b, charset); }
}
