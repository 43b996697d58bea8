/**
 * Biconditional node; validate always evaluates both sides and returns true when their truth
 * values match, so false and false gives true.
 */
public class Equivalence extends Proposition {

	Proposition left, right;

	public Equivalence(Proposition left, Proposition right) {
		this.left = left;
		this.right = right;
		isEquivalence = true;
		discription = "(" + left.discription + " == " + right.discription + ")";
	}

	public boolean validate() {
		return left.validate() == right.validate();
	}
}
