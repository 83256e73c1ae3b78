/*
 * Serves DataInput reads from a prepared array of boxed values instead of a byte stream. The typed
 * reads for byte, short, int, long, float, double and UTF strings each take the next element
 * through readObject and unbox it, so values must be read back in the same order and types the
 * array was filled with.
 */
package syvivik.UtilsLIB.utils;

import java.io.DataInput;
import java.io.IOException;

public class OwnDataInput implements DataInput {

	private Object[] data;
	private int pos = 0;
	
	public OwnDataInput(Object[] d) {
		data = d;
	}

	/**
	 * Returns the element at pos and advances by one; reading past the end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Object readObject() {
		Object o = data[pos];
		pos++;
		
		return o;
	}
	
	@Override
	public void readFully(byte[] b) throws IOException {
		
	}

	@Override
	public void readFully(byte[] b, int off, int len) throws IOException {
		
	}

	@Override
	public int skipBytes(int n) throws IOException {
		// Moves forward by n array entries, not bytes, and reports all n as skipped without
		// checking the array length.
		pos += n;
		return n;
	}

	@Override
	public boolean readBoolean() throws IOException {
		return false;
	}

	@Override
	public byte readByte() throws IOException {
		// A wrong element type fails here with ClassCastException, as do the casts in the other
		// typed reads.
		return (Byte)readObject();
	}

	@Override
	public int readUnsignedByte() throws IOException {
		return 0;
	}

	@Override
	public short readShort() throws IOException {
		return (Short)readObject();
	}

	@Override
	public int readUnsignedShort() throws IOException {
		return 0;
	}

	@Override
	public char readChar() throws IOException {
		return '\0';
	}

	@Override
	public int readInt() throws IOException {
		return (Integer)readObject();
	}

	@Override
	public long readLong() throws IOException {
		return (Long)readObject();
	}

	@Override
	public float readFloat() throws IOException {
		return (Float)readObject();
	}

	@Override
	public double readDouble() throws IOException {
		return (Double)readObject();
	}

	@Override
	public String readLine() throws IOException {
		return null;
	}

	@Override
	public String readUTF() throws IOException {
		return (String)readObject();
	}

}
