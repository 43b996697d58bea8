import javax.swing.JFrame;

/**
 * Main class.
 * It loads proposition logic as well as gentzen system and all the neccesary classes. 
 * This is the class that contains main.
 * It can also start the GUI for the program.
 * */
public class ATP {

	/**
	 * Arguments are either "UI" for the window, or three integers: the 1-based problem, the output
	 * mode and the solver. With no arguments it prints usage and exits with status 1.
	 */
	public static void main(String[] args) {
		int problem = 0;
		int mode = 0;
		int output = OutputController.OUT_STANDARD;
		int method = 0;
		boolean tracing = false;
		boolean separate = false;

		if (args.length > 0) {
			if (args[0].equals("UI")) {
				/* make a screen with buttons and a panel on which to 
				 * choose and such */
				JFrame.setDefaultLookAndFeelDecorated(true);
				GUI gui = new GUI("GUI");
				gui.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				gui.pack();
				gui.setVisible(true);
			} else {
				try{
					// A missing argument or a non-number lands in the catch below, so exit status
					// 1 covers both.
					problem = Integer.parseInt(args[0]);
					mode = Integer.parseInt(args[1]);
					method = Integer.parseInt(args[2]);
				}catch(Exception e){
					System.err.println("Erroneous command line input. Type 'java ATP' for usage instructions.");
					System.exit(1);
				}
				// Only modes 1 and 3 turn tracing off. Every other value, out-of-range ones
				// included, turns it on.
				switch (mode) {
				case 1:
				case 3:
					tracing = false;
					break;
				default:
					tracing = true;
					break;
				}
				// A mode outside 1 to 5 leaves the output at OUT_STANDARD.
				switch (mode) {
				case 1:
				case 2:
					output = OutputController.OUT_STANDARD;
					break;
				case 3:
				case 4:
					output = OutputController.OUT_POPUP;
					break;
				case 5:
					output = OutputController.OUT_DELAYED_FILE;
					break;
				}
				// Modes 4 and 5 send trace and proof output to separate destinations.
				switch (mode) {
				case 4:
				case 5:
					separate = true;
					break;
				}
				// Converts the 1-based problem to start's 0-based index. An input of 0 becomes -1,
				// which selects a random proposition.
				start(problem - 1, method, output, tracing, separate);
			}
		} else {
			System.out.println("Usage:");
			System.out.println("java ATP UI -- starts the ATP with the graphical user interface");
			System.out.println("or");
			System.out.println("java <Pelletier problem> <Output mode> <Solver> -- ");
			System.out.println("The Pelletier problem numbers range from 1 to 17 (inclusive).");
			System.out.println("");
			System.out.println("The output mode numbers range from 1 to 5 and have the following meanings:");
			System.out.println("1. Standard; all output is directed to stdout. Tracing is turned off.");
			System.out.println("2. As 1, with tracing turned on.");
			System.out.println("3. Popup; all output is directed to a popup screen. Tracing is disabled.");
			System.out.println("4. As 2, but with two popups; one for trace output, and one for the proof.");
			System.out.println("5. Tracing output will be written to 'trace.txt' and proof output to 'proof.txt'");
			System.out.println("Note: writing everything to one file can be done with piping;");
			System.out.println("      e.g, in MSDOS, java ATP 1 1 0 > output.txt");
			System.out.println("");
			System.out.println("The Solver numbers range 0 to 2 and have the following meanings:");
			System.out.println("0. Gentzen System");
			System.out.println("1. Truthtables (Works by validation and searches exhaustively for countermodels)");
			System.out.println("2. Linear KE (Incomplete method; may not be able to solve some problems)");
			System.exit(1);
		}

	}

	/**
	 * Selects a problem and a solver and starts solving.
	 * 
	 * @param problem index of the Pelletier problem, -1 for a random one
	 * @param solve index of the solver
	 * @param type output method
	 * @param tracing whether tracing output is shown
	 * @param separate whether output is split
	 */
	public static void start(int problem, int solve, int type, boolean tracing, boolean separate) {
		Solver solver = null;

		Proposition f = null;
		Pelletier e = new Pelletier();

		int nrOfAtoms = 0;
		// Set only for a random proposition, which is built from the Generator's own atoms.
		Atom[] generated = null;

		// Create a couple of atoms to use in whatever we need.
		Atom p = new Atom("p");
		Atom q = new Atom("q");
		Atom r = new Atom("r");
		Atom s = new Atom("s");

		// select one of the example expressions from Pelletier examples
		// and assign it to f.
		switch (problem) {
		// The generated formula uses Generator's own atoms, not p, q, r and s, so the table-based
		// solvers get those atoms instead.
		case -1: // a randomly generated proposition
			Generator g = new Generator(8);
			f = g.generate(5);
			nrOfAtoms = 0;
			generated = g.atoms;
			break;
		// nrOfAtoms counts the atoms each example takes, always a prefix of p, q, r, s. The
		// fall-through fill below relies on that order.
		case 0:
			f = e.ex1(p, q);
			nrOfAtoms = 2;
			break;
		case 1:
			f = e.ex2(p);
			nrOfAtoms = 1;
			break;
		case 2:
			f = e.ex3(p, q);
			nrOfAtoms = 2;
			break;
		case 3:
			f = e.ex4(p, q);
			nrOfAtoms = 2;
			break;
		case 4:
			f = e.ex5(p, q, r);
			nrOfAtoms = 3;
			break;
		case 5:
			f = e.ex6(p);
			nrOfAtoms = 1;
			break;
		case 6:
			f = e.ex7(p);
			nrOfAtoms = 1;
			break;
		case 7:
			f = e.ex8(p, q);
			nrOfAtoms = 2;
			break;
		case 8:
			f = e.ex9(p, q);
			nrOfAtoms = 2;
			break;
		case 9:
			f = e.ex10(p, q, r);
			nrOfAtoms = 3;
			break;
		case 10:
			f = e.ex11(p);
			nrOfAtoms = 1;
			break;
		case 11:
			f = e.ex12(p, q, r);
			nrOfAtoms = 3;
			break;
		case 12:
			f = e.ex13(p, q, r);
			nrOfAtoms = 3;
			break;
		case 13:
			f = e.ex14(p, q);
			nrOfAtoms = 2;
			break;
		case 14:
			f = e.ex15(p, q);
			nrOfAtoms = 2;
			break;
		case 15:
			f = e.ex16(p, q);
			nrOfAtoms = 2;
			break;
		case 16:
			f = e.ex17(p, q, r, s);
			nrOfAtoms = 4;
			break;
		// The exit means f is set whenever the solver switch runs.
		default:
			System.err.println("No valid problem selected");
			System.exit(1);
		}

		// Initialize the selected solver; the atoms array is filled
		// through fall-through with the atoms the problem uses.
		switch (solve) {
		case 0:
			solver = new TracedGentzen(f, type, separate);
			break;
		case 1: {
			Atom[] atoms = (generated != null) ? generated : new Atom[nrOfAtoms];
			// Fall-through fills from the top index down. For example, 3 sets atoms[2]=r,
			// atoms[1]=q and atoms[0]=p. A random proposition leaves nrOfAtoms at 0, so its
			// atoms stay as the Generator made them.
			switch (nrOfAtoms) {
			case 4:atoms[3] = s;
			case 3:atoms[2] = r;
			case 2:atoms[1] = q;
			case 1:atoms[0] = p;
			}
			solver = new TruthTable(atoms, f, type, separate);
			break;
		}
		case 2: {
			Atom[] atoms = (generated != null) ? generated : new Atom[nrOfAtoms];
			switch (nrOfAtoms) {
			case 4:atoms[3] = s;
			case 3:atoms[2] = r;
			case 2:atoms[1] = q;
			case 1:atoms[0] = p;
			}
			solver = new TracedKE(atoms, f, type, separate);
			break;
		}
		// The exit means solver is non-null at the lines below.
		default:
			System.err.println("Undefined method");
			System.exit(1);
			break;
		}

		// These fields are set after construction and before start(), so start() sees them.
		solver.splitOutput = separate;
		solver.silent = !tracing;
		solver.start();
	}
}
