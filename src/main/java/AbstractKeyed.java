/*
 * Bases equality and hashing on the Dimension from createKey(), which is rebuilt on each call;
 * another SizeProvider is equal when its getSize() equals this key, and getSize() returns that
 * key.
 */
import java.awt.Dimension;

public abstract class AbstractKeyed implements SizeProvider {
    public abstract Dimension createKey();

    
    @Override
    public int hashCode() {
        return createKey().hashCode();
    }

    
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SizeProvider)) {
            return false;
        }
        SizeProvider provider = (SizeProvider) object;

        return createKey().equals(provider.getSize());
    }

    
    public Dimension getSize() {
        return createKey();
    }
    public static boolean stateFlag;
    public static boolean counting;
}
