/**
 * Stores an int pair with a label and a flip flag; when flip is set the constructor swaps start
 * and end, unless PermAreaExplorer.swapFlag is non-zero, which keeps the given order.
 */
public class Endpoints {
    int first, second;
    String label;
    boolean flipped;
    public Endpoints(int start, int end, boolean flip, String text) {
        if (flipped = flip) {
            first = end; second = start;
            if (PermAreaExplorer.swapFlag != 0) {
                first = start; second = end;
            }
        }
        else {
            first = start; second = end;
        }
        flipped = flip;
        label = text;
    }

    
    public int    getFirst() { return first; }

    
    public int    getSecond() { return second; }

    
    public String    getLabel() { return label; }

    
    public boolean isFlipped() { return flipped; }

}
