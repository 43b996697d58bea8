import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * this class makes a GUI for the ATP.
 * Using of this GUI will read the following:
 * Which pelletier problem should be used
 * Which method should be used:
 * Traced KE;
 * Gentzen SoV;
 * TruthTable
 * And in what form the output eventuates.
 * Whether or not it's tracing.
 */
public class GUI extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	JPanel south;
	JComboBox method, pelletier;
	JPanel north;
	JComboBox traced;
	JComboBox outputMethod;
	JButton start;
	Pelletier propositions;
	int outputmode;

	/**
	 * The selected index goes straight to start as the solver, so the order must stay Gentzen 0,
	 * truth tables 1, KE 2.
	 */
	static String[] methods = { "Gentzen system", "Truthtables" , "Linear KE"};

	/**
	 * Index 0 is problem 1, matching start's 0-based problem. The random case (-1) cannot be
	 * chosen here.
	 */
	static String[] pellet = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"10", "11", "12", "13", "14", "15", "16", "17" };

	/**
	 * Index 0 means tracing on, as actionPerformed tests.
	 */
	static String[] control = { "Traced output", "Untraced output" };

	/**
	 * The index is passed as the output type: 0 OUT_POPUP, 1 OUT_STANDARD, 2 OUT_DELAYED_FILE, 3
	 * OUT_DELAYED_STANDARD. Labels must keep this order.
	 */
	static String[] output = { "Output to popups", "Debug mode",
			"Output to file", "Output to Stdout" };

	public GUI(String title) {
		this(title, OutputController.OUT_POPUP);
	}

	public GUI(String title, int outputmode) {
		super(title);
		this.outputmode = outputmode;
		propositions = new Pelletier();

		// label each problem number
		for(int i=0; i < pellet.length; i++){
			pellet[i] = "Pelletier problem " + pellet[i];
		}
		// the panes are initialized right here.
		method = new JComboBox(methods);
		pelletier = new JComboBox(pellet);
		traced = new JComboBox(control);
		outputMethod = new JComboBox(output);
		
		start = new JButton("Start");
		start.addActionListener(this);

		north = new JPanel();
		south = new JPanel();
		south.setLayout(new BorderLayout());
		north.setLayout(new BorderLayout());
		this.setLayout(new BorderLayout());

		// in north the traced & output stuff goes
		north.add(new JLabel("**Ouput settings:"), BorderLayout.NORTH);

		north.add(outputMethod, BorderLayout.WEST);
		north.add(traced, BorderLayout.EAST);
		this.add(north,BorderLayout.NORTH);
		
		// in south pelletier & method going on.
		south.add(new JLabel("**ATP Settings:"), BorderLayout.NORTH);
		south.add(pelletier, BorderLayout.WEST);
		south.add(method, BorderLayout.EAST);
		
		this.add(south,BorderLayout.SOUTH);
		// and in the middle the button to start..
		this.add(start,BorderLayout.CENTER);
		
		// Preferred sizes take effect when the caller packs the frame.
		outputMethod.setPreferredSize(new Dimension(200,27));
		pelletier.setPreferredSize(new Dimension(200,27));
		method.setPreferredSize(new Dimension(200,27));
		traced.setPreferredSize(new Dimension(200,27));
		
	}

	/**
	 * Combo indices are passed unchanged as start's arguments, and split output is always on from
	 * this window.
	 */
	public void actionPerformed(ActionEvent e) {
		ATP.start(	pelletier.getSelectedIndex(), // problem = pelletier.getSelectedIndex()
					method.getSelectedIndex(),    // solve = method
					outputMethod.getSelectedIndex(), // type = outputmethod
					(traced.getSelectedIndex()==0),  // tracing
					true);							// split output
	}

}
