/*
 * Holds propositions in a LinkedList used as a queue: add appends at the tail, and get removes the
 * head or returns null when empty.
 */
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * This class represents a list of propositions.
 */
public class PropositionList {
	LinkedList<Proposition> list = new LinkedList<Proposition>();

	/**
	 * Copies the other list's references, not the propositions themselves.
	 */
	public PropositionList(PropositionList other) {
		ListIterator iator = other.listIterator(0);
		while (iator.hasNext()) {
			list.add((Proposition) iator.next());
		}
	}

	public PropositionList() {
	}

	public void add(Proposition p) {
		list.add(p);
	}
	
	public Proposition get(){
		return list.poll();
	}

	public ListIterator listIterator(int in) {
		return list.listIterator(in);
	}
}
