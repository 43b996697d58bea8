/*
 * Checks the ATP command line end to end by starting it as a separate java process, with the built
 * classes on its class path and an optional working folder, and reading its merged stdout and
 * stderr. Each run also stores the child's exit code in the shared status field, so a test reads
 * status after the run call it belongs to. Proof output is checked through the line splitting and
 * alignment helpers of SolverTest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The command line jobs, each run as a user runs it: "java ATP ..." as a child process, since the
 * program ends with System.exit.
 */
public class ATPTest {

	/** Exit status of the last run. */
	int status;

	/** Runs ATP with the arguments in the given folder and returns stdout and stderr together. */
	String run(File folder, String... args) throws Exception {
		// Four fixed slots (java binary, -cp, class path, main class) come before the user
		// arguments, which are copied in from index 4.
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		// Made absolute because the child runs in folder, where a relative class path would
		// resolve against that folder.
		command[2] = new File("target/classes").getAbsolutePath();
		command[3] = "ATP";
		System.arraycopy(args, 0, command, 4, args.length);
		Process process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).start();
		// Reading all output to end of stream before waitFor keeps the child from blocking on a
		// full pipe.
		String output = new String(process.getInputStream().readAllBytes());
		status = process.waitFor();
		return output;
	}

	String run(String... args) throws Exception {
		return run(new File("."), args);
	}

	/** Fails unless the problem is proved, its last proof line being step 0 by the rule from the given steps. */
	static void assertProvedUpToStepZero(String output, String steps, String rule) {
		assertTrue(output, output.contains("Not refuted. Provable."));
		String[] lines = SolverTest.proofLines(output);
		// For example, steps "1,8" and rule "==" match a last line like "With (1,8) and Right- ==
		// : 0. ..."; both go into the regex unescaped.
		assertTrue(output, lines[lines.length - 1].matches("With \\(" + steps + "\\) +and Right- +" + rule + " +: 0\\. .*"));
	}

	@Test
	public void noArgumentsPrintUsage() throws Exception {
		String output = run();
		assertTrue(output, output.startsWith("Usage:"));
		assertEquals(1, status);
	}

	@Test
	public void wrongCommandLineIsRefused() throws Exception {
		// Each bad command line pairs by index with the start of its expected message: a
		// non-number, too few arguments, problem 18, then method 3.
		String[][] lines = { { "abc", "1", "1" }, { "1", "1" }, { "18", "1", "0" }, { "1", "1", "3" } };
		String[] errors = { "Erroneous command line input", "Erroneous command line input", "No valid problem selected", "Undefined method" };
		for (int i = 0; i < lines.length; i++) {
			String output = run(lines[i]);
			assertTrue(output, output.startsWith(errors[i]));
			assertEquals(output, 1, status);
		}
	}

	@Test
	public void gentzenProvesPelletierProblem() throws Exception {
		String output = run("1", "1", "0");
		assertProvedUpToStepZero(output, "1,8", "==");
		SolverTest.assertAligned(output);
	}

	@Test
	public void truthTablesFindNoCountermodel() throws Exception {
		String output = run("1", "1", "1");
		assertTrue(output, output.contains("No countermodel found; Provable."));
		assertEquals(0, status);
	}

	@Test
	public void linearKEProvesPelletierProblemUpToStepZero() throws Exception {
		assertProvedUpToStepZero(run("8", "1", "2"), "1", "=>");
	}

	@Test
	public void randomPropositionGetsAVerdictFromTruthTables() throws Exception {
		String output = run("0", "1", "1");
		assertFalse(output, output.contains("Exception"));
		// A random proposition may or may not be provable, so the countermodel is checked only
		// when refuted; (?s) lets .* cross newlines, so each atom needs its own true or false
		// line.
		if (!output.contains("No countermodel found; Provable.")) {
			assertTrue(output, output.contains("Refuted.\nCounterexample:\n"));
			for (String atom : Generator.atomnamelist)
				assertTrue(output, output.matches("(?s).*\n" + atom + ": (true|false)\n.*"));
		}
	}

	@Test
	public void modeTwoAddsTheTrace() throws Exception {
		String untraced = run("3", "1", "1");
		String traced = run("3", "2", "1");
		assertTrue(untraced, untraced.contains("No countermodel found; Provable."));
		assertTrue(traced, traced.contains("No countermodel found; Provable."));
		assertFalse(untraced, untraced.contains("Setting atom p to 'true'."));
		assertTrue(traced, traced.contains("Setting atom p to 'true'."));
	}

	@Test
	public void modeFiveWritesTraceAndProofFiles() throws Exception {
		// A fresh temporary working folder keeps trace.txt and proof.txt apart from earlier runs
		// and the project folder.
		File folder = Files.createTempDirectory("atp").toFile();
		String output = run(folder, "3", "5", "0");
		assertEquals("Output written to: trace.txt\nOutput written to: proof.txt\n", output);
		String trace = Files.readString(new File(folder, "trace.txt").toPath());
		String proof = Files.readString(new File(folder, "proof.txt").toPath());
		assertTrue(trace, trace.contains("Performing iteration with:"));
		assertFalse(proof, proof.contains("Performing iteration with:"));
		assertTrue(proof, proof.contains("Not refuted. Provable."));
	}
}
