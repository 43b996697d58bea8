import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules and branches the solvers rest on, run in the program's own classes with the output
 * collected instead of printed.
 */
public class SolverTest {

	Atom p = new Atom("p");
	Atom q = new Atom("q");

	/** Runs the solver silently and returns what it collected for the user. */
	static String solve(Solver solver) {
		solver.silent = true;
		solver.method();
		return solver.out.output;
	}

	/** The lines between the "Proof:" and "QED" lines, without the blank ones. */
	static String[] proofLines(String output) {
		String proof = output.substring(output.indexOf("Proof:"), output.indexOf("QED"));
		return proof.substring(proof.indexOf('\n') + 1, proof.lastIndexOf('\n')).trim().split("\n");
	}

	/** Fails unless each proof line has its rule's ":" and its "|-" in the same column as the others. */
	static void assertAligned(String output) {
		String[] lines = proofLines(output);
		for (String line : lines) {
			assertEquals(output, lines[0].indexOf(" : "), line.indexOf(" : "));
			assertEquals(output, lines[0].indexOf("|-"), line.indexOf("|-"));
		}
	}

	@Test
	public void eachSolverGivesACountermodelForARefutedFormula() {
		Proposition f = new Implication(p, q);
		int type = OutputController.OUT_DELAYED_STANDARD;
		String gentzen = solve(new TracedGentzen(f, type, false));
		assertTrue(gentzen, gentzen.matches("Refuted on step \\d+\\.\nCountermodel:\nLHS: \n\\[p\\]\nRHS: \n\\[q\\]\n"));
		String table = solve(new TruthTable(new Atom[] { p, q }, f, type, false));
		assertEquals("Refuted.\nCounterexample:\np: true\nq: false\n", table);
		String ke = solve(new TracedKE(new Atom[] { p, q }, f, type, false));
		assertEquals("Refuted.\nCountermodel:\nTrue atoms: \n[p]\nFalse atoms: \n[q]\n", ke);
	}

	@Test
	public void linearKEStopsWhenNoRuleFits() {
		Atom r = new Atom("r");
		String output = solve(new TracedKE(new Atom[] { p, q, r }, new Pelletier().ex5(p, q, r), OutputController.OUT_DELAYED_STANDARD, false));
		assertTrue(output, output.startsWith("Not refuted, but Linear KE could not apply any more rules"));
		// A false equivalence needs only one of its implications false, so p == q is not proved.
		output = solve(new TracedKE(new Atom[] { p, q }, new Equivalence(p, q), OutputController.OUT_DELAYED_STANDARD, false));
		assertTrue(output, output.startsWith("Not refuted, but Linear KE could not apply any more rules"));
	}

	@Test
	public void linearKEProofLinesAlignInColumns() {
		// (p \/ q) => (~p => q) takes the LeftKE- \/ rule beside the others.
		Proposition f = new Implication(new Disjunction(p, q), new Implication(new Negation(p), q));
		assertAligned(solve(new TracedKE(new Atom[] { p, q }, f, OutputController.OUT_DELAYED_STANDARD, false)));
	}

	@Test
	public void linearKEAppliesRightAndOnce() {
		Proposition f = new Implication(p, new Implication(q, new Conjunction(p, q)));
		String output = solve(new TracedKE(new Atom[] { p, q }, f, OutputController.OUT_DELAYED_STANDARD, false));
		// A linear proof has one leaf, and each line holds one step.
		assertEquals(output, output.indexOf("AXIOM"), output.lastIndexOf("AXIOM"));
		for (String line : proofLines(output))
			assertEquals(line, 0, line.lastIndexOf("With ("));
	}
}
