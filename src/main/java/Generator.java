/**
 * Builds a random proposition over one to eight atoms, clamped to that range and named in list
 * order, starting from the first atom alone. Each generate step picks a random atom, either bare,
 * negated or joined with the current formula by one of four connectives. It then wraps the formula
 * in an Implication with that piece on a random side and recurses until times reaches zero. The
 * formula field persists, so later calls keep growing the same formula.
 */
public class Generator {

	Proposition formula;
	Atom[] atoms;

	static String[] atomnamelist = { "p", "q", "r", "s", "t", "u", "v", "w" };

	public Generator(int nrOfAtoms) {
		if (nrOfAtoms > atomnamelist.length)
			nrOfAtoms = atomnamelist.length;
		if (nrOfAtoms < 1)
			nrOfAtoms = 1;
		atoms = new Atom[nrOfAtoms];
		for (int i = 0; i < nrOfAtoms; i++) {
			atoms[i] = new Atom(atomnamelist[i]);
		}
		formula = atoms[0];
	}

	public Proposition generate(int times) {

		if (times == 0) {
			return formula;
		}

		int joint = (int) (Math.random() * 2); // 0 or 1
		int type = (int) (Math.random() * 6); // 0-5
		int nr = (int) (Math.random() * atoms.length);

		Proposition temp = null;
		switch (type) {
		case 0: temp = new Negation(atoms[nr]);break;
		case 1: temp = atoms[nr]; break;
		case 2: temp = new Conjunction(atoms[nr], formula); break;
		case 3: temp = new Equivalence(atoms[nr], formula); break;
		case 4: temp = new Implication(atoms[nr], formula); break;
		case 5: temp = new Disjunction(atoms[nr], formula); break;
		}

		if (joint == 0) {
			formula = new Implication(temp, formula);
		} else {
			formula = new Implication(formula, temp);
		}

		return generate(times - 1);
	}

}
