import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The class is meant to make output easy. The class accepts a OUT_ type and
 * on ".out(String)" or "giveOutput()" it will output in the following way:
 * <ul>
 * <li>OUT_POPUP: The output is collected and on giveOutput() displayed in a
 * "Popup" text screen.
 * <li>OUT_STANDARD: Standard out. Uses the normal "System.out.println"
 * <li>OUT_DELAYED_FILE: The output is collected and on giveOutput() written
 * to the output file.
 * <li>OUT_DELAYED_STANDARD: The output is collected and on giveOutput()
 * printed to stdout.
 * </ul>
 */
public class OutputController {

	/**
	 * Collects all output and shows it in a popup screen.
	 */
	static final int OUT_POPUP = 0;

	/**
	 * Prints all output to stdout immediately.
	 */
	static final int OUT_STANDARD = 1;

	/**
	 * Collects all output and writes it to the output file.
	 */
	static final int OUT_DELAYED_FILE = 2;

	/**
	 * Collects all output and prints it to stdout on giveOutput().
	 */
	static final int OUT_DELAYED_STANDARD = 3;

	/**
	 * Default output method.
	 */
	static int OUT_DEFAULT = OUT_POPUP;

	/**
	 * The type of output that should be given to the user.
	 */
	int outputMethod;

	/**
	 * Appointed file to output to
	 */
	String outputFile;

	/**
	 * This string will contain the message to output at the end. Output will be
	 * collected over time and given at once at the end of the program.
	 */
	String output = "";

	/**
	 * Name of the output screen.
	 */
	String name;

	/**
	 * setting the outputMethod to a defined outputMethod.
	 * 
	 * @param outputMethod
	 */
	public OutputController(int outputMethod) {
		this.outputMethod = outputMethod;
	}

	public void setOutputFile(String file) {
		this.outputFile = file;
	}

	/**
	 * receives the output i.o.w. what to print to any of the streams.
	 * @param text
	 */
	public void out(String text) {
		// Popup and the delayed modes collect, standard prints at once, and anything else exits
		// with status 1.
		switch (outputMethod) {
		case OUT_POPUP:
		case OUT_DELAYED_FILE:
		case OUT_DELAYED_STANDARD:
			// Each call adds one line, so collected output always ends in a newline.
			output += text +"\n";
			break;
		case OUT_STANDARD:
			System.out.println(text);
			break;
		default:
			System.err.println("Undefined output method!");
			System.exit(1);
		}
	}

	/**
	 * outputs the collected output to the directed stream.
	 */
	public void giveOutput() {
		// With nothing collected no popup or file is made, whatever the mode.
		if (output.equals("")) {
			return; // nothing to give.
		}
		if (outputMethod == OUT_POPUP) {
			TextScreen screen = new TextScreen(name, output);
			screen.setDefaultCloseOperation(TextScreen.DISPOSE_ON_CLOSE);
			screen.setSize(800, 600);
			screen.setVisible(true);
			return;
		}
		if (outputMethod == OUT_STANDARD) {
			return; // it already went there
		}
		if (outputMethod == OUT_DELAYED_FILE) {
			// FileWriter replaces any existing file. The name must first be set through
			// setOutputFile.
			try {
				PrintWriter writer = new PrintWriter(new FileWriter(
						outputFile));
				writer.println(output);
				writer.close();
				System.out.println("Output written to: " + outputFile);
			} catch (IOException e) {
				System.err.println(e.getMessage());
			}
			return;
		}
		if (outputMethod == OUT_DELAYED_STANDARD) {
			// println adds one more newline after text that already ends in one.
			System.out.println(output);
			return;
		}
	}
}
