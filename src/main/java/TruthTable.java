/**
 * Checks a proposition by trying every truth assignment of the atoms in atomcollection. treeSearch
 * sets them one level at a time, true before false, and evaluates the proposition after the last
 * level. method runs the search and, after the first failing assignment, prints the atom values
 * still set to it.
 */
public class TruthTable extends Solver
{
	Atom[] atomcollection;

	public TruthTable(Atom[] atomcollection, Proposition proposition)
	{
		super(proposition);
		this.atomcollection = atomcollection;
	}

	public TruthTable(Atom[] atomcollection, Proposition proposition, int type, boolean splitOutput)
	{
		super(proposition, type, splitOutput);
		this.atomcollection = atomcollection;
	}

	//Checks if the current configuration of truthvalues on the proposition is True
	private boolean validate()
	{
		return proposition.validate();
	}

	/**
	 * Runs depth-first over up to 2^n assignments, e.g. 4 evaluations for two atoms. It returns as
	 * soon as refuted is set, so the failing values stay in the atoms for method to print.
	 */
	private void treeSearch(int level)
	{
		if (level == atomcollection.length)
		{
			print("Trying to validate using current atom settings...");
			if (!validate())
			{
				refuted = true;
				print("Validation failed, proposition refuted!");
				return;
			} else
			{
				print("Validation succesful.\n");
			}
		} else
		{
			print("Setting atom " + atomcollection[level].discription + " to 'true'.");
			atomcollection[level].setAtom(true);
			treeSearch(level + 1);
			if (refuted)
			{
				return;
			}
			print("Setting atom " + atomcollection[level].discription + " to 'false'.");
			atomcollection[level].setAtom(false);
			treeSearch(level + 1);
			return;
		}
	}

	@Override
	public void method()
	{
		print("Starting search for countermodel...");
		treeSearch(0);
		if (refuted)
		{
			print("Refuted.", true);
			print("Counterexample:", true);
			for (int i = 0; i < atomcollection.length; i++)
			{
				print(atomcollection[i].discription + ": " + atomcollection[i].validate(), true);
			}
		} else
		{
			print("No countermodel found; Provable.", true);
		}
	}

}
