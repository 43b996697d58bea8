/*
 * Proves a proposition with a traced Gentzen-style sequent search. method() puts the proposition
 * alone on the right of an empty sequent, and iterate() then removes the first non-atomic formula,
 * right side before left, and hands it to a left or right rule that builds the premise sequents
 * and recurses. A leaf holding only atoms closes when an atom object on its left is also on its
 * right; any other leaf sets the inherited refuted flag, prints itself as a countermodel and makes
 * every later iterate call return -1. count numbers steps as they are entered, while proof gains
 * each sequent's line as its recursion finishes, so premise lines come before their conclusion's.
 */
import java.util.ListIterator;

public class TracedGentzen extends Solver {
	
	/**
	 * Proof text built bottom-up, one line per sequent, of the form "With (premise steps) and rule
	 * : step. sequent"; method prints it, aligned, only when no leaf refuted the proposition.
	 */
	String proof="";
	
	/**
	 * Next free step number; a rule takes its number before recursing, so its step is smaller than
	 * the steps of its premises.
	 */
	int count=0;
	
	TracedGentzen(Proposition prop){
		super(prop);
	}
	
	TracedGentzen(Proposition prop, int type, boolean splitOutput){
		super(prop,type,splitOutput);
	}
	
	
	/**
	 * Takes the rule's step number and traces the sequent being broken down; the LHS and RHS shown
	 * no longer include current, which iterate has already removed.
	 */
	private int iterateHeader(Proposition current,PropositionList leftSide, PropositionList rightSide,String type){
		int step=count++;
		print(step+". "+type+" on "+current.discription+" with");
		print("LHS: "+stringList(leftSide));
		print("RHS: "+stringList(rightSide));
		return step;
	}
	
	/**
	 * Called after the premise's subtree has been traced in full, so the "yields" block appears
	 * below the steps it sums up.
	 */
	private void iterateYields(int step, PropositionList leftSide, PropositionList rightSide){
		print(step+". yields:");
		print("LHS: ["+stringList(leftSide)+"]");
		print("RHS: ["+stringList(rightSide)+"]");
		print("");
	}
	
	/**
	 * Traces both premises of a branching rule, left first, then starts the parent's proof line
	 * with both premise step numbers. If the left branch refutes, the right iterate returns -1
	 * without tracing, and that -1 ends up in the pair.
	 */
	private void splitIterates(int step, PropositionList leftSide1, PropositionList rightSide1, PropositionList leftSide2, PropositionList rightSide2){
		print("left split:");
		int leftStep=iterate(leftSide1, rightSide1);
		iterateYields(step, leftSide1, rightSide1);
		print("right split:");
		int rightStep=iterate(leftSide2, rightSide2);
		iterateYields(step, leftSide2, rightSide2);
		proof+="With ("+leftStep+","+rightStep+") and";
	}
	
	
	/**
	 * Rebuilds the conclusion of a left rule by putting current back in front of the remaining
	 * LHS; e.g. current A/\B, LHS [C], RHS [D] gives "A/\B,C" |- "D".
	 */
	private String tps(Proposition current, PropositionList leftSide, PropositionList rightSide){
		String l=stringList(leftSide), r;
		
		if(l.equals(""))
			r=current.discription;
		else
			r=current.discription+","+l;
		
		return "\""+r+"\" |- "+"\""+stringList(rightSide)+"\""+"\n";
	}
	
	/**
	 * Counterpart of tps for right rules: current goes back in front of the RHS, so with an empty
	 * RHS it stands alone, e.g. "C" |- "A\/B".
	 */
	private String fps(Proposition current, PropositionList leftSide, PropositionList rightSide){
		String l=stringList(rightSide), r;
		
		if(l.equals(""))
			r=current.discription;
		else
			r=current.discription+","+l;
		
		return "\""+stringList(leftSide)+"\" |- "+"\""+r+"\""+"\n";
	}
	
	
	
	/**
	 * Single premise with both conjuncts added to the LHS. Returns this rule's own step, not the
	 * premise's, so the caller can cite it.
	 */
	private int leftAnd(Conjunction propA,PropositionList leftB,PropositionList rightC){
		String type=" Left- /\\";
		int step=iterateHeader(propA,leftB,rightC,type);
		
		PropositionList leftSideNew=new PropositionList(leftB);
		leftSideNew.add(propA.left);
		leftSideNew.add(propA.right);
		int subStep=iterate(leftSideNew,rightC);
		
		iterateYields(step, leftSideNew, rightC);
		proof+="With ("+subStep+") and"+type+" : ";
		
		return step;
	}
	
	/**
	 * Two premises, each adding one disjunct to the LHS; the same RHS object goes to both
	 * branches, which works because iterate only reads the lists it receives.
	 */
	private int leftOr(Disjunction propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Left- \\/";
		int step=iterateHeader(propA,leftSide,rightSide,type);
		
		PropositionList leftSide1=new PropositionList(leftSide);
		PropositionList leftSide2=new PropositionList(leftSide);
		leftSide1.add(propA.left);
		leftSide2.add(propA.right);
		
		splitIterates(step, leftSide1, rightSide, leftSide2, rightSide);
		
		proof+=type+" : ";
		
		return step;
	}
	
	/**
	 * For A=>B on the left, the first premise gains B on the LHS and the second gains A on the
	 * RHS; the other side of each premise is passed on unchanged.
	 */
	private int leftImp(Implication propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Left- =>";
		int step=iterateHeader(propA, leftSide, rightSide, type);
		
		PropositionList leftSide1=new PropositionList(leftSide);
		PropositionList rightSide2=new PropositionList(rightSide);
		leftSide1.add(propA.right);
		rightSide2.add(propA.left);
		
		splitIterates(step, leftSide1, rightSide, leftSide, rightSide2);
		
		proof+=type+" : ";
		
		return step;
	}
	
	/**
	 * Single premise with the negated formula moved to the RHS.
	 */
	private int leftNeg(Negation propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Left- ~";
		int step=iterateHeader(propA,leftSide, rightSide,type);
		
		PropositionList rightSideNew=new PropositionList(rightSide);
		rightSideNew.add(propA.neg);
		int subStep=iterate(leftSide,rightSideNew);
		
		iterateYields(step, leftSide, rightSideNew);
		proof+="With ("+subStep+") and"+type+" : ";
		
		return step;
	}
	
	/**
	 * First premise adds both sides of the equivalence to the LHS; the second adds both to the
	 * RHS.
	 */
	private int leftEq(Equivalence propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Left- ==";
		int step=iterateHeader(propA,leftSide, rightSide,type);
		
		PropositionList leftSide1=new PropositionList(leftSide);
		PropositionList rightSide2=new PropositionList(rightSide);
		leftSide1.add(propA.left);
		leftSide1.add(propA.right);
		
		rightSide2.add(propA.left);
		rightSide2.add(propA.right);
		
		splitIterates(step, leftSide1, rightSide, leftSide, rightSide2);
		proof+=type+" : ";
		
		return step;
	}
	
	
	
	/**
	 * Two premises, each adding one conjunct to the RHS over the same LHS.
	 */
	private int rightAnd(Conjunction propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Right- /\\";
		int step=iterateHeader(propA,leftSide, rightSide,type);
		
		PropositionList r1=new PropositionList(rightSide);
		PropositionList r2=new PropositionList(rightSide);
		r1.add(propA.left);
		r2.add(propA.right);
		
		splitIterates(step, leftSide, r1, leftSide, r2);
		proof+=type+" : ";
		
		return step;
	}
	
	/**
	 * Single premise with both disjuncts added to the RHS.
	 */
	private int rightOr(Disjunction propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Right- \\/";
		int step=iterateHeader(propA,leftSide, rightSide,type);
		
		PropositionList ps=new PropositionList(rightSide);
		ps.add(propA.left);
		ps.add(propA.right);
		int subStep=iterate(leftSide,ps);
		
		iterateYields(step, leftSide, ps);
		proof+="With ("+subStep+") and"+type+" : ";
		
		return step;
	}
	
	/**
	 * Single premise: the antecedent joins the LHS and the consequent joins the RHS.
	 */
	private int rightImp(Implication propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Right- =>";
		int step=iterateHeader(propA,leftSide, rightSide,type);
		
		PropositionList l1=new PropositionList(leftSide);
		PropositionList r1=new PropositionList(rightSide);
		l1.add(propA.left);
		r1.add(propA.right);
		int subStep=iterate(l1,r1);
		
		iterateYields(step, l1, r1);
		proof+="With ("+subStep+") and"+type+" : ";
		
		return step;
	}
	
	/**
	 * Single premise with the negated formula moved to the LHS.
	 */
	private int rightNeg(Negation propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Right- ~";
		int step=iterateHeader(propA,leftSide, rightSide,type);
		
		PropositionList l1=new PropositionList(leftSide);
		l1.add(propA.neg);
		int subStep=iterate(l1,rightSide);
		
		iterateYields(step, l1, rightSide);
		proof+="With ("+subStep+") and"+type+" : ";
		
		return step;
	}
	
	/**
	 * For A==B the premises add A on the left with B on the right, and B on the left with A on the
	 * right.
	 */
	private int rightEq(Equivalence propA, PropositionList leftSide, PropositionList rightSide){
		String type=" Right- ==";
		int step=iterateHeader(propA,leftSide, rightSide,type);
		
		PropositionList l1=new PropositionList(leftSide);
		PropositionList r1=new PropositionList(rightSide);
		PropositionList l2=new PropositionList(leftSide);
		PropositionList r2=new PropositionList(rightSide);
		
		l1.add(propA.left);
		r1.add(propA.right);
		l2.add(propA.right);
		r2.add(propA.left);
		
		splitIterates(step, l1, r1, l2, r2);
		proof+=type+" : ";
		
		return step;
	}

	
	
	/**
	 * Compares with ==, so only the very same Proposition object counts; a different object with
	 * the same description is not found.
	 */
	private boolean contains(PropositionList list, Proposition prop){
		
		print("Checking if "+prop.discription+" is contained in");
		printList(list);
		
		// Look for this very proposition object in the list.
		ListIterator<Proposition> it=list.listIterator(0);
		while(it.hasNext()){
			Proposition temp=it.next();
			if(temp==prop){
				print("True");	
				return true;
			}
		}
		
		print("False");
		//If Prop cannot be found, we sadly do not learn anything...
		return false;
	}
	
	/**
	 * True as soon as one LHS atom is found on the RHS by contains; non-atoms are skipped, and an
	 * empty LHS is never an axiom.
	 */
	private boolean axiom(PropositionList leftSide, PropositionList rightSide){
		
		print("Checking if an atom in LHS also resides in RHS:");
		printList(leftSide);
		printList(rightSide);
		
		ListIterator<Proposition> it=leftSide.listIterator(0);
		while(it.hasNext()){
			Proposition atom=it.next();
			
			// Which could easily be make truely awkward, since I loop through it all the time...
			if(atom.isAtom)
				if(contains(rightSide,atom)){
					print("Sequent is Axiom!");
					
					// Now we have an axiom.
					return true;
				}
		}
		
		print("Not an axiom...");
		
		return false;
	}
	
	/**
	 * Picks the right rule from the removed formula's type flags. The rule has already written
	 * "With (...) and rule : " to proof, and the line added here, with prop put back on the RHS,
	 * completes it.
	 */
	private int iterateFalse(Proposition prop, PropositionList leftSide, PropositionList rightSide){
		
		int step=-1;

		print("Iterating on the right-hand side...");
		
		if(prop.isConjunction){
			
			step=rightAnd((Conjunction)prop, leftSide, rightSide);
			
		}else if(prop.isDisjunction){
			
			step=rightOr((Disjunction)prop, leftSide, rightSide);
			
		}else if(prop.isEquivalence){

			step=rightEq((Equivalence)prop, leftSide, rightSide);
			
		}else if(prop.isImplication){
			
			step=rightImp((Implication)prop, leftSide, rightSide);
			
		}else if(prop.isNegation){
			
			step=rightNeg((Negation)prop, leftSide, rightSide);
			
		}
		
		proof+=step+". "+fps(prop,leftSide,rightSide);
		
		return step;
		
	}
	
	/**
	 * Left-side twin of iterateFalse; tps puts prop back on the LHS to complete the rule's proof
	 * line.
	 */
	private int iterateTrue(Proposition prop, PropositionList leftSide, PropositionList rightSide){
		
		int step=-1;
		
		print("Iterating on the left-hand side...");

		if(prop.isConjunction){
			
			step=leftAnd((Conjunction)prop,leftSide,rightSide);
			
		}else if(prop.isDisjunction){
			
			step=leftOr((Disjunction)prop,leftSide, rightSide);
			
		}else if(prop.isEquivalence){
			
			step=leftEq((Equivalence)prop,leftSide, rightSide);
			
		}else if(prop.isImplication){
			
			step=leftImp((Implication)prop,leftSide, rightSide);
			
		}else if(prop.isNegation){
			
			step=leftNeg((Negation)prop,leftSide, rightSide);
			
		}
			
		proof+=step+". "+tps(prop,leftSide,rightSide);
		
		return step;
	}
	
	/**
	 * Breaks down one sequent and returns the step number of its root, or -1 once refuted. Only
	 * one formula is removed per call; its rule's recursion handles the rest. The lists passed in
	 * are read but never changed.
	 */
	private int iterate(PropositionList leftSide, PropositionList rightSide){

		// Do not continue if one branch of the tree has been refuted.
		if(refuted)
			return -1;
		
		print("Performing iteration with:");
		print("LHS: "+stringList(leftSide));
		print("RHS: "+stringList(rightSide));
		
		// Check RHS for non-atoms
		ListIterator<Proposition> i=rightSide.listIterator(0);
		// ar becomes the RHS without its first non-atom, keeping order: [p, A/\B, q] turns into
		// [p, q], and A/\B goes to iterateFalse.
		PropositionList ar=new PropositionList();
		
		// The first non-atom is taken out, all other propositions stay.
		while(i.hasNext()){
			Proposition temp=i.next();
			if(!temp.isAtom){
				
				print("Non-atomic proposition found on RHS...");
				
				while(i.hasNext()){
					ar.add(i.next());
				}
				
				return iterateFalse(temp, leftSide, ar);
			}
			ar.add(temp);
		}
		
		// Check LHS for non-atoms
		ListIterator<Proposition> j=leftSide.listIterator(0);
		// Reached only when the RHS is all atoms, so left-side rules are applied after every
		// right-side formula is broken down.
		PropositionList al=new PropositionList();
		
		// The first non-atom is taken out, all other propositions stay.
		while(j.hasNext()){
			Proposition temp=j.next();
			if(!temp.isAtom){
				
				print("Non-atomic proposition found on LHS...");
				
				while(j.hasNext()){
					al.add(j.next());
				}
				
				return iterateTrue(temp, al, rightSide);
			}
			al.add(temp);
		}

		
		//If we reach this point then both sides contain only atoms.
		
		print("LHS & RHS contain only atoms!");
		
		// Leaf step. Its AXIOM line is written before the check, so a failing leaf gets one too,
		// though the proof is then never printed.
		int step=count++;
		proof+="With () and AXIOM \"\" : "+step+". ";
		proof+="\""+stringList(leftSide)+"\"";
		proof+=" |- ";
		proof+="\""+stringList(rightSide)+"\"";
		proof+="\n";
		
		// In this case, we need to check for axiom.
		if(!axiom(leftSide,rightSide)){
			
			// Close the tree and stop iteration. We have refuted our proposition if this is a branch in the tree. (It also refutes as a nodes)
			// Non of the ancestor and parent nodes need to be checked!
			refuted=true;
			// Forced prints go to out even when silent is set, so the countermodel always reaches
			// the proof output.
			print("Refuted on step "+step+".",true);
			print("Countermodel:",true);
			print("LHS: ",true);
			printList(leftSide,true);
			print("RHS: ",true);
			printList(rightSide,true);
			
		}else{
			print("No contradiction.");
		}
		
		//Then close the branch... ~~
		print("Close branch.");
		
		return step;
	}
	
	/**
	 * Starts from an empty LHS with the proposition alone on the RHS; it is provable exactly when
	 * every leaf reached is an axiom.
	 */
	public void method() {
		
		PropositionList lhs=new PropositionList();
		PropositionList rhs=new PropositionList();
		
		print("Adding initial proposition to RHS... (Trying to find countermodel)");
		rhs.add(proposition);
		
		print("Fireing up ATP:");
		iterate(lhs,rhs);
		
		if(!refuted){
			print("Not refuted. Provable.",true);
			print("",true);
			print("=================================== Proof: ===================================\n",true);
			// The whole bottom-up proof text is given to FormatString, and its returnAligned
			// result is printed.
			print(new FormatString(proof).returnAligned(),true);
			print("======================================================================= QED ==\n",true);
		}
		
	}
	
	/**
	 * Joins descriptions with commas. The first entry is always taken; a later entry with an empty
	 * description is skipped, and an empty list gives an empty string.
	 */
	private String stringList(PropositionList list){
		
		ListIterator<Proposition> it=list.listIterator(0);
		String ret="";
		if(it.hasNext())
			ret+=it.next().discription;
		
		while(it.hasNext()){
			Proposition temp=it.next();
			if(!temp.discription.equals(""))
				ret+=","+temp.discription;
		}
		
		return ret;
	}
	
	private void printList(PropositionList list){

		print("["+stringList(list)+"]");
	}
	
	private void printList(PropositionList list, boolean force){

		print("["+stringList(list)+"]", force);
	}
	
}
