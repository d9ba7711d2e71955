/*
 * Lays out a container's children as one vertical stack, each at its preferred height with a fixed
 * gap between them, and places the whole stack inside the container according to an alignment
 * string. A static block fills stringTable once, and both the alignment and the per-component
 * constraints are compared against its entries. addLayoutComponent and removeLayoutComponent keep
 * two parallel vectors of components and constraint strings. layoutContainer asks
 * preferredLayoutSize for the stack's extent and gets a top-left point from alignedOrigin, then
 * places each child downward from there. GlobalFlags.stopFlag, read at the start of each layout
 * method, changes how far the loops and branch tests run.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Vector;

public class AlignmentLayout implements LayoutManager {

  /**
   * Twelve interned strings built in the static block below: indexes 0 to 7 are the values
   * alignedOrigin tests the alignment against, 8 to 10 are the constraint values layoutContainer
   * tests, and 11 is the default alignment.
   */
  private static final String[] stringTable;
  /**
   * Each of the twelve entries is built the same way: take a literal's characters, XOR each one in
   * place with a key picked by its position modulo 5, then intern the result and store it at the
   * next index. The keys repeat every five characters, so positions 0, 5 and 10 share one key,
   * positions 1, 6 and 11 share the next, and a remainder of 4 takes the default branch.
   */
  static
  {
    String[] strings = new String[12];
    char[] text1 = "".toCharArray();
    char[] chars1 = text1;
    // The index advances inside each case rather than in the for header; the default case and the
    // four numbered cases each increment it exactly once, so each character is transformed exactly
    // once.
    for (int index = 0; text1.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars1;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars1;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars1;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars1;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars1;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    // intern() returns the pooled canonical instance; this class still compares with equals, so
    // lookups do not depend on the interning.
    String decoded1 = new String(chars1).intern();
    String s1 = decoded1;
    strings[0] = s1;
    char[] text2 = "".toCharArray();
    char[] chars2 = text2;
    for (int index = 0; text2.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars2;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars2;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars2;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars2;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars2;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded2 = new String(chars2).intern();
    String s2 = decoded2;
    strings[1] = s2;
    char[] text3 = "".toCharArray();
    char[] chars3 = text3;
    for (int index = 0; text3.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars3;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars3;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars3;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars3;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars3;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded3 = new String(chars3).intern();
    String s3 = decoded3;
    strings[2] = s3;
    char[] text4 = "".toCharArray();
    char[] chars4 = text4;
    for (int index = 0; text4.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars4;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars4;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars4;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars4;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars4;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded4 = new String(chars4).intern();
    String s4 = decoded4;
    strings[3] = s4;
    char[] text5 = "".toCharArray();
    char[] chars5 = text5;
    for (int index = 0; text5.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars5;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars5;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars5;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars5;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars5;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded5 = new String(chars5).intern();
    String s5 = decoded5;
    strings[4] = s5;
    char[] text6 = "".toCharArray();
    char[] chars6 = text6;
    for (int index = 0; text6.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars6;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars6;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars6;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars6;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars6;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded6 = new String(chars6).intern();
    String s6 = decoded6;
    strings[5] = s6;
    char[] text7 = "".toCharArray();
    char[] chars7 = text7;
    for (int index = 0; text7.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars7;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars7;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars7;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars7;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars7;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded7 = new String(chars7).intern();
    String s7 = decoded7;
    strings[6] = s7;
    char[] text8 = "".toCharArray();
    char[] chars8 = text8;
    for (int index = 0; text8.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars8;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars8;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars8;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars8;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars8;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded8 = new String(chars8).intern();
    String s8 = decoded8;
    strings[7] = s8;
    char[] text9 = "".toCharArray();
    char[] chars9 = text9;
    for (int index = 0; text9.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars9;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars9;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars9;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars9;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars9;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded9 = new String(chars9).intern();
    String s9 = decoded9;
    strings[8] = s9;
    char[] text10 = "".toCharArray();
    char[] chars10 = text10;
    for (int index = 0; text10.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars10;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars10;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars10;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars10;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars10;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded10 = new String(chars10).intern();
    String s10 = decoded10;
    strings[9] = s10;
    char[] text11 = "".toCharArray();
    char[] chars11 = text11;
    for (int index = 0; text11.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars11;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars11;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars11;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars11;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars11;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded11 = new String(chars11).intern();
    String s11 = decoded11;
    strings[10] = s11;
    char[] text12 = "".toCharArray();
    char[] chars12 = text12;
    for (int index = 0; text12.length > index;) {
      char ch;
      char[] array;
      int position;
      switch (index % 5) {
      default:
        array = chars12;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x7A);
        index++;
        break;
      case 0:
        array = chars12;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x29);
        index++;
        break;
      case 1:
        array = chars12;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x30);
        index++;
        break;
      case 2:
        array = chars12;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x5C);
        index++;
        break;
      case 3:
        array = chars12;
        position = index;
        ch = array[position];
        array[position] = (char)(ch ^ 0x21);
        index++;
      }
    } 
    String decoded12 = new String(chars12).intern();
    String s12 = decoded12;
    strings[11] = s12;
    // Assigned only after all twelve slots are filled.
    stringTable = strings;
  }

    /**
     * Vertical pixels between consecutive children; the preferred height counts it gap*(n-1) times
     * for n children.
     */
    private int gap;
    /**
     * alignedOrigin calls equals on this, so it must be non-null by the time the container is laid
     * out.
     */
    private String alignment;
    /**
     * Parallel to constraints: the component at index k is governed by the constraint string at
     * index k. Both methods that change these vectors add or remove at matching positions, which
     * keeps that pairing.
     */
    private Vector components;
    private Vector constraints;

    
    /**
     * Uses a gap of 2 and stringTable[11] as the alignment.
     */
    public AlignmentLayout() {
        this(2, stringTable[11]);
    }

    
    /**
     * Keeps the default gap of 2 with the given alignment; a null alignment is accepted here but
     * throws NullPointerException later when alignedOrigin calls equals on it.
     */
    public AlignmentLayout(String alignment) {
        this(2, alignment);
    }

    
    /**
     * Both vectors start empty; children that never pass through addLayoutComponent still get laid
     * out, with the stringTable[9] constraint.
     */
    public AlignmentLayout(int gap, String alignment) {
        this.gap = gap;
        this.alignment = alignment;
        components = new Vector();
        constraints = new Vector();
    }

    
    /**
     * A null name is recorded as stringTable[9], the same constraint layoutContainer gives
     * unregistered children. Adding the same component twice appends a second pair; indexOf then
     * finds only the first, so the first constraint wins, and one removal leaves the later pair
     * behind.
     */
    public void addLayoutComponent(String name, Component comp) {

        if (name == null) {
            name = stringTable[9];
        }

        components.addElement(comp);
        constraints.addElement(name);
    }

    
    /**
     * Width is the widest child's preferred width and height is the sum of preferred heights plus
     * the gaps, both plus insets. Example: children 50x20, 80x30 and 60x10 with gap 2 and insets
     * of 5 all round give 5+5+80 = 90 wide and 5+5+2*2+60 = 74 high. With no children the gap term
     * becomes gap*(-1), so the height is the vertical insets minus gap.
     */
    public Dimension    preferredLayoutSize(Container target) {
        boolean stop = GlobalFlags.stopFlag;
        int w = 0;
        int h = 0;
        // When stop is set the loop exits after the first child, so only that child is measured,
        // while the gap term below still uses the full child count.
        for (int i=0; i<target.getComponentCount(); ) {
            if (w < target.getComponent(i).getPreferredSize().width)
                w = target.getComponent(i).getPreferredSize().width;
            h += target.getComponent(i).getPreferredSize().height;
            i++;
            if (stop)
                break;

        }
        return new Dimension(
            target.getInsets().left + target.getInsets().right
            + w,
            target.getInsets().top + target.getInsets().bottom
            + gap * (target.getComponentCount()-1)
            + h);
    }

    
    /**
     * Clamps the preferred size to the container, subtracts the insets to get the stack's content
     * width w and height h, gets the stack's origin from alignedOrigin, then sets each child's
     * bounds from top to bottom.
     */
    public void layoutContainer(Container target) {
        boolean stop = GlobalFlags.stopFlag;
        Insets insets = target.getInsets();
        Dimension size = target.getSize();
        int width = size.width;
        int height = size.height;
        Dimension dim = preferredLayoutSize(target);
        // Clamping keeps w and h within the space inside the insets. Example: a 200x100 container
        // with insets of 5 and a preferred size of 90x74 gives w = 80 and h = 64; a 60-wide
        // container would cap dim.width at 60 and give w = 50.
        if (dim.width > size.width)
            dim.width = size.width;
        if (dim.height > size.height)
            dim.height = size.height;

        int w = dim.width - insets.left - insets.right;
        int h = dim.height - insets.top - insets.bottom;
        int nmembers = target.getComponentCount();

        // width and height are the full container size, not the clamped values; alignedOrigin
        // needs both to place the w-by-h stack within the free space.
        Point next = alignedOrigin(insets,width,height,w,h);

        for (int i=0 ; i<nmembers; ) {
            Component m = target.getComponent(i);
            Dimension memberSize = m.getPreferredSize();
            // Children narrower than the stack keep their own width; wider ones are cut to w.
            int localW = Math.min(memberSize.width,w);
            // A child not found in components gets stringTable[9]; with stop set, even registered
            // children are forced to it.
            int k = components.indexOf(m);
            String constraint;
            if (k != -1) {
                constraint = (String)constraints.elementAt(k);
                if (stop) {
                    constraint = stringTable[9];
                }
            } else {
                constraint = stringTable[9];
            }
            // Without stop, the first matching test sets the bounds and breaks out. stringTable[9]
            // stretches the child to the full width w, stringTable[10] keeps localW flush with the
            // stack's left edge, stringTable[8] puts it flush right, and anything else centres it.
            // Example with w = 80 and localW = 50: flush right starts at next.x+30, centred at
            // next.x+15.
            placement: {
                // With stop set, the break is skipped and the later tests still run, so a later
                // matching branch may set the bounds again.
                if (constraint.equals(stringTable[9])) {
                    m.setBounds(next.x, next.y, w, memberSize.height);
                    if (!stop)
                        break placement;

                }
                if (constraint.equals(stringTable[10])) {
                    m.setBounds(next.x, next.y, localW, memberSize.height);
                    if (!stop)
                        break placement;

                }
                if (constraint.equals(stringTable[8])) {
                    m.setBounds(next.x+w-localW,next.y,localW,memberSize.height);
                    // Under stop this branch centres using the child's preferred width rather than
                    // localW, so a child wider than w gets a negative offset from next.x.
                    if (stop) {
                        m.setBounds(next.x+(w-memberSize.width)/2,next.y,localW,
                                    memberSize.height);
                    }
                } else {
                    m.setBounds(next.x+(w-localW)/2,next.y,localW,memberSize.height);
                }
            }
            // Each child's slot is its preferred height, not limited to h, plus the gap; the next
            // child starts directly below.
            next.y += memberSize.height + gap;
            i++;
            // With stop set only the first child is placed; the others keep the bounds they
            // already had.
            if (stop)
                break;

            
        }
    }

    
    /**
     * Minimum and preferred sizes are the same, so the container never reports an acceptable size
     * smaller than the full stack.
     */
    public Dimension    minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    
    /**
     * Removes the first pair found for comp from both vectors at the same index, which keeps them
     * paired; an unknown component is ignored.
     */
    public void removeLayoutComponent(Component comp) {
        int k = components.indexOf(comp);
        if (k != -1) {
            components.removeElementAt(k);
            constraints.removeElementAt(k);
        }
    }

    
    /**
     * Returns the stack's top-left point for a container of the given full width and height
     * holding a stack of actualWidth by actualHeight. Horizontally the point is insets.left, the
     * right edge minus actualWidth, or centred between the insets; vertically it is insets.top,
     * the bottom edge minus actualHeight, or centred. Example with width 200, insets of 5 and
     * actualWidth 80: left gives 5, right gives 200-5-80 = 115, centred gives 5+(200-10-80)/2 =
     * 60.
     */
    private Point  alignedOrigin(Insets insets, int width, int height,
                                 int actualWidth, int actualHeight) {
        boolean stop = GlobalFlags.stopFlag;
        int left;
        int top;
        // Each test pairs a horizontal with a vertical choice: stringTable[6] centre-top, [7]
        // centre-bottom, [3] right-middle, [2] left-middle, [5] right-top, [0] left-top, [4]
        // right-bottom, [1] left-bottom; any other value centres on both axes. Without stop the
        // first match breaks out. With stop every path reaches the final if/else, and both of its
        // arms then centre on both axes, so the result is always fully centred.
        origin: {
            if (alignment.equals(stringTable[6])) {
                left = insets.left+(width-insets.left-insets.right-actualWidth)/2;
                top = insets.top;
                if (!stop)
                    break origin;

            }
            if (alignment.equals(stringTable[7])) {
                left = insets.left+(width-insets.left-insets.right-actualWidth)/2;
                top = height - insets.bottom - actualHeight;
                if (!stop)
                    break origin;

            }
            if (alignment.equals(stringTable[3])) {
                left = width - insets.right - actualWidth;
                top = insets.top+(height-insets.top-insets.bottom-actualHeight)/2;
                if (!stop)
                    break origin;

            }
            if (alignment.equals(stringTable[2])) {
                left = insets.left;
                top = insets.top+(height-insets.top-insets.bottom-actualHeight)/2;
                if (!stop)
                    break origin;

            }
            if (alignment.equals(stringTable[5])) {
                left = width - insets.right - actualWidth;
                top = insets.top;
                if (!stop)
                    break origin;

            }
            if (alignment.equals(stringTable[0])) {
                left = insets.left;
                top = insets.top;
                if (!stop)
                    break origin;

            }
            if (alignment.equals(stringTable[4])) {
                left = width - insets.right - actualWidth;
                top = height - insets.bottom - actualHeight;
                if (!stop)
                    break origin;

            }
            // The closing if/else assigns left and top on every path that reaches it, which lets
            // the compiler accept the labelled block without initial values.
            if (alignment.equals(stringTable[1])) {
                left = insets.left;
                top = height - insets.bottom - actualHeight;
                if (stop) {
                    left = insets.left+(width-insets.left-insets.right-actualWidth)/2;
                    top = insets.top+(height-insets.top-insets.bottom-
                                       actualHeight)/2;
                }
            } else {
                left = insets.left+(width-insets.left-insets.right-actualWidth)/2;
                top = insets.top+(height-insets.top-insets.bottom-actualHeight)/2;
            }
        }
        // Centring uses integer division, so an odd leftover puts the extra pixel on the right or
        // bottom side: 11 free pixels give an offset of 5.
        return new Point(left,top);
    }


}
