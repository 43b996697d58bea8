public class Atom extends Proposition {

	/**
	 * -1 means no value assigned yet, 1 true and 0 false.
	 */
	private int val = -1;

	public Atom(String discription, boolean val) {
		this(discription);
		setAtom(val);
	}

	public Atom(String discription) {
		isAtom = true;
		this.discription = discription;
	}

	/**
	 * returns the truth value assigned to this atom
	 */
	boolean validate() {
		// Reading an unassigned atom prints an error, then the division by zero throws
		// ArithmeticException.
		if (val == -1) {
			System.err.println("Validate called on not-initialized atom!");
			// "self-destruct" to see if this happens (at java level ofcourse)
			val = 1 / 0;
		}
		return (val == 1);
	}

	/**
	 * Returns the previous raw value: -1, 0 or 1.
	 */
	public int setAtom(boolean b) {
		int temp = this.val;
		if (b)
			this.val = 1;
		else
			this.val = 0;
		return temp;
	}
}
