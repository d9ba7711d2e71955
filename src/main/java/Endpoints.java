public class Endpoints {
    int first, second;
    String label;
    boolean flipped;
    public Endpoints(int i, int k, boolean f, String s) {
        if (flipped = f) {
            first = k; second = i;
            if (PermAreaExplorer.swapFlag != 0) {
                first = i; second = k;
            }
        }
        else {
            first = i; second = k;
        }
        flipped = f;
        label = s;
    }

    
    public int    getFirst() { return first; }

    
    public int    getSecond() { return second; }

    
    public String    getLabel() { return label; }

    
    public boolean isFlipped() { return flipped; }

}
