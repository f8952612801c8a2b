// Stand-in for a class of the game client: its string class.
public class ab implements java.io.Serializable {
	static int count;
	boolean editable;
	int length;
	byte[] bytes;
	private int hash;

	public String toString() {
		return new String(bytes, 0, length);
	}

	public int hashCode() {
		return hash;
	}
}
