/**
 * Wraps one proposition, prefixing its description with ~ and inverting validate's result.
 */
public class Negation extends Proposition {

	/**
	 * Proposition to negate
	 */
	Proposition neg;

	public Negation(Proposition toNegate) {
		neg = toNegate;
		isNegation = true;
		discription = "~" + neg.discription;
	}
	
	boolean validate(){
		return !neg.validate();
	}
}
