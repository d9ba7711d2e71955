import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Window showing hit and total counts with percentages for a list of items,
 * optionally with a second group of rows and summary rows.
 */
public class StatsWindow extends Frame implements ActionListener {

	// headers shown above the secondary and primary row groups,
	// only set when the second group is used
	protected String header = null;
	protected String subHeader = null;

	// item names are used to label each row
	protected String[] itemNames;

	// base stat information
	protected int[] hitCounts;
	protected int[] totalCounts;
	protected int[] altHitCounts;
	protected int[] altTotalCounts;
	protected int hits;
	protected int totals;
	protected int altHits;
	protected int altTotals;


	// what mode is it in?
	protected boolean showSummary = true;

	// row labels
	protected StatLabel[] nameLabels;
	protected StatLabel[] countLabels;
	protected StatLabel[] percentLabels;

	protected StatLabel[] altNameLabels;
	protected StatLabel[] altCountLabels;
	protected StatLabel[] altPercentLabels;

	// these have a different Font and handling than the rest
	protected StatLabel summaryName;
	protected StatLabel summaryCount;
	protected StatLabel summaryPercent;

	protected StatLabel altSummaryName;
	protected StatLabel altSummaryCount;
	protected StatLabel altSummaryPercent;

	// buttons
	protected Button resetButton;
	protected Button closeButton;

	// style has been applied
	protected boolean fontApplied = false;

	// any parent applet
	protected boolean hasApplet = false;
	public Applet applet;

	// listener passed by the caller
	protected ActionListener listener;

	// size vars
	int nameWidth = 200;
	int columnWidth = 200;
	int altColumnWidth = 200;

	public static final String[] messages;

	boolean hasAltColumns = false;

	protected boolean enabledFlag = true;

	// layout constraints, label texts and font name
	private static final String[] texts = { decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	// constructor
	public StatsWindow(String[] itemNames, String title, boolean showSummary,
			Applet applet, ActionListener listener) {
		this(null, null, itemNames, title, showSummary, applet, listener, 200,
				200);
	}

	// constructor with header params, alt columns
	public StatsWindow(String header, String subHeader, String[] itemNames,
			String title, boolean showSummary, Applet applet,
			ActionListener listener, int colWidth, int altColumnWidth) {

		super();
		int state = Config.state;

		hasAltColumns = false;
		if (header != null) {
			// will need separate first row
			hasAltColumns = true;
		}

		// set header and sub header
		this.header = header;
		this.subHeader = subHeader;
		// column widths
		this.columnWidth = colWidth;
		this.altColumnWidth = altColumnWidth;
		setTitle(title);

		// build base itemStats
		this.itemNames = new String[itemNames.length];
		for (int i = 0; i < itemNames.length; i++) {
			this.itemNames[i] = itemNames[i];
			if (state != 0)
				break;
		}
		// does it show a summary view?
		this.showSummary = showSummary;
		// set up totals
		hitCounts = new int[itemNames.length];
		totalCounts = new int[itemNames.length];
		for (int i = 0; i < totalCounts.length; i++) {
			totalCounts[i] = 0;
			if (state != 0)
				break;
		}
		hits = 0;
		totals = 0;

		// repeat if necessary
		if (hasAltColumns) {
			altHitCounts = new int[itemNames.length];
			altTotalCounts = new int[itemNames.length];
			for (int i = 0; i < altTotalCounts.length; i++) {
				altTotalCounts[i] = 0;
				if (state != 0)
					break;
			}
			altHits = 0;
			altTotals = 0;
		}

		// parent applet
		hasApplet = false;
		if (applet != null) {
			hasApplet = true;
			this.applet = applet;
		}

		// who to tell
		if (listener != null)
			this.listener = listener;

		// allow resizing
		setResizable(true);

		// choose label widths
		nameWidth = 200;

		// initialize the display
		buildLayout();

		// window listener
		addWindowListener(new CloseListener(this));

		// advance the shared state
		if (AbstractKeyed.counting) {
			state++;
			Config.state = state;
		}
	}

	static {

		messages =
		new String[] {
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")) };
	}

	// add a hit
	public void recordHit(int i) {
		recordHit(i, true);
	}

	// add a hit, optionally refreshing the labels
	public void recordHit(int i, boolean refresh) {
		if (!enabledFlag) {
			return;
		}
		if (i >= hitCounts.length) {
			return;
		}
		hitCounts[i]++;
		totalCounts[i]++;

		hits++;
		totals++;

		// secondary stats
		if (hasAltColumns) {
			altHitCounts[i]++;
			altTotalCounts[i]++;

			altHits++;
			altTotals++;
		}

		// update label
		if (isShowing() && refresh) {
			refresh();
		}
	}

	// miss
	public void recordMiss(int i) {
		recordMiss(i, true);
	}

	// add a miss, optionally refreshing the labels
	public void recordMiss(int i, boolean refresh) {
		if (!enabledFlag) {
			return;
		}
		if (i >= hitCounts.length) {
			return;
		}
		totalCounts[i]++;

		totals++;

		// secondary stats
		if (hasAltColumns) {
			altTotalCounts[i]++;

			altTotals++;
		}

		// update label
		if (isShowing() && refresh) {
			refresh();
		}
	}

	// reset the counts
	public void reset() {
		int state = Config.state;
		for (int i = 0; i < hitCounts.length; i++) {
			hitCounts[i] = 0;
			totalCounts[i] = 0;

			if (hasAltColumns) {
				altHitCounts[i] = 0;
				altTotalCounts[i] = 0;
			}

			if (state != 0)
				break;
		}
		hits = 0;
		totals = 0;

		if (hasAltColumns) {
			altHits = 0;
			altTotals = 0;
		}

		refresh();

	}

	// update labels
	protected void refresh() {
		int state = Config.state;

		// refresh base itemStats
		for (int i = 0; i < itemNames.length; i++) {

			countLabels[i].setText(hitCounts[i] + texts[12]
					+ totalCounts[i]);

			int percentage = 0;
			if (totalCounts[i] != 0) {
				percentage = (int) Math.round((double) hitCounts[i]
						/ totalCounts[i] * 100);
				if (state != 0)
					percentage = 0;
			}
			percentLabels[i].setText(percentage + "");

			// secondary stats
			if (hasAltColumns) {
				altCountLabels[i].setText(altHitCounts[i] + texts[12]
						+ altTotalCounts[i]);

				int altPercentage = 0;
				if (altTotalCounts[i] != 0) {
					altPercentage = (int) Math.round((double) altHitCounts[i]
							/ altTotalCounts[i] * 100);
					if (state != 0)
						altPercentage = 0;
				}
				altPercentLabels[i].setText(altPercentage + "");
			}

			if (state != 0)
				break;
		}

		// refresh summary

		if (showSummary) {

			// summary stats
			if (summaryCount != null)
				summaryCount.setText(hits + texts[12] + totals);
			if (summaryPercent != null) {
				int percentage = 0;
				if (totals != 0) {
					percentage = (int) Math.round((double) hits / totals * 100);
					if (state != 0)
						percentage = 0;
				}
				summaryPercent.setText(percentage + "");
			}

			// secondary stats
			if (hasAltColumns) {
				// secondary summary stats
				if (altSummaryCount != null)
					altSummaryCount.setText(altHits + texts[12] + altTotals);
				if (altSummaryPercent != null) {
					int altPercentage = 0;
					if (altTotals != 0) {
						altPercentage = (int) Math.round((double) altHits
								/ altTotals * 100);
						if (state != 0)
							altPercentage = 0;
					}
					altSummaryPercent.setText(altPercentage + "");
				}
			}
		}

		validate();
		pack();

	}

	// initialize the display
	protected void buildLayout() {

		// make layout for self
		setLayout(new AlignmentLayout(texts[0]));

		// arrays for labels
		nameLabels = new StatLabel[itemNames.length];
		countLabels = new StatLabel[itemNames.length];
		percentLabels = new StatLabel[itemNames.length];

		// does it have secondary columns?
		if (hasAltColumns) {
			buildRowsAt(buildSecondaryRows());
			if (Config.state != 0) {
				buildRows();
			}

		}

		else {
			// stat rows that are same for both modes
			buildRows();
		}

		// buttons
		resetButton = new Button(texts[8]);
		// one button for reset
		resetButton.addActionListener(this);
		// button row
		Panel buttonPanel = new Panel(new RowLayout(texts[0]));
		buttonPanel.add(texts[7], resetButton);

		// close button
		closeButton = new Button(texts[9]);
		closeButton.addActionListener(this);
		buttonPanel.add(texts[7], closeButton);

		add(texts[7], buttonPanel);

		// set size
		validate();
		pack();
	}

	// build stat rows
	protected int buildRows() {
		int state = Config.state;

		// check for summary row
		boolean haveSummary = false;
		// only if rows and showSummary
		haveSummary = itemNames.length > 1 && showSummary;

		// build the rows
		Panel rowPanel = new Panel(new GridLayout(itemNames.length, 3));

		// iterate, adding each row
		int i = 0;
		while (i < itemNames.length) {
			nameLabels[i] = new StatLabel(itemNames[i], nameWidth, 30, Label.LEFT);
			countLabels[i] = new StatLabel(texts[1], 101, 30, Label.CENTER);
			percentLabels[i] = new StatLabel(texts[5], 51, 30, Label.CENTER);

			rowPanel.add(texts[6], nameLabels[i]);
			rowPanel.add(texts[7], countLabels[i]);
			rowPanel.add(texts[4], percentLabels[i]);

			i++;
			if (state != 0) {
				break;
			}
		}
		// add rows
		add(texts[2], rowPanel);

		// summary row if necessary
		if (haveSummary) {
			// add separator
			add(texts[2], new Spacer());

			// summary stats
			summaryName = new StatLabel(texts[10], nameWidth, 30, Label.LEFT);
			summaryCount = new StatLabel(texts[1], 101, 30, Label.CENTER);
			summaryPercent = new StatLabel(texts[5], 51, 30, Label.CENTER);

			i++;

			Panel summaryRow = new Panel(new GridLayout(1, 3));
			summaryRow.add(texts[6], summaryName);
			summaryRow.add(texts[7], summaryCount);
			summaryRow.add(texts[4], summaryPercent);

			add(texts[2], summaryRow);
			i++;

		}

		return i;

	}

	// build secondary stat columns
	protected int buildSecondaryRows() {
		int state = Config.state;

		// the first row is the header
		add(texts[6], new StatLabel(header, 20
				+ nameWidth + 101 + 51, 30, Label.LEFT));

		// arrays for labels
		altNameLabels = new StatLabel[itemNames.length];
		altCountLabels = new StatLabel[itemNames.length];
		altPercentLabels = new StatLabel[itemNames.length];

		// build the rows
		Panel rowPanel = new Panel(new GridLayout(itemNames.length, 4));

		// create the rows
		int i = 0;
		while (i < itemNames.length) {
			altNameLabels[i] = new StatLabel(itemNames[i], nameWidth, 30, Label.LEFT);
			altCountLabels[i] = new StatLabel(texts[1], 101, 30, Label.CENTER);
			altPercentLabels[i] = new StatLabel(texts[5], 51, 30, Label.CENTER);

			// dummy sub row
			rowPanel.add(texts[6], new StatLabel("", 20, 30, Label.RIGHT));

			// the other cells
			rowPanel.add(texts[6], altNameLabels[i]);
			rowPanel.add(texts[7], altCountLabels[i]);
			rowPanel.add(texts[4], altPercentLabels[i]);

			i++;
			if (state != 0) {
				break;
			}
		}

		// add the rows
		add(texts[2], rowPanel);

		// now the summary row
		if (itemNames.length > 1 && showSummary) {
			// add
			add(texts[2], new Spacer());

			i++;
			altSummaryName = new StatLabel(texts[3], 20
					+ nameWidth, 30, Label.LEFT);
			altSummaryCount = new StatLabel(texts[1], 101, 30, Label.CENTER);
			altSummaryPercent = new StatLabel(texts[5], 51, 30, Label.CENTER);

			Panel summaryRow = new Panel(new RowLayout(texts[0]));
			summaryRow.add(texts[6], altSummaryName);
			summaryRow.add(texts[7], altSummaryCount);
			summaryRow.add(texts[4], altSummaryPercent);

			add(texts[2], summaryRow);
		}

		// return the total
		return 2 + i;

	}

	// primary row stats below the secondary group
	protected int buildRowsAt(int from) {
		int state = Config.state;
		// the first row is the header
		add(texts[6], new StatLabel(subHeader, 20
				+ nameWidth + 101 + 51, 30, Label.LEFT));

		// arrays for labels
		nameLabels = new StatLabel[itemNames.length];
		countLabels = new StatLabel[itemNames.length];
		percentLabels = new StatLabel[itemNames.length];

		// build the rows
		Panel rowPanel = new Panel(new GridLayout(itemNames.length, 4));

		// create the rows
		int i = 0;
		while (i < itemNames.length) {
			nameLabels[i] = new StatLabel(itemNames[i], nameWidth, 30, Label.LEFT);
			countLabels[i] = new StatLabel(texts[1], 101, 30, Label.CENTER);
			percentLabels[i] = new StatLabel(texts[5], 51, 30, Label.CENTER);

			// dummy sub row
			rowPanel.add(texts[6], new StatLabel("", 20, 30, Label.RIGHT));

			// the other cells
			rowPanel.add(texts[6], nameLabels[i]);
			rowPanel.add(texts[7], countLabels[i]);
			rowPanel.add(texts[4], percentLabels[i]);

			i++;
			if (state != 0) {
				break;
			}
		}

		// add the rows
		add(texts[2], rowPanel);

		// now the summary row
		if (itemNames.length > 1 && showSummary) {
			// add
			add(texts[2], new Spacer());

			i++;
			summaryName = new StatLabel(texts[3], 20
					+ nameWidth, 30, Label.LEFT);
			summaryCount = new StatLabel(texts[1], 101, 30, Label.CENTER);
			summaryPercent = new StatLabel(texts[5], 51, 30, Label.CENTER);

			Panel summaryRow = new Panel(new RowLayout(texts[0]));
			summaryRow.add(texts[6], summaryName);
			summaryRow.add(texts[7], summaryCount);
			summaryRow.add(texts[4], summaryPercent);

			add(texts[2], summaryRow);
		}

		// return the total
		return from + 2 + i;

	}

	// action routine
	public void actionPerformed(ActionEvent ev) {
		// the reset button
		if (ev.getSource() == resetButton) {
			reset();
			return;
		}

		// the close button
		if (ev.getSource() == closeButton) {
			setVisible(false);
			return;
		}
	}

	// show
	public void setVisible(boolean flag) {

		// hide first if already showing
		if (flag && (isShowing() || isVisible())) {

			// close it!
			setVisible(false);
		}

		// only set font once
		if (!fontApplied && summaryName != null) {
			Font f = new Font(texts[11], Font.BOLD, 12);
			summaryName.applyFont(f);
			summaryCount.applyFont(f);
			summaryPercent.applyFont(f);

			if (hasAltColumns && altSummaryName != null) {
				altSummaryName.applyFont(f);
				altSummaryCount.applyFont(f);
				altSummaryPercent.applyFont(f);
			}
			fontApplied = true;
		}

		// do window stuff
		super.setVisible(flag);
		validate();
		pack();
		// update values
		refresh();

	}

	public boolean isEnabledFlag() {
		return enabledFlag;
	}

	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	// first step of decoding a string table entry
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x46;
		}
		return chars;
	}

	// second step of decoding a string table entry
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 25;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 33;
				break;
			case 3:
				key = 96;
				break;
			default:
				key = 70;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
