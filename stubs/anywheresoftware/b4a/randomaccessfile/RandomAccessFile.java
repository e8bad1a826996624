// Stand-in for the B4A RandomAccessFile library. Its own byte format: each object is a 4-byte length and a record
// (optionally gzipped, or AES-encrypted with a key made from the password) holding strings, booleans, numbers, or
// an object of the app's generated _type classes with its public fields.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;
	public long CurrentPosition;

	public void Initialize(String dir, String name, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	public long getSize() throws IOException {
		return file.length();
	}

	public void Close() throws IOException {
		file.close();
	}

	public void WriteObject(Object o, boolean compress, long position) throws Exception {
		byte[] b = encode(o);
		if (compress) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			GZIPOutputStream z = new GZIPOutputStream(bo);
			z.write(b);
			z.close();
			b = bo.toByteArray();
		}
		write(position, compress ? 1 : 0, b);
	}

	public Object ReadObject(long position) throws Exception {
		byte[] b = read(position);
		if (b[0] == 1)
			return decode(new GZIPInputStream(new ByteArrayInputStream(b, 1, b.length - 1)).readAllBytes());
		return decode(Arrays.copyOfRange(b, 1, b.length));
	}

	public void WriteEncryptedObject(Object o, String password, long position) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		byte[] enc = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(encode(o));
		byte[] b = Arrays.copyOf(iv, 16 + enc.length);
		System.arraycopy(enc, 0, b, 16, enc.length);
		write(position, 2, b);
	}

	public Object ReadEncryptedObject(String password, long position) throws Exception {
		byte[] b = read(position);
		return decode(cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOfRange(b, 1, 17)).doFinal(b, 17, b.length - 17));
	}

	private static Cipher cipher(int mode, String password, byte[] iv) throws Exception {
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8")), 16);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return c;
	}

	private void write(long position, int kind, byte[] b) throws IOException {
		file.seek(position);
		file.writeInt(b.length + 1);
		file.writeByte(kind);
		file.write(b);
		CurrentPosition = file.getFilePointer();
	}

	private byte[] read(long position) throws IOException {
		file.seek(position);
		byte[] b = new byte[file.readInt()];
		file.readFully(b);
		CurrentPosition = file.getFilePointer();
		return b;
	}

	private static byte[] encode(Object o) throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		writeValue(new DataOutputStream(bo), o);
		return bo.toByteArray();
	}

	private static Object decode(byte[] b) throws Exception {
		return readValue(new DataInputStream(new ByteArrayInputStream(b)));
	}

	private static Field[] fields(Class<?> c) {
		Field[] f = c.getFields();
		Arrays.sort(f, Comparator.comparing(Field::getName));
		return f;
	}

	private static void writeValue(DataOutputStream out, Object o) throws Exception {
		if (o == null) {
			out.writeByte(0);
		} else if (o instanceof String) {
			byte[] b = ((String) o).getBytes("UTF-8");
			out.writeByte(1);
			out.writeInt(b.length);
			out.write(b);
		} else if (o instanceof Boolean) {
			out.writeByte(2);
			out.writeBoolean((Boolean) o);
		} else if (o instanceof Integer) {
			out.writeByte(3);
			out.writeInt((Integer) o);
		} else if (o instanceof Long) {
			out.writeByte(4);
			out.writeLong((Long) o);
		} else if (o instanceof Number) {
			out.writeByte(5);
			out.writeDouble(((Number) o).doubleValue());
		} else {
			out.writeByte(9);
			out.writeUTF(o.getClass().getName());
			for (Field f : fields(o.getClass()))
				writeValue(out, f.get(o));
		}
	}

	private static Object readValue(DataInputStream in) throws Exception {
		switch (in.readByte()) {
		case 0:
			return null;
		case 1:
			byte[] b = new byte[in.readInt()];
			in.readFully(b);
			return new String(b, "UTF-8");
		case 2:
			return in.readBoolean();
		case 3:
			return in.readInt();
		case 4:
			return in.readLong();
		case 5:
			return in.readDouble();
		default:
			Class<?> c = Class.forName(in.readUTF(), true, RandomAccessFile.class.getClassLoader());
			Object o = c.getDeclaredConstructor().newInstance();
			for (Field f : fields(c)) {
				Object v = readValue(in);
				if (f.getType() == float.class)
					v = ((Number) v).floatValue();
				f.set(o, v);
			}
			return o;
		}
	}
}
