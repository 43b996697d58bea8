/**
 * Class Proposition. This is the main class for propositional logic. The
 * different kinds of propositions are:
 * <ul>
 * <li>Negation, with discription "~a".
 * <li>Conjunction, with discription "(a /\ b)".
 * <li>Disjunction, with discription "(a \/ b)".
 * <li>Implication, with discription "(a => b)".
 * <li>Equivalence, with discription "(a == b)".
 * <li>Atom, with its own name as discription.
 * </ul>
 */
public abstract class Proposition {

	/**
	 * This the description of the proposition. Discription should not be
	 * altered other than at birth.
	 */
	protected String discription;

	/**
	 * Each shown subclass constructor sets exactly one of these flags to true, which gives the
	 * kind of node without instanceof. Evaluating any node reaches its atoms, so every atom needs
	 * a value first.
	 */
	boolean isAtom = false;
	boolean isConjunction = false;
	boolean isDisjunction = false;
	boolean isEquivalence = false;
	boolean isImplication = false;
	boolean isNegation = false;

	/**
	 * This method returns the boolean value of the proposition under the
	 * current values of its atoms.
	 */
	abstract boolean validate();
}
