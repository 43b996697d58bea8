/*
 * This api provides a basic structure for generic solver applications to build upon.
 */
public abstract class Solver extends Thread {
	
	// Where is the output going
	OutputController out, trace;
	
	// Is the thread quiet?
	boolean silent;
	
	/* refuted should be set to true when the proposition has been refuted,
	 * for example when a counter example has been found for the proposition.
	 */
	boolean refuted;
	
	// This controls the feature that makes the particular output go to the trace or the out.
	boolean splitOutput;
	
	// Holds the proof data about the last proof attempt
	String proof_out="";
	
	// The proposition we are evaluating
	Proposition proposition;
	
	// Performs the actual solving. Output should only be produced through the inherited print method.
	public abstract void method();
	
	// Base constructor.
	Solver(){
		// Any subclass constructor that reaches this one ends the whole JVM with status 1, so
		// every subclass must chain to a constructor that takes a proposition.
		System.err.println("Cannot invoke a solver without passing a proposition. Exiting...");
		System.exit(1);
	}
	
	// Base constructor with proposition input.
	Solver(Proposition prop){
		this(prop,OutputController.OUT_DEFAULT);
	}
	
	// Base constructor with proposition input and an output mode.
	Solver(Proposition prop, int type){
		// Output is split by default, so non-forced messages go to the trace rather than the
		// proof.
		this(prop,type,true);
	}
	
	Solver(Proposition prop, int type, boolean splitOutput){
		this(prop,type,splitOutput,"proof.txt","trace.txt");
	}
	
	// Base constructor with proposition input, an output mode and the output files
	Solver(Proposition prop, int type, boolean splitOutput, String proof, String trace){
		
		this.proposition=prop;
		
		refuted=false;
		// Both controllers use the same output mode; only their names and files differ.
		out=new OutputController(type);
		this.trace=new OutputController(type);
		
		out.name="Proof";
		this.trace.name="Trace";
		
		out.setOutputFile(proof);
		this.trace.setOutputFile(trace);
		
		this.splitOutput=splitOutput;
	}
	
	/* Runs the implemented method(), timed, and hands over the collected output afterwards.
	 */
	@Override
	public void run(){
		print("Input proposition: "+proposition.discription+"\n", true);
		
		long time=System.currentTimeMillis();
		method();
		time=System.currentTimeMillis()-time;
		
		print("Time elapsed: "+time+"ms.", true);
		print("Have a nice day\n\n", true);
		
		giveOutput();
	}
	
	/**
	 * Prints messages to the user.
	 * When passed force is false the message will be subject to the status of the silent boolean.
	 * If the splitOutput is switched on then the non-forced messages will go to the trace.
	 * @param s			String to print
	 * @param force		Forces the message to be printed
	 */
	protected void print(String s){
		print(s,false);
	}
	/**
	 * Forced messages always reach out, even when silent. Non-forced ones are dropped when silent.
	 */
	protected void print(String s, boolean force){
		if(!force){
			if(!silent){
				if(!splitOutput)
					out.out(s);
				else
					trace.out(s);
			}
		}else
			out.out(s);
	}
	
	private void giveOutput(){
		// The trace is handed over first, and only when split, since otherwise nothing was printed
		// to it.
		if(splitOutput)
			trace.giveOutput();
		out.giveOutput();
	}
}
