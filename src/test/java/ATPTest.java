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
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		command[2] = new File("target/classes").getAbsolutePath();
		command[3] = "ATP";
		System.arraycopy(args, 0, command, 4, args.length);
		Process process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		status = process.waitFor();
		return output;
	}

	String run(String... args) throws Exception {
		return run(new File("."), args);
	}

	@Test
	public void linearKEProvesPelletierProblemUpToStepZero() throws Exception {
		String output = run("1", "1", "2");
		assertTrue(output, output.contains("Not refuted. Provable."));
		String[] lines = SolverTest.proofLines(output);
		assertTrue(output, lines[lines.length - 1].matches("With \\(1\\) +and Right- +== +: 0\\. .*"));
	}

	@Test
	public void randomPropositionGetsAVerdictFromTruthTables() throws Exception {
		String output = run("0", "1", "1");
		assertFalse(output, output.contains("Exception"));
		if (!output.contains("No countermodel found; Provable.")) {
			assertTrue(output, output.contains("Refuted.\nCounterexample:\n"));
			for (String atom : Generator.atomnamelist)
				assertTrue(output, output.matches("(?s).*\n" + atom + ": (true|false)\n.*"));
		}
	}
}
