import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

// Main screen showing the boards. Generates new ones when prompted.

public class BoardCanvas extends Canvas {

	PermAreaExplorer explorer;
	int[][] p;
	Image bufferImage;
	Graphics bufferGraphics;
	Color colors[] = { PieceColors.first, Color.blue, PieceColors.third, Color.green,
			Color.magenta, PieceColors.sixth, PieceColors.seventh, Color.blue.darker() };
	int valx = 0;
	int perimeter;
	int area;
	RandomSource ran;

	boolean shouldemph = false;
	private static final String strings[];

	static {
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
		ran = new RandomSource();
		this.explorer = explorer;
		p = new int[15][20];
		setSize(401, 301);
	}

	// Label with the bounding box size when the filled cells cover it
	// completely; otherwise a fixed label.
	public String getShapeLabel() { 
		int width=0,height=0;
		Point rect=new Point(-1,-1);
		
		for(int x=0;x<20;x++){
			if(columnHasCell(x)) {
				if(rect.x==-1) rect.x=x;
				width++;
			}
		}
		for(int y=0;y<15;y++)
			if(rowHasCell(y)) {
				if(rect.y==-1) rect.y=y;
				height++;
			}
		
		boolean isPaddedBox=true;
		
		for(int y=rect.y;y<rect.y+height;y++)
			for(int x=rect.x;x<rect.x+width;x++) {
				if((y<p.length)&&(x<p[y].length)&&(y>=0)&&(x>=0))
					if(p[y][x]!=1) isPaddedBox=false;
			}
		
		return isPaddedBox ? new StringBuffer().append(width).append(strings[3]).append(height).toString() : strings[4];
	}
	
	public Dimension getBoundingSize() {
		int width=0,h=0;
		
		for(int x=0;x<20;x++){
			if(columnHasCell(x)) {
				width++;
			}
		}
		for(int y=0;y<15;y++)
			if(rowHasCell(y)) {
				h++;
			}
		return new Dimension(width,h);
	}
	
	private boolean columnHasCell(int column) {
		boolean ds=false;
		for(int row=0;row<15;row++) {
			if(p[row][column]==1) { ds=true; break; }
		}
		return ds;
	}
	private boolean rowHasCell(int row) {
		boolean ds=false;
		for(int column=0;column<20;column++) {
			if(p[row][column]==1) { ds=true; break; }  
		}
		return ds;
	}

	public void initialize() {
		bufferImage = createImage(401, 301);
		bufferGraphics = bufferImage.getGraphics();
		generateBoard(explorer.sizeChooser.getSelectedSize());
	}

	public void update(Graphics c) {
		paint(c);
	}

	// Fills empty cells with more than two filled neighbours; for sizes above 4
	// also clears filled cells with at most one filled neighbour.
	void smooth(int s) {

		boolean cll = true;
		while (cll) {
			cll = false;
			for (int h = 1; h < 14; h++) {
				for (int o = 1; o < 19; o++) {
					if (((p[h - 1][o] + p[h + 1][o] + p[h][o + 1] + p[h][o - 1]) > 2)
							&& (p[h][o] != 1)) {
						p[h][o] = (int) 1;
						cll = true;
					}
				}
			}
		}

		cll = true;
		while (cll && s > 4) {
			cll = false;
			for (int h = 1; h < 14; h++) {
				for (int o = 1; o < 19; o++) {
					if (((p[h - 1][o] + p[h + 1][o] + p[h][o + 1] + p[h][o - 1]) <= 1)
							&& (p[h][o] == 1)) {
						p[h][o] = 0;
						cll = true;
					}
				}
			}
		}
	}

	void placePiece(int s) {

		for (int x = 0; x < 15; x++)
			for (int y = 0; y < 20; y++)
				p[x][y] = (int) 0;
		
		int sizex=1, sizey=1;
		if (explorer.mode == strings[1]) {
			int maxsize=(s/2)-1;
			 
			sizex = (int) Math.floor(ran.sampleDouble()*maxsize)+1;
			sizey = maxsize-sizex+1;
			while (sizey>20) {
				sizey--;
				sizex++;
			}
			while (sizex>15) {
				sizex--;
				sizey++;
			}
		} else if (explorer.mode == strings[0]) {
			while ((sizex*sizey != s) || sizex>15 || sizey>20) {
				sizex = (int) Math.floor(ran.sampleDouble()*s)+1;
				sizey = s / sizex;
			}
		} else if (explorer.mode == strings[2]) {
			int ss;
			// don't let shapes get off the board. 
			do {
					ss = s+(ran.nextInt()%5);
			} while(ss<1 || explorer.longestSide(ss)>19);
			while ((sizex*sizey != ss) || sizex>15 || sizey>20) {
				sizex = (int) Math.floor(ran.sampleDouble()*ss)+1;
				sizey = ss / sizex;
			}
		}
		int pox = (int) (ran.sampleDouble() * (20 - sizey));
		int poy = (int) (ran.sampleDouble() * (15 - sizex));
		int x = pox, y = poy;

		// sizex counts rows, sizey counts columns
		for (int my = y; my < (y + sizex); my++)
			for (int mx = x; mx < (x + sizey); mx++)
				p[my][mx] = 1;
		
		valx++;
		valx %= 8;
		countEdges();
		repaint();
	}

	// main board generation logic
	
	void generateBoard(int boardSize) {

		for (int x = 0; x < 15; x++)
			for (int y = 0; y < 20; y++)
				p[x][y] = (int) (0);
		int s = boardSize;
		valx++;
		valx %= 8;
		perimeter = 0;
		area = 0;

		Vector w = new Vector(); // cells the shape grows from
		w.addElement(new Point(10, 7));
		p[7][10] = 1;

		if (explorer.mode == strings[1]) {

			// grow until the perimeter reaches the requested size
			countEdges();
			int e = 0;
			while (perimeter < s) {
				
				int e2 = w.size();
				for (int r = 0; (r < e2) && (perimeter < s); r++) {
					Point df = (Point) (w.elementAt(r));

					switch (Math.abs(ran.nextInt() % 4)) {
					case 0:
						if ((df.y > 1) && (p[df.y - 1][df.x] != 1)) {
							w.addElement(new Point(df.x, df.y - 1));
							p[df.y - 1][df.x] = (int) (1);
							countEdges();
						}
						break;
					case 1:
						if ((df.y < 13) && (p[df.y + 1][df.x] != 1)) {
							w.addElement(new Point(df.x, df.y + 1));
							p[df.y + 1][df.x] = 1;
							countEdges();
						}
						break;
					case 2:
						if ((df.x < 18) && (p[df.y][df.x + 1] != 1)) {
							w.addElement(new Point(df.x + 1, df.y));
							p[df.y][df.x + 1] = 1;
							countEdges();
						}
						break;
					case 3:
						if ((df.x > 1) && (p[df.y][df.x - 1] != 1)) {
							w.addElement(new Point(df.x - 1, df.y));
							p[df.y][df.x - 1] = (int) (1);
							countEdges();
						}
						break;
					}
				}
				e++;
			}
		} else if (explorer.mode == strings[0] || explorer.mode == strings[2]) {

			// grow until the area reaches the requested size
			area++;
			int e = 0;
			while (area < s) {
				
				int e2 = w.size();
				for (int r = 0; (r < e2) && (area < s); r++) {
					Point df = (Point) w.elementAt(r);

					switch (Math.abs(ran.nextInt() % 4)) {
					case 0:
						if ((df.y > 1) && (p[df.y - 1][df.x] != 1)) {
							w.addElement(new Point(df.x, df.y - 1));
							p[df.y - 1][df.x] = (int) (1);
							area++;
						}
						break;
					case 1:
						if ((df.y < 13) && (p[df.y + 1][df.x] != 1)) {
							w.addElement(new Point(df.x, df.y + 1));
							p[df.y + 1][df.x] = 1;
							area++;
						}
						break;
					case 2:
						if ((df.x < 18) && (p[df.y][df.x + 1] != 1)) {
							w.addElement(new Point(df.x + 1, df.y));
							p[df.y][df.x + 1] = 1;
							area++;
						}

						break;
					case 3:
						if ((df.x > 1) && (p[df.y][df.x - 1] != 1)) {
							w.addElement(new Point(df.x - 1, df.y));
							p[df.y][df.x - 1] = (int) (1);
							area++;
						}
						break;
					}
				}
				e++;
			}

		}

		if (explorer.mode == strings[2]) {
			int dd = (int)s;
			smooth(dd);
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
		perimeter = area = 0;
		for (int x = 0; x < 15; x++)
			for (int h = 0; h < 20; h++) {
				if (p[x][h] == 1) {
					area++;
					if (((x != 0) && (p[x - 1][h] == 0)) || x == 0)
						perimeter++; // above
					if (((x != 14) && (p[x + 1][h] == 0)) || x == 14)
						perimeter++; // below
					if (((h != 19) && (p[x][h + 1] == 0)) || h == 19)
						perimeter++; // next
					if (((h != 0) && (p[x][h - 1] == 0)) || h == 0)
						perimeter++; // prev
				}
			}
	}

	// false when an empty cell is enclosed on all four sides,
	// otherwise true if any cell is filled
	boolean isConnected() {
		boolean ret = false;

		for (int x = 0; x < 15; x++) {
			for (int h = 0; h < 20; h++) {
				int be = 0;

				if (p[x][h] == 0) {
					if ((x != 0) && (p[x - 1][h] == 1))
						be++;
					if ((x != 14) && (p[x + 1][h] == 1))
						be++;
					if ((h != 19) && (p[x][h + 1] == 1))
						be++;
					if ((h != 0) && (p[x][h - 1] == 1))
						be++;
				} else
					ret = true;

				if (be == 4)
					return false;
			}
		}
		return ret;
	}

	public void setHighlight(boolean highlight) {
		shouldemph = highlight;
		repaint();
	}

	public void paint(Graphics realg) {
		

		setBackground(Color.white);
		if (bufferGraphics == null)
			return;
		bufferGraphics.setColor(Color.white);
		bufferGraphics.fillRect(0, 0, 400, 400);
		bufferGraphics.setColor(Color.gray);
		for (int row = 0; row < 15; row++)
			for (int col = 0; col < 20; col++) {
				bufferGraphics.drawRect((int) (col * 20), (int) (row * 20), 20, 20);
			}
		bufferGraphics.setColor(Color.black);
		for (int y = 0; y < 15; y++)
			for (int x = 0; x < 20; x++) {
				if (p[y][x] == 1) {
					bufferGraphics.setColor(colors[valx]);
					bufferGraphics.fillRect((int) (x * 20) + 1, (int) (y * 20) + 1, 19, 19);
				}
			}

		if (shouldemph) {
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
	public void configureRng(int i, int j, int k, int l) {
		ran.setSeed(i,j,k,l); 
	}
}
