// Stand-in for a class of the game client: one interface and toString(), but no hashCode().
public class client implements Runnable {
	public void run() {
	}

	public String toString() {
		return "client";
	}
}
