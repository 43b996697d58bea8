/**
 * This class is used to align space separated strings into columns.
 */
public class FormatString {

	String unformatted;

	String[] lines;

	public FormatString(String unformatted) {
		this.unformatted = unformatted;
		lines = unformatted.split("\n");
	}

	/**
	 * Pads with trailing spaces up to length. A longer string comes back unchanged, never cut.
	 */
	private String toLength(String s, int length) {
		for (int i = s.length(); i < length; i++) {
			s = s + " ";
		}
		return s;
	}

	/**
	 * Aligns the words of all lines into columns; spaces inside quotes
	 * are kept within one word and the quotes are removed.
	 */
	public String returnAligned() {
		String temp = "";
		String[] splitData;

		for (int i = 0; i < lines.length; i++) {
			// Each pass takes the first quoted span, turns its spaces into '%' and drops both
			// quotes. It stops when fewer than two quotes remain. For example, a "b c" d becomes a
			// b%c d.
			while ((splitData = lines[i].split("\"", 3)).length == 3) {
				splitData[1] = splitData[1].replaceAll(" ", "%");
				lines[i] = splitData[0] + splitData[1] + splitData[2];
			}
		}
		// So now we stuffed the spaces in quotes...

		// here we store the length of each word

		String[][] words = new String[lines.length][];

		for (int i = 0; i < lines.length; i++) {
			words[i] = lines[i].split(" ");
		}

		// now get the longest row...
		final int n = (words[0].length);
		int longestRow = n;
		for (int i = 1; i < words.length; i++) {
			final int l = words[i].length;
			if (longestRow < l)
				longestRow = l;
		}

		// One width per column, sized for the row with the most words. Each width is the longest
		// word plus one space.
		final int[] lengths = new int[longestRow];

		for (int i = 0; i < words[0].length; i++) {
			lengths[i] = words[0][i].length() + 1;
		}

		for (int i = 1; i < lines.length; i++) {
			for (int j = 0; j < words[i].length; j++) {
				int lenghtHere = words[i][j].length();
				if ((lengths[j] -1) < lenghtHere) {
					lengths[j] = (lenghtHere + 1);
				}
			}
		}

		// Now that everything is calculated we need to fill it up..
		for (int i = 0; i < lines.length; i++) {
			for (int j = 0; j < words[i].length; j++) {
				words[i][j] = toLength(words[i][j], lengths[j]);
			}
		}

		// so with that done we can write them to output..

		for (int i = 0; i < lines.length; i++) {
			for (int j = 0; j < words[i].length; j++) {
				// '%' turns back into a space only after padding, so a quoted span counted as one
				// word. A '%' already in the input also prints as a space.
				temp += words[i][j].replaceAll("%", " ");
			}
			temp += "\n";
		}

		return temp;
	}
}
