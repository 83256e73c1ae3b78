/*
 * Parses a text form of an NBT compound, such as {name=abc,level=3,tags=(1,2)}, into an
 * NBTTagCompound. The private parseCompound flattens the text into a list of tag ids, names and
 * values in stream order, recursing into nested braces. The public method wraps that list in
 * OwnDataInput and passes it to NBTCompressedStreamTools.a. Values that parse as int become int
 * tags, parenthesized lists become int or string lists, and everything else becomes a string.
 */
package syvivik.UtilsLIB.utils;

import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.server.v1_9_R2.NBTCompressedStreamTools;
import net.minecraft.server.v1_9_R2.NBTReadLimiter;
import net.minecraft.server.v1_9_R2.NBTTagCompound;

public class NBTUtils {

	/**
	 * Tag type ids, following NBT's standard numbering, written ahead of each entry in the flat
	 * list.
	 */
	public static final byte ID_TagEnd = 0;
	public static final byte ID_TagByte = 1;
	public static final byte ID_TagShort = 2;
	public static final byte ID_TagInt = 3;
	public static final byte ID_TagLong = 4;
	public static final byte ID_TagFloat = 5;
	public static final byte ID_TagDouble = 6;
	public static final byte ID_TagByteArray = 7;
	public static final byte ID_TagString = 8;
	public static final byte ID_TagList = 9;
	public static final byte ID_TagCompound = 10;
	public static final byte ID_TagIntArray = 11;
	
	public static NBTTagCompound parseCompound(String s){
		try {
			ArrayList<Object> l = parseCompound("root", s);
			OwnDataInput in = new OwnDataInput(l.toArray());
			return NBTCompressedStreamTools.a(in, NBTReadLimiter.a);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null means the text could not be read into a compound; the IOException trace is printed.
		return null;
	}
	
	private static ArrayList<Object> parseCompound(String name, String s) throws IOException{
		System.out.println("new componound : " + s);
		// Strips the outer braces or parentheses, so s must start and end with one of them.
		s = s.substring(1, s.length() - 1);
		char[] c = s.toCharArray();
		ArrayList<Object> l = new ArrayList<Object>();
		l.add(ID_TagCompound);
		l.add(name);
		ArrayList<String> tokens = new ArrayList<String>();
		StringBuilder token = new StringBuilder();
		// Nesting depth, so a comma inside a nested compound or list stays in its token.
		int depth = 0;
		for(int pos = 0; pos < c.length; pos++){
			char d = c[pos];
			// With a=1,b={c=2,d=3} the tokens are a=1 and b={c=2,d=3}. Spaces are dropped
			// everywhere, including inside string values.
			if(d==',' && depth == 0){
				String t = token.toString();
				tokens.add(t);
				token = new StringBuilder();
			}else if(d=='{' || d=='(') {
				depth++;
				token.append(d);
			}else if(d=='}' || d==')'){
				token.append(d);
				depth--;
			}else if (d != ' '){
				token.append(d);
			}
		}
		tokens.add(token.toString());
		for(int i = 0; i < tokens.size(); i++){
			System.out.println("token " + i + ": /" + tokens.get(i) + "/");
			String t = tokens.get(i);
			String[] data = t.split("=");
			// data[1] holds only the text up to the next '=', so a nested compound is cut again
			// from the first '=' to keep its whole brace body.
			if(data[1].startsWith("{")){
				ArrayList<Object> l2 = parseCompound(data[0], t.substring(t.indexOf("=")+1, t.length()));
				l.addAll(l2);
			}else if(data[1].startsWith("(")){
				System.out.println("found list: " + data[1]);
				String[] list = data[1].substring(1, data[1].length() - 1).split(",");
				int[] listInt = new int[list.length];
				// A list counts as int only if every entry parses. The first failure turns the
				// whole list into strings.
				boolean isIntList = false;
				for(int j=0; j<list.length;j++){
					try{
						int value = Integer.parseInt(list[j]);
						listInt[j] = value;
						isIntList = true;
					}catch(NumberFormatException e){
						isIntList = false;
						break;
					}
				}
				
				//das format ist data(entryType),(entrieCount),entries
				l.add(ID_TagList);
				l.add(data[0]);
				l.add(isIntList ? ID_TagInt : ID_TagString);
				l.add(list.length);
				for(int j = 0; j<list.length;j++)
					if(isIntList)
						l.add(listInt[j]);
					else
						l.add(list[j]);
				
			}else {
				try{
					int vi = Integer.parseInt(data[1]);
					l.add(ID_TagInt);
					l.add(data[0]);
					l.add(vi);
				}catch(NumberFormatException e){
					l.add(ID_TagString);
					l.add(data[0]);
					l.add(data[1]);
				}
			}
		}
		// Each compound closes with a TagEnd id, matching NBT's own end marker.
		l.add(ID_TagEnd);
		System.out.println("end componound");
		return l;
	}
	
}
