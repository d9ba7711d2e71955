/*
 * Runs an area and perimeter quiz as an applet. init builds the board, a size chooser, five
 * buttons and two answer fields, and makes the applet the listener of each button and field. start
 * then asks the board to initialize. Every press goes through actionPerformed, which does one of
 * four things: makes a new shape or rectangle of the chosen size, highlights and names the current
 * one, opens the score window, or checks both typed answers and records a hit or miss for each.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// the applet: a board with its controls, answer checking and a score window
public class PermAreaExplorer extends Applet implements ActionListener {

	public static int swapFlag = 0;

	// board modes are hidden names; as they stand all are the empty string
	String mode = "";

	BoardCanvas board;
	SizeChooser sizeChooser;
	Button shapeButton, rectangleButton, sizeButton, checkButton, scoreButton;
	NavigatingTextField areaField, perimeterField;
	Label message;
	StatsWindow stats;

	public void init() {
		// Rows are stacked in the order they are added below: board, choices, answers, then
		// message.
		setLayout(new AlignmentLayout());
		board = new BoardCanvas(this);
		sizeChooser = new SizeChooser();
		shapeButton = new Button("New shape");
		rectangleButton = new Button("New rectangle");
		sizeButton = new Button("Show size");
		checkButton = new Button("Check");
		scoreButton = new Button("Score");
		areaField = new NavigatingTextField(4, 0);
		perimeterField = new NavigatingTextField("", 4, 1, areaField);
		message = new Label();

		Panel choices = new Panel();
		choices.add(sizeChooser);
		choices.add(shapeButton);
		choices.add(rectangleButton);
		choices.add(sizeButton);

		Panel answers = new Panel();
		answers.add(new Label("Area"));
		answers.add(areaField);
		answers.add(new Label("Perimeter"));
		answers.add(perimeterField);
		answers.add(checkButton);
		answers.add(scoreButton);

		add(board);
		add(choices);
		add(answers);
		add(message);

		shapeButton.addActionListener(this);
		rectangleButton.addActionListener(this);
		sizeButton.addActionListener(this);
		checkButton.addActionListener(this);
		scoreButton.addActionListener(this);
		areaField.addActionListener(this);
		perimeterField.addActionListener(this);

		// The item names are in the order record uses as indexes: 0 is area and 1 is perimeter.
		stats = new StatsWindow(new String[] { "Area", "Perimeter" }, "Score",
				true, this, this);
	}

	// the board draws into an image, so it must be on screen first
	public void start() {
		board.initialize();
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == shapeButton || source == rectangleButton) {
			if (source == shapeButton)
				board.generateBoard(sizeChooser.getSelectedSize());
			else
				board.placePiece(sizeChooser.getSelectedSize());
			// A new board drops any highlight and label left by Show size, since they described
			// the old shape.
			board.setHighlight(false);
			message.setText("");
		} else if (source == sizeButton) {
			board.setHighlight(true);
			message.setText(board.getShapeLabel());
		} else if (source == scoreButton) {
			stats.setVisible(true);
		} else {
			checkAnswers();
		}
	}

	// records a hit or miss for each answer
	void checkAnswers() {
		int areaAnswer, perimeterAnswer;
		// Both fields are read before anything is recorded, so if either field does not hold a
		// whole number, nothing is counted.
		try {
			areaAnswer = areaField.getIntValue();
			perimeterAnswer = perimeterField.getIntValue();
		} catch (NumberFormatException x) {
			message.setText("Please enter whole numbers for both answers");
			return;
		}
		// Each answer is recorded in its own call, so a wrong area does not stop the perimeter
		// from being scored. Only the message needs both answers to be right.
		boolean areaRight = record(0, areaAnswer == board.area);
		boolean perimeterRight = record(1, perimeterAnswer == board.perimeter);
		message.setText(areaRight && perimeterRight ? "Correct" : "Try again");
	}

	private boolean record(int item, boolean right) {
		if (right)
			stats.recordHit(item);
		else
			stats.recordMiss(item);
		return right;
	}

	// longest side of the squarest whole-number rectangle with this area
	int longestSide(int area) {
		int side = (int) Math.sqrt(area);
		while (area % side != 0)
			side--;
		return area / side;
	}
}
