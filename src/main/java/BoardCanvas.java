/*
 * Draws a 20-column by 15-row grid and builds random shapes on it, either by growing a blob
 * outward from a centre seed or by placing one rectangle, as the explorer's mode selects. Both
 * builders write the shared cells array, advance the colour cycle, recompute area and perimeter
 * with countEdges and then request a repaint. paint renders everything into an off-screen buffer
 * and copies it to the screen in one step. initialize must run once the canvas is displayable,
 * because it creates that buffer before the first board is generated.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

// Main screen showing the boards. Generates new ones when prompted.

public class BoardCanvas extends Canvas {

	/**
	 * Supplies the current mode string, the size chooser and the longestSide check; mode is
	 * compared by reference against the interned entries of strings.
	 */
	PermAreaExplorer explorer;
	/**
	 * Indexed [row][column], 15 by 20; 1 marks a filled cell and 0 an empty one.
	 */
	int[][] cells;
	/**
	 * Off-screen image and its graphics; both stay null until initialize runs, and paint draws
	 * nothing before then.
	 */
	Image bufferImage;
	Graphics bufferGraphics;
	/**
	 * Eight fill colours; colorIndex steps through them modulo the array length for each new board
	 * or piece, so consecutive shapes differ in colour.
	 */
	Color colors[] = { PieceColors.first, Color.blue, PieceColors.third, Color.green,
			Color.magenta, PieceColors.sixth, PieceColors.seventh, Color.blue.darker() };
	int colorIndex = 0;
	/**
	 * Current only right after countEdges, which both builders call before repainting.
	 */
	int perimeter;
	int area;
	RandomSource random;

	/**
	 * When set, paint outlines the shape's bounding box in red.
	 */
	boolean highlighted = false;
	private static final String strings[];

	static {
		// Each of the five literals goes through the same repeating five-key XOR, chosen by
		// character position modulo 5, and is then interned so the results can be matched with ==
		// against the explorer's mode.
		String texts[] = new String[5];
		char firstChars[];
		int firstLength = (firstChars = "".toCharArray()).length;
		for (int i = 0; firstLength > i; i++) {
			char ch = firstChars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 97;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 106;
			}
			firstChars[i] = (char) (ch ^ key);
		}
		texts[0] = new String(firstChars).intern();
		char secondChars[];
		int secondLength = (secondChars = "".toCharArray()).length;
		for (int i = 0; secondLength > i; i++) {
			char ch = secondChars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 97;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 106;
			}
			secondChars[i] = (char) (ch ^ key);
		}
		texts[1] = new String(secondChars).intern();
		char thirdChars[];
		int thirdLength = (thirdChars = "".toCharArray()).length;
		for (int i = 0; thirdLength > i; i++) {
			char ch = thirdChars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 97;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 106;
			}
			thirdChars[i] = (char) (ch ^ key);
		}
		texts[2] = new String(thirdChars).intern();
		char fourthChars[];
		int fourthLength = (fourthChars = "".toCharArray()).length;
		for (int i = 0; fourthLength > i; i++) {
			char ch = fourthChars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 97;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 106;
			}
			fourthChars[i] = (char) (ch ^ key);
		}
		texts[3] = new String(fourthChars).intern();
		char fifthChars[];
		int fifthLength = (fifthChars = "".toCharArray()).length;
		for (int i = 0; fifthLength > i; i++) {
			char ch = fifthChars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 97;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 106;
			}
			fifthChars[i] = (char) (ch ^ key);
		}
		texts[4] = new String(fifthChars).intern();
		strings = texts;
	}

	public BoardCanvas(PermAreaExplorer explorer) {
		random = new RandomSource();
		this.explorer = explorer;
		// Rows come first: 15 rows of 20 columns, at 20 pixels per cell, fit the 401 by 301 area,
		// with one extra pixel for the last grid line.
		cells = new int[15][20];
		setSize(401, 301);
	}

	// Label with the bounding box size when the filled cells cover it
	// completely; otherwise a fixed label.
	public String getShapeLabel() { 
		// width and height count the columns and rows that hold any filled cell, and corner takes
		// the first of each; for a connected shape these counts equal the bounding box's span.
		int width=0,height=0;
		Point corner=new Point(-1,-1);
		
		for(int x=0;x<20;x++){
			if(columnHasCell(x)) {
				if(corner.x==-1) corner.x=x;
				width++;
			}
		}
		for(int y=0;y<15;y++)
			if(rowHasCell(y)) {
				if(corner.y==-1) corner.y=y;
				height++;
			}
		
		// Every cell in the box must be filled. For example, an L of three cells gives a 2 by 2
		// box with one empty cell, so strings[4] is returned. With no filled cells the box is
		// empty and the result is 0, strings[3], 0.
		boolean isFullBox=true;
		
		for(int y=corner.y;y<corner.y+height;y++)
			for(int x=corner.x;x<corner.x+width;x++) {
				if((y<cells.length)&&(x<cells[y].length)&&(y>=0)&&(x>=0))
					if(cells[y][x]!=1) isFullBox=false;
			}
		
		return isFullBox ? width + strings[3] + height : strings[4];
	}
	
	/**
	 * Same counts as getShapeLabel; paint uses them to size the highlight rectangle.
	 */
	public Dimension getBoundingSize() {
		int width=0,height=0;
		
		for(int x=0;x<20;x++){
			if(columnHasCell(x)) {
				width++;
			}
		}
		for(int y=0;y<15;y++)
			if(rowHasCell(y)) {
				height++;
			}
		return new Dimension(width,height);
	}
	
	private boolean columnHasCell(int column) {
		boolean found=false;
		for(int row=0;row<15;row++) {
			if(cells[row][column]==1) { found=true; break; }
		}
		return found;
	}
	private boolean rowHasCell(int row) {
		boolean found=false;
		for(int column=0;column<20;column++) {
			if(cells[row][column]==1) { found=true; break; }  
		}
		return found;
	}

	public void initialize() {
		// createImage returns null while the component is not displayable, so this must run after
		// the canvas is shown.
		bufferImage = createImage(401, 301);
		bufferGraphics = bufferImage.getGraphics();
		generateBoard(explorer.sizeChooser.getSelectedSize());
	}

	/**
	 * Skips Canvas's default clear-to-background before painting; the buffered image covers the
	 * visible area, which avoids flicker.
	 */
	public void update(Graphics c) {
		paint(c);
	}

	// Fills empty cells with more than two filled neighbours; for sizes above 4
	// also clears filled cells with at most one filled neighbour.
	void smooth(int size) {

		// Only interior cells (rows 1 to 13, columns 1 to 18) are tested, so neighbour reads never
		// leave the array. Passes repeat until nothing changes, because a newly filled cell can
		// give a neighbour its third filled side.
		boolean changed = true;
		while (changed) {
			changed = false;
			for (int row = 1; row < 14; row++) {
				for (int col = 1; col < 19; col++) {
					if (((cells[row - 1][col] + cells[row + 1][col] + cells[row][col + 1] + cells[row][col - 1]) > 2)
							&& (cells[row][col] != 1)) {
						cells[row][col] = 1;
						changed = true;
					}
				}
			}
		}

		changed = true;
		// Pruning runs only when size is above 4. It repeats to a fixed point, since removing one
		// cell can leave the next cell of a one-wide tail with a single neighbour.
		while (changed && size > 4) {
			changed = false;
			for (int row = 1; row < 14; row++) {
				for (int col = 1; col < 19; col++) {
					if (((cells[row - 1][col] + cells[row + 1][col] + cells[row][col + 1] + cells[row][col - 1]) <= 1)
							&& (cells[row][col] == 1)) {
						cells[row][col] = 0;
						changed = true;
					}
				}
			}
		}
	}

	void placePiece(int size) {

		// Clears the grid, picks a rows by columns rectangle according to the mode and drops it at
		// a random position; an unmatched mode leaves it 1 by 1.
		for (int row = 0; row < 15; row++)
			for (int col = 0; col < 20; col++)
				cells[row][col] = 0;
		
		int rows=1, columns=1;
		if (explorer.mode == strings[1]) {
			// Here size is a perimeter. rows + columns always equals maxSize + 1 = size/2. For
			// size 12, maxSize is 5, and rows 2 gives columns 4, for a perimeter of 12. The loops
			// below move units between the two sides so the shape fits 20 by 15 without changing
			// the sum.
			int maxSize=(size/2)-1;
			 
			rows = (int) Math.floor(random.sampleDouble()*maxSize)+1;
			columns = maxSize-rows+1;
			while (columns>20) {
				columns--;
				rows++;
			}
			while (rows>15) {
				rows--;
				columns++;
			}
		} else if (explorer.mode == strings[0]) {
			// size is an exact area. For size 12, a draw of rows 5 gives columns 2 and a product
			// of 10, so it retries; rows 3 gives columns 4 and is accepted. The 1 by 1 start
			// accepts size 1 at once.
			while ((rows*columns != size) || rows>15 || columns>20) {
				rows = (int) Math.floor(random.sampleDouble()*size)+1;
				columns = size / rows;
			}
		} else if (explorer.mode == strings[2]) {
			int shapeArea;
			// don't let shapes get off the board. 
			do {
					// Java's remainder keeps the sign of nextInt's result, so shapeArea lies
					// within 4 of size; draws below 1, or with longestSide above 19, are redrawn.
					shapeArea = size+(random.nextInt()%5);
			} while(shapeArea<1 || explorer.longestSide(shapeArea)>19);
			while ((rows*columns != shapeArea) || rows>15 || columns>20) {
				rows = (int) Math.floor(random.sampleDouble()*shapeArea)+1;
				columns = shapeArea / rows;
			}
		}
		// For a sampleDouble result in [0,1), left + columns stays within 20 and top + rows within
		// 15; a full-width rectangle gets left 0.
		int left = (int) (random.sampleDouble() * (20 - columns));
		int top = (int) (random.sampleDouble() * (15 - rows));

		for (int row = top; row < (top + rows); row++)
			for (int col = left; col < (left + columns); col++)
				cells[row][col] = 1;
		
		colorIndex++;
		colorIndex %= colors.length;
		countEdges();
		repaint();
	}

	// main board generation logic
	
	void generateBoard(int boardSize) {

		// Clears the grid and seeds the shape at row 7, column 10; shapeCells lists every filled
		// cell, so growth can branch from any of them.
		for (int row = 0; row < 15; row++)
			for (int col = 0; col < 20; col++)
				cells[row][col] = 0;
		colorIndex++;
		colorIndex %= colors.length;
		perimeter = 0;
		area = 0;

		Vector shapeCells = new Vector(); // cells the shape grows from
		shapeCells.addElement(new Point(10, 7));
		cells[7][10] = 1;

		if (explorer.mode == strings[1]) {

			// grow until the perimeter reaches the requested size
			countEdges();
			// Each pass snapshots the list size, so cells added during a pass only grow in the
			// next pass. A cell tries one random direction and steps only into an empty cell
			// within rows 1 to 13 and columns 1 to 18, which keeps the outer ring empty.
			while (perimeter < boardSize) {
				
				int cellCount = shapeCells.size();
				for (int r = 0; (r < cellCount) && (perimeter < boardSize); r++) {
					Point cell = (Point) shapeCells.elementAt(r);

					// A new cell with k filled neighbours changes the perimeter by 4 - 2k, so the
					// result can pass boardSize by up to 2. For a target of 12, a perimeter of 11
					// plus a cell touching one neighbour gives 13.
					switch (Math.abs(random.nextInt() % 4)) {
					case 0:
						if ((cell.y > 1) && (cells[cell.y - 1][cell.x] != 1)) {
							shapeCells.addElement(new Point(cell.x, cell.y - 1));
							cells[cell.y - 1][cell.x] = 1;
							countEdges();
						}
						break;
					case 1:
						if ((cell.y < 13) && (cells[cell.y + 1][cell.x] != 1)) {
							shapeCells.addElement(new Point(cell.x, cell.y + 1));
							cells[cell.y + 1][cell.x] = 1;
							countEdges();
						}
						break;
					case 2:
						if ((cell.x < 18) && (cells[cell.y][cell.x + 1] != 1)) {
							shapeCells.addElement(new Point(cell.x + 1, cell.y));
							cells[cell.y][cell.x + 1] = 1;
							countEdges();
						}
						break;
					case 3:
						if ((cell.x > 1) && (cells[cell.y][cell.x - 1] != 1)) {
							shapeCells.addElement(new Point(cell.x - 1, cell.y));
							cells[cell.y][cell.x - 1] = 1;
							countEdges();
						}
						break;
					}
				}
			}
		} else if (explorer.mode == strings[0] || explorer.mode == strings[2]) {

			// grow until the area reaches the requested size
			area++;
			while (area < boardSize) {
				
				int cellCount = shapeCells.size();
				for (int r = 0; (r < cellCount) && (area < boardSize); r++) {
					Point cell = (Point) shapeCells.elementAt(r);

					switch (Math.abs(random.nextInt() % 4)) {
					case 0:
						if ((cell.y > 1) && (cells[cell.y - 1][cell.x] != 1)) {
							shapeCells.addElement(new Point(cell.x, cell.y - 1));
							cells[cell.y - 1][cell.x] = 1;
							area++;
						}
						break;
					case 1:
						if ((cell.y < 13) && (cells[cell.y + 1][cell.x] != 1)) {
							shapeCells.addElement(new Point(cell.x, cell.y + 1));
							cells[cell.y + 1][cell.x] = 1;
							area++;
						}
						break;
					case 2:
						if ((cell.x < 18) && (cells[cell.y][cell.x + 1] != 1)) {
							shapeCells.addElement(new Point(cell.x + 1, cell.y));
							cells[cell.y][cell.x + 1] = 1;
							area++;
						}

						break;
					case 3:
						if ((cell.x > 1) && (cells[cell.y][cell.x - 1] != 1)) {
							shapeCells.addElement(new Point(cell.x - 1, cell.y));
							cells[cell.y][cell.x - 1] = 1;
							area++;
						}
						break;
					}
				}
			}

		}

		// Smoothing may add or remove cells, so countEdges runs after it.
		if (explorer.mode == strings[2]) {
			smooth(boardSize);
		}

		countEdges();

		// regenerate when the shape encloses an empty cell
		if (!isConnected()) {
			generateBoard(boardSize);
			return;
		}

		repaint();
	}

	// counts filled cells and their edges that border no filled cell
	void countEdges() {
		// Each filled cell adds one unit for every side that faces an empty cell or the grid edge;
		// a 2 by 3 block gives area 6 and perimeter 10.
		perimeter = area = 0;
		for (int row = 0; row < 15; row++)
			for (int col = 0; col < 20; col++) {
				if (cells[row][col] == 1) {
					area++;
					if (((row != 0) && (cells[row - 1][col] == 0)) || row == 0)
						perimeter++; // above
					if (((row != 14) && (cells[row + 1][col] == 0)) || row == 14)
						perimeter++; // below
					if (((col != 19) && (cells[row][col + 1] == 0)) || col == 19)
						perimeter++; // next
					if (((col != 0) && (cells[row][col - 1] == 0)) || col == 0)
						perimeter++; // prev
				}
			}
	}

	// false when an empty cell is enclosed on all four sides,
	// otherwise true if any cell is filled
	boolean isConnected() {
		// Only empty cells count filled neighbours, and off-grid sides are not counted. A one-cell
		// hole therefore fails, while a two-cell hole passes because each of its cells has three
		// filled neighbours. An all-empty grid returns false.
		boolean anyFilled = false;

		for (int row = 0; row < 15; row++) {
			for (int col = 0; col < 20; col++) {
				int filledNeighbours = 0;

				if (cells[row][col] == 0) {
					if ((row != 0) && (cells[row - 1][col] == 1))
						filledNeighbours++;
					if ((row != 14) && (cells[row + 1][col] == 1))
						filledNeighbours++;
					if ((col != 19) && (cells[row][col + 1] == 1))
						filledNeighbours++;
					if ((col != 0) && (cells[row][col - 1] == 1))
						filledNeighbours++;
				} else
					anyFilled = true;

				if (filledNeighbours == 4)
					return false;
			}
		}
		return anyFilled;
	}

	public void setHighlight(boolean highlight) {
		highlighted = highlight;
		repaint();
	}

	public void paint(Graphics realg) {
		

		// Grid lines are drawn on 20-pixel squares, and filled cells are inset one pixel so the
		// grey lines stay visible.
		setBackground(Color.white);
		if (bufferGraphics == null)
			return;
		bufferGraphics.setColor(Color.white);
		bufferGraphics.fillRect(0, 0, 400, 400);
		bufferGraphics.setColor(Color.gray);
		for (int row = 0; row < 15; row++)
			for (int col = 0; col < 20; col++) {
				bufferGraphics.drawRect(col * 20, row * 20, 20, 20);
			}
		bufferGraphics.setColor(Color.black);
		for (int y = 0; y < 15; y++)
			for (int x = 0; x < 20; x++) {
				if (cells[y][x] == 1) {
					bufferGraphics.setColor(colors[colorIndex]);
					bufferGraphics.fillRect(x * 20 + 1, y * 20 + 1, 19, 19);
				}
			}

		if (highlighted) {
			// Three nested rectangles, at the box edge and one pixel inside and outside it, form a
			// three-pixel red border; firstColumn and firstRow return 0 when no cell is filled.
			Dimension dimension = getBoundingSize();
			int firstcolumn = firstColumn();
			int firstrow = firstRow();
			// draw some red lines..
			bufferGraphics.setColor(Color.red);
			bufferGraphics.drawRect(firstcolumn*20,firstrow*20,dimension.width*20,dimension.height*20);
			bufferGraphics.drawRect(firstcolumn*20+1,firstrow*20+1,dimension.width*20-2,dimension.height*20-2);
			bufferGraphics.drawRect(firstcolumn*20-1,firstrow*20-1,dimension.width*20+2,dimension.height*20+2);
		}

		
		realg.drawImage(bufferImage, 0, 0, this);

	}
	private int firstColumn() {
		int ret=0;
		for(int col=0;col<20;col++) {
			if(columnHasCell(col)) { ret = col; break; }
		}
		return ret;
	}
	private int firstRow() {
			int ret=0;
			for(int row=0;row<15;row++) {
				if(rowHasCell(row)) { ret = row; break; }
			}
			return ret;
	}
	/**
	 * Passes the four values to the shared generator's setSeed; every later board and piece draws
	 * from that generator.
	 */
	public void configureRng(int i, int j, int k, int l) {
		random.setSeed(i,j,k,l); 
	}
}
