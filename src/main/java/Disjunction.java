/**
 * Binary OR node; validate short-circuits, so right is evaluated only when left is false, and the
 * description renders as (a \/ b).
 */
public class Disjunction extends Proposition {

	Proposition left, right;

	public Disjunction(Proposition left, Proposition right) {
		this.left = left;
		this.right = right;
		isDisjunction = true;
		this.discription = "(" + left.discription + " \\/ " + right.discription + ")";
	}

	boolean validate() {
		return left.validate() || right.validate();
	}
}
