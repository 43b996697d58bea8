/*
 * Searches for a proof or a countermodel of one proposition using a sequent calculus that never
 * branches. method puts the proposition on the right of an empty sequent, and iterate repeatedly
 * picks one non-atomic formula and hands it to iterateFalse or iterateTrue. Those choose a rule
 * method, which builds a single successor sequent and recurses back into iterate. All methods
 * share the step counter count, the proof text and the stuck flag. When only atoms remain, the
 * leaf is closed as an axiom or yields a countermodel, and proof lines accumulate deepest step
 * first.
 */
import java.util.ListIterator;

//Instead of splitting up, it keeps track of a current state of atoms LHS & RHS.
public class TracedKE extends Solver
{
	/**
	 * Proof text is built bottom-up. Each leaf appends a full axiom line, and each rule appends
	 * "With (child) and rule : " on return, which iterateFalse or iterateTrue completes with this
	 * step's number and sequent. It is never reset, so it only makes sense for a single method
	 * call.
	 */
	String proof = "";
	/**
	 * Holds the next step number. Steps are numbered before their successor is explored, so a step
	 * always gets a smaller number than the steps beneath it.
	 */
	int count = 0;
	Atom[] atomcollection;
	int nextatom = 0;
	/**
	 * Set when iterateFalse or iterateTrue finds no applicable rule and never cleared, so one
	 * stuck sequent makes method report the result as unknown unless a countermodel was found.
	 */
	boolean stuck = false;

	public TracedKE(Atom[] atomcollection, Proposition proposition, int type, boolean splitOutput)
	{
		super(proposition, type, splitOutput);
		this.atomcollection = atomcollection;
	}

	/**
	 * Renders the sequent as it stood before a left-side rule fired by putting the consumed
	 * proposition back in front of the remaining LHS, with no comma when LHS is empty; e.g. on A
	 * with LHS [p] it gives "A,p" |- "...".
	 */
	private String tps(Proposition proposition, PropositionList LHS, PropositionList RHS)
	{
		String lhs = stringList(LHS);
		String rhs;
		if (lhs.equals(""))
		{
			rhs = proposition.discription;
		}
		else
		{
			rhs = proposition.discription + "," + lhs;
		}
		return "\"" + rhs + "\" |- \"" + stringList(RHS) + "\"\n";
	}

	/**
	 * Right-side counterpart of tps: it puts the consumed proposition back in front of RHS; e.g.
	 * on A with empty RHS and LHS [p] it gives "p" |- "A".
	 */
	private String fps(Proposition proposition, PropositionList LHS, PropositionList RHS)
	{
		String rhs = stringList(RHS);
		String lhs;
		if (rhs.equals(""))
		{
			lhs = proposition.discription;
		}
		else
		{
			lhs = proposition.discription + "," + rhs;
		}
		return "\"" + stringList(LHS) + "\" |- \"" + lhs + "\"\n";
	}
	/**
	 * Reserves the step number before the rule recurses, so the number in this header matches the
	 * yields line printed after the subtree and the number the caller writes into proof.
	 */
	private int iterateHeader(Proposition proposition, PropositionList LHS, PropositionList RHS, String on)
	{
		int ret = count;
		count++;
		print(ret + ". " + on + " on " + proposition.discription + " with");
		print("LHS: " + stringList(LHS));
		print("RHS: " + stringList(RHS));
		return ret;
	}
	private int iterateHeader2(Proposition proposition, Proposition proposition2, PropositionList LHS, PropositionList RHS, String on)
	{
		int ret = count;
		count++;
		print(ret + ". " + on + " on " + proposition.discription + " and " + proposition2.discription + " with");
		print("LHS: " + stringList(LHS));
		print("RHS: " + stringList(RHS));
		return ret;
	}
	private void iterateYields(int num, PropositionList LHS, PropositionList RHS)
	{
		print(num + ". yields:");
		print("LHS: [" + stringList(LHS) + "]");
		print("RHS: [" + stringList(RHS) + "]");
		print("");
	}
	/**
	 * Every rule method follows the same order: reserve a number, add the rule's new formulas to
	 * fresh lists, recurse once, then append the child's step number and rule name to proof. The
	 * consumed formula is not re-added because iterate already left it out of LHS and RHS. Here
	 * both conjuncts go to the left.
	 */
	private int leftAnd(Conjunction on, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Left- /\\";
		int prooftree = iterateHeader(on, LHS, RHS, applied);
		PropositionList newlhs = new PropositionList(LHS);
		newlhs.add(on.left);
		newlhs.add(on.right);
		int ret = iterate(newlhs, RHS);
		iterateYields(prooftree, newlhs, RHS);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}
	/**
	 * KE step for a conjunction on the right when one conjunct, atom, already holds on the left:
	 * only the other conjunct is added to RHS.
	 */
	private int rightAndKE(Conjunction on, Proposition atom, PropositionList LHS, PropositionList RHS)
	{
		String applied = " RightKE- /\\";
		int prooftree = iterateHeader2(on, atom, LHS, RHS, applied);
		PropositionList newrhs = new PropositionList(RHS);
		if (on.right == atom)
		{
			newrhs.add(on.left);
		}
		else
		{
			newrhs.add(on.right);
		}
		int ret = iterate(LHS, newrhs);
		iterateYields(prooftree, LHS, newrhs);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}
	/**
	 * KE step for a disjunction on the left when one disjunct, atom, is already on the right: the
	 * other disjunct is added to LHS instead of opening two branches.
	 */
	private int leftOrKE(Disjunction on, Proposition atom, PropositionList LHS, PropositionList RHS)
	{
		String applied = " LeftKE- \\/";
		int prooftree = iterateHeader2(on, atom, LHS, RHS, applied);
		PropositionList newlhs = new PropositionList(LHS);
		if (on.right == atom)
		{
			newlhs.add(on.left);
		}
		else
		{
			newlhs.add(on.right);
		}
		int retl = iterate(newlhs, RHS);
		iterateYields(prooftree, newlhs, RHS);
		proof = proof + "With (" + retl + ") and" + applied + " : ";
		return prooftree;
	}

	private int rightOr(Disjunction on, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Right- \\/";
		int prooftree = iterateHeader(on, LHS, RHS, applied);
		PropositionList newrhs = new PropositionList(RHS);
		newrhs.add(on.left);
		newrhs.add(on.right);
		int ret = iterate(LHS, newrhs);
		iterateYields(prooftree, LHS, newrhs);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}
	/**
	 * Used when the antecedent is already on the left, so only the consequent is added to LHS;
	 * atom appears only in the header.
	 */
	private int left1Imp(Implication on, Proposition atom, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Left1- =>";
		int prooftree = iterateHeader2(on, atom, LHS, RHS, applied);
		PropositionList newlhs = new PropositionList(LHS);
		newlhs.add(on.right);
		int ret = iterate(newlhs, RHS);
		iterateYields(prooftree, newlhs, RHS);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}

	/**
	 * Used when the consequent is already on the right, so the antecedent is added to RHS.
	 */
	private int left2Imp(Implication on, Proposition atom, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Left2- =>";
		int prooftree = iterateHeader2(on, atom, LHS, RHS, applied);
		PropositionList newrhs = new PropositionList(RHS);
		newrhs.add(on.left);
		int ret = iterate(LHS, newrhs);
		iterateYields(prooftree, LHS, newrhs);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}

	private int rightImp(Implication on, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Right- =>";
		int prooftree = iterateHeader(on, LHS, RHS, applied);
		PropositionList newlhs = new PropositionList(LHS);
		PropositionList newrhs = new PropositionList(RHS);
		newlhs.add(on.left);
		newrhs.add(on.right);
		int ret = iterate(newlhs, newrhs);
		iterateYields(prooftree, newlhs, newrhs);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}

	private int leftNeg(Negation on, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Left- ~";
		int prooftree = iterateHeader(on, LHS, RHS, applied);
		PropositionList newrhs = new PropositionList(RHS);
		newrhs.add(on.neg);
		int ret = iterate(LHS, newrhs);
		iterateYields(prooftree, LHS, newrhs);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}

	private int rightNeg(Negation on, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Right- ~";
		int prooftree = iterateHeader(on, LHS, RHS, applied);
		PropositionList newlhs = new PropositionList(LHS);
		newlhs.add(on.neg);
		int ret = iterate(newlhs, RHS);
		iterateYields(prooftree, newlhs, RHS);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}

	/**
	 * Replaces A == B on the left by the two implications A => B and B => A.
	 */
	private int leftEq(Equivalence on, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Left- ==";
		int prooftree = iterateHeader(on, LHS, RHS, applied);
		PropositionList newlhs = new PropositionList(LHS);
		newlhs.add(new Implication(on.left, on.right));
		newlhs.add(new Implication(on.right, on.left));
		int ret = iterate(newlhs, RHS);
		iterateYields(prooftree, newlhs, RHS);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}

	/**
	 * Replaces A == B on the right by one conjunction of both implications.
	 */
	private int rightEq(Equivalence on, PropositionList LHS, PropositionList RHS)
	{
		String applied = " Right- ==";
		int prooftree = iterateHeader(on, LHS, RHS, applied);
		PropositionList newrhs = new PropositionList(RHS);
		newrhs.add(new Conjunction(new Implication(on.left, on.right), new Implication(on.right, on.left)));
		int ret = iterate(LHS, newrhs);
		iterateYields(prooftree, LHS, newrhs);
		proof = proof + "With (" + ret + ") and" + applied + " : ";
		return prooftree;
	}

	/**
	 * Compares with ==, not equals, so a formula matches only if the very same object is in the
	 * list.
	 */
	private boolean contains(PropositionList collection, Proposition atom)
	{
		print("Checking if " + atom.discription + " is contained in");
		printList(collection);
		ListIterator check = collection.listIterator(0);
		while (check.hasNext())
		{
			if (check.next() == atom)
			{
				print("True");
				return true;
			}
		}
		print("False");
		return false;
	}

	/**
	 * Closes the leaf when some atom on the left is the same object as one on the right; it is
	 * called only once both sides hold atoms only.
	 */
	private boolean axiom(PropositionList LHS, PropositionList RHS)
	{

		print("Checking if an atom in LHS also resides in RHS:");
		printList(LHS);
		printList(RHS);
		ListIterator ui = LHS.listIterator(0);
		Proposition atom;
		while (ui.hasNext())
		{
			atom = (Proposition) ui.next();
			if (atom.isAtom)
			{
				if (contains(RHS, atom))
				{
					print("Sequent is Axiom!");
					return true;
				}

			}
		}
		print("Not an axiom...");
		return false;
	}

	/**
	 * Applies the right-side rule for on, where LHS and RHS already exclude on. It returns the new
	 * step number, or -1 when no rule applies, in which case nothing is added to proof and stuck
	 * is set.
	 */
	private int iterateFalse(Proposition on, PropositionList LHS, PropositionList RHS)
	{
		int pt = -1;

		print("Iterating on the right-hand side...");
		if (on.isDisjunction)
		{
			pt = rightOr((Disjunction) on, LHS, RHS);
		} else if (on.isEquivalence)
		{
			pt = rightEq((Equivalence) on, LHS, RHS);
		} else if (on.isImplication)
		{
			pt = rightImp((Implication) on, LHS, RHS);
		} else if (on.isNegation)
		{
			pt = rightNeg((Negation) on, LHS, RHS);
		} else if (on.isConjunction)
		{
			// A conjunction is handled only when one of its conjuncts is an atom already on LHS,
			// trying the left conjunct first; otherwise pt stays -1.
			if (((Conjunction) on).left.isAtom)
			{
				if (contains(LHS, ((Conjunction) on).left))
				{
					pt = rightAndKE((Conjunction) on, ((Conjunction) on).left, LHS, RHS);
				}
			}
			if (pt == -1 && ((Conjunction) on).right.isAtom)
			{
				if (contains(LHS, ((Conjunction) on).right))
				{
					pt = rightAndKE((Conjunction) on, ((Conjunction) on).right, LHS, RHS);
				}

			}

		}

		if (pt > -1)
		{
			proof = proof + pt + ". " + fps(on, LHS, RHS);
		}
		if (pt == -1)
		{
			stuck = true;
		}
		return pt;
	}

	/**
	 * Conjunctions, equivalences and negations always get a rule here. Implications need the
	 * antecedent on LHS (tried first) or the consequent on RHS, and disjunctions need one disjunct
	 * on RHS; otherwise -1 is returned.
	 */
	private int iterateTrue(Proposition on, PropositionList LHS, PropositionList RHS)
	{
		int pt = -1;
		print("Iterating on the left-hand side...");
		if (on.isConjunction)
		{
			pt = leftAnd((Conjunction) on, LHS, RHS);
		} else if (on.isEquivalence)
		{
			pt = leftEq((Equivalence) on, LHS, RHS);
		} else if (on.isNegation)
		{
			pt = leftNeg((Negation) on, LHS, RHS);
		} else if (on.isImplication)
		{
			Implication implication = (Implication) on;
			if (contains(LHS, implication.left))
			{
				pt = left1Imp(implication, implication.left, LHS, RHS);
			} else if (contains(RHS, implication.right))
			{
				pt = left2Imp(implication, implication.right, LHS, RHS);
			}

		} else if (on.isDisjunction)
		{
			Disjunction disjunction = (Disjunction) on;
			if (contains(RHS, disjunction.left))
			{
				pt = leftOrKE(disjunction, disjunction.left, LHS, RHS);
			} else if (contains(RHS, disjunction.right))
			{
				pt = leftOrKE(disjunction, disjunction.right, LHS, RHS);
			}
		}
		if (pt > -1)
		{
			proof = proof + pt + ". " + tps(on, LHS, RHS);
		}
		if (pt == -1)
		{
			stuck = true;
		}
		return pt;
	}

	/**
	 * The first non-atomic RHS formula takes priority over any LHS one, and the chosen side is
	 * passed on without that formula; e.g. RHS [p, A, q] with A compound passes rest [p, q]. If
	 * that formula gets stuck, the LHS is not tried.
	 */
	private int iterate(PropositionList LHS, PropositionList RHS)
	{
		print("Performing iteration with:");
		print("LHS: " + stringList(LHS));
		print("RHS: " + stringList(RHS));
		ListIterator rl;
		Proposition current;
		rl = RHS.listIterator(0);
		PropositionList rest = new PropositionList();
		while (rl.hasNext())
		{
			current = (Proposition) rl.next();
			if (!current.isAtom)
			{
				print("Non-atomic proposition found on RHS...");
				// Copies the formulas after current, so rest ends up holding every formula of the
				// side except current, including the atoms before it.
				while (rl.hasNext())
				{
					rest.add((Proposition) rl.next());
				}
				return iterateFalse(current, LHS, rest);
			} else
			{
				rest.add(current);
			}
		}
		ListIterator ll = LHS.listIterator(0);
		rest = new PropositionList();
		while (ll.hasNext())
		{
			current = (Proposition) ll.next();
			if (!current.isAtom)
			{
				print("Non-atomic proposition found on LHS...");
				while (ll.hasNext())
				{
					rest.add((Proposition) ll.next());
				}
				return iterateTrue(current, rest, RHS);
			} else
			{
				rest.add(current);
			}
		}
		// Both sides are atomic, so this leaf is recorded as an axiom line, then either closed or
		// reported as a countermodel with LHS atoms true and RHS atoms false.
		print("LHS & RHS contain only atoms!");
		int ret = count;
		count++;
		proof = proof + "With () and AXIOM \"\"" + " : " + ret + ". ";
		proof = proof + "\"" + stringList(LHS) + "\"";
		proof = proof + " |- ";
		proof = proof + "\"" + stringList(RHS) + "\"";
		proof = proof + "\n";
		if (axiom(LHS, RHS))
		{
			print("No contradiction.");
		} else
		{
			// The leaf line is already in proof before this check; refuted decides whether method
			// prints the proof at all.
			refuted = true;
			print("Refuted.", true);
			print("Countermodel:", true);
			print("True atoms: ", true);
			printList(LHS, true);
			print("False atoms: ", true);
			printList(RHS, true);
		}
		print("Close branch.");
		return ret;
	}

	/**
	 * Starts from the sequent with empty LHS and the proposition on RHS, and prints the proof only
	 * when no leaf was refuted and no step got stuck. E.g. for an implication of p to p with
	 * description d, Right- => becomes step 0 and the leaf "p" |- "p" step 1, so proof reads the
	 * axiom line for 1, then With (1) and Right- => : 0. "" |- "d".
	 */
	@Override
	public void method()
	{
		PropositionList LHS = new PropositionList();
		PropositionList RHS = new PropositionList();
		print("Adding initial proposition to RHS... (Trying to find countermodel)");
		RHS.add(proposition);
		print("Fireing up ATP:");
		iterate(LHS, RHS);
		if (!refuted && !stuck)
		{
			print("Not refuted. Provable.", true);
			print("", true);
			print("=================================== Proof: ===================================\n", true);

			print(new FormatString(proof).returnAligned(), true);
			print("======================================================================= QED ==\n", true);
		} else if (!refuted && stuck)
		{
			print("Not refuted, but Linear KE could not apply any more rules; it is unknown wether the initial proposition was provable or not.", true);
		}
	}

	/**
	 * Joins descriptions with commas. The first element is always written, and later ones with an
	 * empty description are skipped.
	 */
	private String stringList(PropositionList toPrint)
	{
		ListIterator p = toPrint.listIterator(0);
		String str = "";
		if (p.hasNext())
		{
			str += ((Proposition) p.next()).discription;
		}
		while (p.hasNext())
		{
			Proposition u = (Proposition) p.next();
			if (!u.discription.equals(""))
			{
				str += "," + u.discription;
			}
		}
		return str;
	}

	private void printList(PropositionList toPrint)
	{
		print("[" + stringList(toPrint) + "]");
	}

	private void printList(PropositionList toPrint, boolean force)
	{
		print("[" + stringList(toPrint) + "]", force);
	}

}
