/**
 * Material implication node: validate is false only when left is true and right is false, and the
 * description renders as (a => b).
 */
public class Implication extends Proposition {

	Proposition left, right;

	public Implication(Proposition left, Proposition right) {
		this.left = left;
		this.right = right;
		isImplication = true;
		this.discription = "(" + left.discription + " => " + right.discription + ")";
	}

	boolean validate() {
		if (left.validate() && right.validate())
			return true;
		if (!left.validate())
			return true;
		return false;
	}
}
