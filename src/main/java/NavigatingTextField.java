/*
 * A text field that selects its text on focus, moves the caret to the end when focus leaves, and
 * handles Tab and Enter itself. Tab fires an action event tagged with tabCommandId, and Shift with
 * either key moves focus to a linked neighbour field. getIntValue cleans the text through
 * TextUtil.clean and parses it as a whole number. Three static strings are built in a static
 * block, and errorMessage becomes the message of the exception getIntValue throws for a decimal
 * point.
 */
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class NavigatingTextField extends TextField
            implements KeyListener, FocusListener {

    /**
     * These public, mutable codes are not KeyEvent values; keyPressed compares against KeyEvent
     * constants instead.
     */
    public static int        tabKeyCode      = 1;
    public static int        altKeyCode      = 2;
    public static int        enterKeyCode    = 3;
    public static int        upKeyCode       = 4;
    public static int        downKeyCode     = 5;
    public static int        leftKeyCode     = 6;
    public static int        rightKeyCode    = 7;
    public static int        escapeKeyCode   = 8;

    private static int        deleteKeyCode = 127;
    private static int        backspaceKeyCode = 8;

    /**
     * Passed as the event id of the ActionEvent fired when Tab is pressed.
     */
    public static int        tabCommandId    = -100;


    /**
     * The field registers itself as its own key and focus listener; previous is the field that
     * Shift with Tab or Enter can move focus to.
     */
    public NavigatingTextField(String text, int columns, int index,
                               NavigatingTextField previous) {
        super(text,columns);
            addFocusListener(this);
        this.index = index;
        previousField = previous;
        addKeyListener(this);
    }

    
    public NavigatingTextField(String text, int columns, int index) {
        this(text,columns,index,null);
        addFocusListener(this);
    }

    
    public NavigatingTextField(int columns, int index) {
        this("",columns,index,null);
        addFocusListener(this);
    }

    
    /**
     * The field's text is replaced by its cleaned form first, so calling this changes what the
     * user sees. A leading '+' is dropped only from the local copy used for the decimal-point
     * check; the returned number is parsed from the cleaned field text. Example: "12.5" throws
     * with errorMessage, and any other non-integer text throws from Integer.parseInt.
     */
    public int  getIntValue() throws NumberFormatException {
        this.setText(TextUtil.clean(this.getText()));
        String s = TextUtil.clean(this.getText());
        if (s.length() > 0 && s.charAt(0) == '+')
            s = s.substring(1);
        if (s.indexOf('.') != -1) {
            throw new NumberFormatException(errorMessage);
        }

        return Integer.parseInt(this.getText());
    }

    
    /**
     * Any exception from setting the caret is swallowed, so losing focus never propagates an
     * error.
     */
    public void focusLost(FocusEvent e) {
         try {this.setCaretPosition(this.getText().length());}
         catch (Exception x) {}
    }

    
    /**
     * With everything selected, the next keystroke replaces the whole value.
     */
    public void focusGained(FocusEvent e) {
        selectAll();
    }

    
    /**
     * Only Tab and Enter are acted on, and only on key press. Tab first notifies action listeners
     * through processActionEvent. With Shift held, focus is requested for nextField if one is set,
     * and when FocusConfig.mode is 0 handling ends there; otherwise previousField, if set, is
     * asked for focus as well.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_TAB
             || e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (e.getKeyCode() == KeyEvent.VK_TAB) {
                processActionEvent(
                        new ActionEvent(this,tabCommandId,""));
            }

            if (e.isShiftDown()) {
                if (nextField != null) {
                    nextField.requestFocus();
                    if (FocusConfig.mode == 0)
                        return;

                }
                if (previousField != null)
                    previousField.requestFocus();
            }
        }
    }

    
    public void keyTyped(KeyEvent e) {

    }

    
    public void keyReleased(KeyEvent e) {

    }

    private NavigatingTextField previousField;
    private NavigatingTextField nextField;
    private int    index;
    /**
     * Each string is built by XORing its literal's characters in place with a key chosen by
     * position modulo 5, then interned into label, errorMessage and marker in turn.
     */
    static
    {
        String s1 = "";
        char[] ac = s1.toCharArray();
        for(int i = 0; i < ac.length; i++) {
          switch(i % 5)
          {
          case 0:
              ac[i] = (char)(ac[i] ^ 0x54);
              break;

          case 1:
              ac[i] = (char)(ac[i] ^ 0x54);
              break;

          case 2:
              ac[i] = (char)(ac[i] ^ 0x56);
              break;

          case 3:
              ac[i] = (char)(ac[i] ^ 0x34);
              break;

          default:
              ac[i] = (char)(ac[i] ^ 0x1D);
              break;
          }
        }
        label=(new String(ac)).intern();

        s1 = "";
        ac = s1.toCharArray();
        for(int i = 0; i < ac.length; i++) {
          switch(i % 5)
          {
          case 0:
              ac[i] = (char)(ac[i] ^ 0x54);
              break;

          case 1:
              ac[i] = (char)(ac[i] ^ 0x54);
              break;

          case 2:
              ac[i] = (char)(ac[i] ^ 0x56);
              break;

          case 3:
              ac[i] = (char)(ac[i] ^ 0x34);
              break;

          default:
              ac[i] = (char)(ac[i] ^ 0x1D);
              break;
          }
        }
        errorMessage=(new String(ac)).intern();

        s1 = "";
        ac = s1.toCharArray();
        for(int i = 0; i < ac.length; i++) {
          switch(i % 5)
          {
          case 0:
              ac[i] = (char)(ac[i] ^ 0x54);
              break;

          case 1:
              ac[i] = (char)(ac[i] ^ 0x54);
              break;

          case 2:
              ac[i] = (char)(ac[i] ^ 0x56);
              break;

          case 3:
              ac[i] = (char)(ac[i] ^ 0x34);
              break;

          default:
              ac[i] = (char)(ac[i] ^ 0x1D);
              break;
          }
        }
        marker=(new String(ac)).intern();
    }
    public static String label;
    public static String errorMessage;
    public static String marker;


}
