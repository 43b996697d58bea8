/**
 * Binary AND node; validate short-circuits, so right is evaluated only when left is true, and the
 * description renders as (a /\ b).
 */
public class Conjunction extends Proposition {

	Proposition left, right;

	public Conjunction(Proposition left, Proposition right) {
		this.left = left;
		this.right = right;
		isConjunction = true;
		this.discription = "(" + left.discription + " /\\ " + right.discription + ")";
	}

	boolean validate() {
		return left.validate() && right.validate();
	}
}
