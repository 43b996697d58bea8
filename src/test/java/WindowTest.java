/*
 * Checks the popup output modes and the main window by calling ATP.main in this JVM and then
 * looking up its frames. Popups are found by scanning all frames for showing TextScreen instances
 * with a given title, polled until the expected count appears. Disposing every frame after each
 * test, and between the two runs of one test, keeps earlier popups out of later counts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The popups and the window, started through ATP in this JVM (no System.exit on these paths). Needs
 * a display, e.g. xvfb-run.
 */
public class WindowTest {

	/** The text of each showing popup with the title, in no set order. */
	static List<String> popups(String title) {
		List<String> texts = new ArrayList<String>();
		// isShowing leaves out frames that were disposed or never shown.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof TextScreen && frame.isShowing() && title.equals(frame.getTitle()))
				texts.add(((TextScreen) frame).text.getText());
		return texts;
	}

	/** Waits until count popups with the title show, and returns their texts. */
	static List<String> waitForPopups(String title, int count) throws InterruptedException {
		// Polls every 50 ms, at most 200 times (about 10 seconds), since popups may show after
		// main returns; the exact count is asserted afterwards, so extra popups fail too.
		for (int i = 0; i < 200 && popups(title).size() < count; i++)
			Thread.sleep(50);
		assertEquals(count, popups(title).size());
		return popups(title);
	}

	@After
	public void closeWindows() {
		for (Frame frame : Frame.getFrames())
			frame.dispose();
	}

	@Test
	public void modeThreeShowsOnePopupAndModeFourTwo() throws Exception {
		ATP.main(new String[] { "1", "3", "1" });
		String proof = waitForPopups("Proof", 1).get(0);
		assertTrue(proof, proof.contains("No countermodel found; Provable."));
		assertEquals(0, popups("Trace").size());
		closeWindows();

		ATP.main(new String[] { "1", "4", "1" });
		proof = waitForPopups("Proof", 1).get(0);
		String trace = waitForPopups("Trace", 1).get(0);
		assertTrue(proof, proof.contains("No countermodel found; Provable."));
		assertTrue(trace, trace.contains("Setting atom p to 'true'."));
	}

	@Test
	public void windowRunsTheChosenProblemOnEachStart() throws Exception {
		ATP.main(new String[] { "UI" });
		GUI gui = null;
		for (Frame frame : Frame.getFrames())
			if (frame instanceof GUI)
				gui = (GUI) frame;
		final GUI window = gui;
		assertTrue(window.isShowing());
		// The components are changed and clicked on the event dispatch thread, and invokeAndWait
		// returns only after the click has been handled.
		SwingUtilities.invokeAndWait(() -> {
			window.outputMethod.setSelectedItem("Output to popups");
			window.traced.setSelectedItem("Untraced output");
			window.pelletier.setSelectedItem("Pelletier problem 3");
			window.method.setSelectedItem("Linear KE");
			window.start.doClick();
		});
		String proof = waitForPopups("Proof", 1).get(0);
		assertTrue(proof, proof.startsWith("Input proposition: (~(p => q) => (q => p))\n"));
		assertTrue(proof, proof.contains("Not refuted. Provable."));
		assertEquals(0, popups("Trace").size());
		SwingUtilities.invokeAndWait(() -> window.start.doClick());
		// The first Proof popup is still showing, so a second start must bring the count to two.
		waitForPopups("Proof", 2);
	}
}
