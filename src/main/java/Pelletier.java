/**
 * This class is used for retrieving the example expressions of the
 * Pelletier problems.
 */
public class Pelletier {

	// shorthand for a negation
	private Proposition not(Proposition a) {
		// Each call creates a fresh Negation node, so not(not(not(p))) builds three separate nodes
		// over the same atom.
		return new Negation(a);
	}

	/**
	 * Builds ((p => q) == (~q => ~p)), an implication compared with its contrapositive.
	 */
	Proposition ex1(Atom p, Atom q) {
		Implication f1 = new Implication(p, q);

		Negation n2p = new Negation(p);
		Negation n2q = new Negation(q);
		Implication f2 = new Implication(n2q, n2p);

		return new Equivalence(f1, f2);
	}

	/**
	 * Builds (~~p == p); the inner negation is built first and then wrapped again.
	 */
	Proposition ex2(Atom p) {
		Proposition un1, un2;

		un2 = new Negation(p);
		un1 = new Negation(un2);

		return new Equivalence(un1, p);
	}

	/**
	 * Builds (~(p => q) => (q => p)); the antecedent holds only with p true and q false, which
	 * makes q => p true.
	 */
	Proposition ex3(Atom p, Atom q) {
		Implication f3 = new Implication(p, q);

		Negation n3 = new Negation(f3);

		Implication f4 = new Implication(q, p);

		return new Implication(n3, f4);
	}

	/**
	 * Builds ((~p => q) == (~q => p)).
	 */
	Proposition ex4(Atom p, Atom q) {
		Negation np = new Negation(p);
		Negation nq = new Negation(q);
		Implication z = new Implication(np, q);

		Implication y = new Implication(nq, p);

		return new Equivalence(z, y);
	}

	/**
	 * Builds (((p \/ q) => (p \/ r)) => (p \/ (q => r))).
	 */
	Proposition ex5(Atom p, Atom q, Atom r) {

		Disjunction f1 = new Disjunction(p, q);

		Disjunction f2 = new Disjunction(p, r);

		Implication f3 = new Implication(f1, f2);

		Implication f4 = new Implication(q, r);

		Disjunction f5 = new Disjunction(p, f4);

		return new Implication(f3, f5);
	}

	/**
	 * Builds (p \/ ~p).
	 */
	Proposition ex6(Atom p) {
		return new Disjunction(p, not(p));
	}

	/**
	 * Builds (p \/ ~~~p) through three nested calls to not.
	 */
	Proposition ex7(Atom p) {
		return new Disjunction(p, not(not(not(p))));
	}

	/**
	 * Builds (((p => q) => p) => p); with p false, p => q is true, so the middle implication is
	 * false and the whole is true.
	 */
	Proposition ex8(Atom p, Atom q) {
		Implication a = new Implication(p, q);
		Implication b = new Implication(a, p);
		return new Implication(b, p);
	}

	/**
	 * Builds (((p \/ q) /\ (~p \/ q)) /\ (p \/ ~q)) => ~(~p \/ ~q); the np and nq nodes are each
	 * shared by two disjunctions.
	 */
	Proposition ex9(Atom p, Atom q) {
		Disjunction A = new Disjunction(p, q);
		Negation np = new Negation(p);
		Disjunction Ba = new Disjunction(np, q);
		Negation nq = new Negation(q);
		Disjunction Bb = new Disjunction(p, nq);
		Disjunction Bc = new Disjunction(np, nq);
		Negation Bd = new Negation(Bc);
		Conjunction B = new Conjunction(A, Ba);
		Conjunction C = new Conjunction(B, Bb);
		return new Implication(C, Bd);
	}

	/**
	 * Builds (((q => r) /\ (r => (p /\ q))) /\ (p => (q \/ r))) => (p == q).
	 */
	Proposition ex10(Atom p, Atom q, Atom r) {
		Implication a = new Implication(q, r);
		Conjunction b = new Conjunction(p, q);
		Implication c = new Implication(r, b);
		Disjunction d = new Disjunction(q, r);
		Implication e = new Implication(p, d);
		Equivalence f = new Equivalence(p, q);
		Conjunction g = new Conjunction(a, c);
		Conjunction h = new Conjunction(g, e);
		return new Implication(h, f);
	}

	/**
	 * Builds (p == p), one atom on both sides.
	 */
	Proposition ex11(Atom p) {
		return new Equivalence(p, p);
	}

	/**
	 * Builds (((p == q) == r) == (p == (q == r))), comparing the two groupings of equivalence.
	 */
	Proposition ex12(Atom p, Atom q, Atom r) {
		Equivalence a = new Equivalence(p, q);
		Equivalence b = new Equivalence(q, r);
		Equivalence c = new Equivalence(a, r);
		Equivalence d = new Equivalence(p, b);
		return new Equivalence(c, d);
	}

	/**
	 * Builds ((p \/ (q /\ r)) == ((p \/ q) /\ (p \/ r))), distributing disjunction over
	 * conjunction.
	 */
	Proposition ex13(Atom p, Atom q, Atom r) {
		Conjunction a = new Conjunction(q, r);
		Disjunction b = new Disjunction(p, a);

		Disjunction c = new Disjunction(p, q);
		Disjunction d = new Disjunction(p, r);
		Conjunction e = new Conjunction(c, d);
		return new Equivalence(b, e);
	}

	/**
	 * Builds ((p == q) == ((q \/ ~p) /\ (~q \/ p))).
	 */
	Proposition ex14(Atom p, Atom q) {
		Equivalence a = new Equivalence(p, q);

		Negation np = new Negation(p);
		Negation nq = new Negation(q);

		Disjunction b = new Disjunction(q, np);
		Disjunction c = new Disjunction(nq, p);

		Conjunction d = new Conjunction(b, c);

		return new Equivalence(a, d);
	}

	/**
	 * Builds ((p => q) == (~p \/ q)).
	 */
	Proposition ex15(Atom p, Atom q) {
		Implication a = new Implication(p, q);
		Negation np = new Negation(p);
		Disjunction b = new Disjunction(np, q);
		return new Equivalence(a, b);
	}

	/**
	 * Builds ((p => q) \/ (q => p)).
	 */
	Proposition ex16(Atom p, Atom q) {
		Implication a = new Implication(p, q);
		Implication b = new Implication(q, p);
		return new Disjunction(a, b);
	}

	/**
	 * Builds (((p /\ (q => r)) => s) == ((~p \/ (q \/ s)) /\ (~p \/ (~r \/ s)))); the np node is
	 * shared by both outer disjunctions.
	 */
	Proposition ex17(Atom p, Atom q, Atom r, Atom s) {
		Implication a = new Implication(q, r);
		Conjunction b = new Conjunction(p, a);
		Implication c = new Implication(b, s);
		Negation np = new Negation(p);
		Disjunction dq = new Disjunction(q, s);
		Disjunction d = new Disjunction(np, dq);
		Negation nr = new Negation(r);
		Disjunction er = new Disjunction(nr, s);
		Disjunction e = new Disjunction(np, er);
		Conjunction f = new Conjunction(d, e);
		return new Equivalence(c, f);
	}

}
