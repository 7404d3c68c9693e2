/*
 * Draws a month grid into an offscreen image, with a title, weekday headers, day numbers and a
 * "Today:" footer, and turns presses on it into a date choice for the owning DatePicker. The four
 * arrow buttons move the viewed month (gc) by one month or one year and repaint at once through
 * paint(null). Each paint rebuilds valid, which maps every grid cell to the day drawn there, and
 * the mouse handler reads valid to tell which day was pressed. Picking a day or the footer, or
 * pressing Escape, writes back to the picker and hides its popup. setDatePicker must be called
 * before the first paint or press, because both read fDP.
 */
package COM.dalvovex.widget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.FieldPosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

// PaintPanel is the calendar component of the DatePicker which
// displays the Date pane.
class PaintPanel extends BorderPanel {
   private Image logo = null;
   /**
    * Supplies the weekday abbreviations, month names and the "Today:" label; getBundle throws
    * MissingResourceException if the bundle cannot be found, so construction would fail.
    */
   ResourceBundle res =
        ResourceBundle.getBundle("COM.dalvovex.widget.Res");
   DatePicker fDP = null;
   /**
    * The month being viewed. Only its YEAR and MONTH drive painting; the arrow buttons, a pressed
    * day and the footer move it.
    */
   GregorianCalendar gc;
   /**
    * Taken once at construction and never refreshed, so the red "today" mark and the footer date
    * stay as they were when the panel was built.
    */
   GregorianCalendar today;
   /**
    * Bold font for the month title and the footer; fn is used for the weekday headers and the day
    * numbers.
    */
   Font fb = new Font("Dialog", Font.BOLD, 12);
   Font fn = new Font("Dialog", Font.PLAIN, 10);
   UpdatingImageButton aLeft = null;
   UpdatingImageButton aRight = null;
   UpdatingImageButton aUp   = null;
   UpdatingImageButton aDown = null;
   Image fOffscreen = null;
   /**
    * Indexed [row][column], column 0 being Sunday, and holding the day of month drawn in that cell
    * or 0 for an empty cell. paint writes it and the mouse handler reads it, so presses match
    * whatever month was painted last.
    */
   int[][] valid = new int[6][7];
   String sun = "";
   String mon = "";
   String tue = "";
   String wed = "";
   String thu = "";
   String fri = "";
   String sat = "";
   /**
    * Width of each day column in pixels. halfXWidth is computed once from it when the field is
    * initialised, so changing xWidth later leaves the centring offset stale.
    */
   int xWidth = 30;
   int halfXWidth = xWidth / 2;
   int todayYear  = 0;
   int todayMonth = 0;
   int todayDay   = 0;

   /**
    * Each button overrides the AWT 1.0 handleEvent. On ACTION_EVENT it runs its navigation method
    * and returns true to mark the event handled; for any other event it returns whatever the
    * superclass returned. The 25x25 preferred size has no effect under the null layout, where
    * setBounds decides the real size.
    */
   class LeftButton extends UpdatingImageButton {
     public Dimension getPreferredSize() {
       return new Dimension(25,25);
     }
     public boolean handleEvent(Event evt) {
       boolean rc = super.handleEvent(evt);
       if (evt.id == Event.ACTION_EVENT) {
				 aLeft_actionPerformed();
				 return true;
       }
       return rc;
     }
     LeftButton (Image image) {
       super(image);
     }
   }
   class RightButton extends UpdatingImageButton {
     public Dimension getPreferredSize() {
       return new Dimension(25,25);
     }
     public boolean handleEvent(Event evt) {
       boolean rc = super.handleEvent(evt);
       if (evt.id == Event.ACTION_EVENT) {
				  aRight_actionPerformed();
				 return true;
       }
       return rc;
     }
     RightButton(Image image) {
       super(image);
     }
   }
   class UpButton extends UpdatingImageButton {
     public Dimension getPreferredSize() {
       return new Dimension(25,25);
     }
     public boolean handleEvent(Event evt) {
       boolean rc = super.handleEvent(evt);
       if (evt.id == Event.ACTION_EVENT) {
				  aUp_actionPerformed();
				 return true;
       }
       return rc;
     }
     UpButton(Image image) {
       super(image);
     }
   }
   class DownButton extends UpdatingImageButton {
     public Dimension getPreferredSize() {
       return new Dimension(25,25);
     }
     public boolean handleEvent(Event evt) {
       boolean rc = super.handleEvent(evt);
       if (evt.id == Event.ACTION_EVENT) {
				 aDown_actionPerformed();
				 return true;
       }
       return rc;
     }
     DownButton(Image image) {
       super(image);
     }
   }

   PaintPanel() {
  	// The 2-pixel raised border explains the 4-pixel reductions and the (2,2) offset used in
  	// paint.
  	super( BorderPanelStyle.RAISED, 2 );

  	gc = new GregorianCalendar();
  	today = new GregorianCalendar();
    sun = res.getString("Sun");
    mon = res.getString("Mon");
    tue = res.getString("Tue");
    wed = res.getString("Wed");
    thu = res.getString("Thu");
    fri = res.getString("Fri");
    sat = res.getString("Sat");
  	for ( int j = 0; j < 6; j++ )
  	for ( int i = 0; i < 7; i++ )
  	    valid[ j ][ i ] = 0;
  	  // Get today's date
  	todayYear  = today.get( Calendar.YEAR        );
  	todayMonth = today.get( Calendar.MONTH       );
  	todayDay   = today.get( Calendar.DAY_OF_MONTH );

  	// With no layout manager, every child keeps exactly the bounds set below.
  	setLayout(null);
    // Taken before the panel has been laid out, so it may still be 0. paint moves aRight again on
    // each paint using the width at that moment.
    int w = getSize().width;
  	aLeft = new LeftButton(createLeftImage());
    aLeft.setSize(new Dimension(20, 15));
  	aRight = new RightButton(createRightImage());
    aRight.setSize(new Dimension(20, 15));
  	aUp   = new UpButton(createUpImage());
    aUp.setBorderThickness(1);
    aUp.setSize(new Dimension(15, 8));
  	aDown = new DownButton(createDownImage());
    aDown.setBorderThickness(1);
    aDown.setSize(new Dimension(15, 8));
  	add(aLeft);
    aLeft.setBounds(5, 5, 20, 15);
    // Overrides the x set just above, so aLeft ends up at (15,5). Likewise aUp and aDown end up at
    // x = 170, stacked 8 px apart at y = 5 and y = 13.
    aLeft.setLocation(15, 5);
  	add(aRight);
    aRight.setBounds(w - 5 - 20, 5, 20, 15);
  	add(aUp);
    aUp.setBounds(100, 5, 15, 8);
  	add(aDown);
    aDown.setBounds(100, 13, 15, 8);
    aUp.setLocation(170, 5);
    aDown.setLocation(170, 13);
    // A panel takes no focus by default, and the popup window holding it would take none either,
    // so the Escape key would never reach the key listener.
    setFocusable(true);
    // The mouse adapter forwards presses, not clicks, to paintPanel_mouseClicked.
    addMouseListener(new PaintPanel_MouseAdapter(this));
    addKeyListener(new PaintPanel_KeyAdapter(this));
    addFocusListener(new PaintPanel_FocusAdapter(this));
  }

   /**
    * Must run before the panel is painted or receives input: paint, the mouse, key and focus
    * handlers all dereference fDP.
    */
   void setDatePicker(DatePicker dp) {
     fDP = dp;
   }

   /**
    * Moves the view one year forward and redraws at once. Because there is no Graphics argument,
    * paint fetches its own, and the border is not redrawn.
    */
   void aUp_actionPerformed() {
     gc.add(Calendar.YEAR, 1);
     // Round-trips through the time in milliseconds so every field is recomputed before paint
     // reads YEAR and MONTH.
     gc.setTime(gc.getTime());
     paint(null);
   }

   void aDown_actionPerformed() {
     gc.add(Calendar.YEAR, -1);
     gc.setTime(gc.getTime());
     paint(null);
   }

   void aLeft_actionPerformed() {
     // GregorianCalendar rolls the year and clamps the day. Starting from 15 January 2024 this
     // gives 15 December 2023; starting from 31 March 2024 it gives 29 February 2024.
     gc.add(Calendar.MONTH, -1);
     gc.setTime(gc.getTime());
     try {
      invalidate();
     } catch (Exception ex) {
      System.out.println("Ex Left");
     }
     try {
      paint(null);
     } catch (Exception ex) {
      System.out.println("Ex Left");
     }
   }

   /**
    * Moves the view one month forward, with the same rollover and clamping as
    * aLeft_actionPerformed. Any exception from painting is printed and swallowed, so the calendar
    * change is kept even if the redraw fails.
    */
   void aRight_actionPerformed() {
     gc.add(Calendar.MONTH, 1);
     gc.setTime(gc.getTime());
     try {
      paint(null);
     } catch (Exception ex) {
      System.out.println("Ex Right");
     }
     try {
      paint(null);
     } catch (Exception ex) {
      System.out.println("Ex Right");
     }
   }

   void paintPanel_mouseClicked(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    // Subtract so x = 0 is leftmost
    int col = x - 10;
    // Day columns start at x = 10, 30 px each, matching the drawing in paint. For example, x = 75
    // gives 65 / 30 = 2, the Tuesday column.
    col /= xWidth;
    // Rows are 12 px apart, with row 0's baseline at y = 54. Adding 6 centres each row on its
    // baseline: y = 60 gives (60 - 54 + 6) / 12 = 1, which is row 1. Rounding down puts the
    // header and the bar above the grid at row -1, outside it.
    int row = (y - 54) + 6;
    row = (int) Math.floor(row / 12.0);
    // Make sure it's in the calendar area
    if (col <= 6 && row <= 5 && col >= 0 && row >= 0) {
      // Get the day of the month
      int day = valid[row][col];
      // Zero marks a cell before the 1st or after the last day, so pressing it does nothing.
      if (day != 0) {
        int year  = gc.get(Calendar.YEAR);
        int month = gc.get(Calendar.MONTH);
        // The popup's own month moves to the clicked day before the picker is updated, which
        // notifies the listeners, and the popup is hidden.
        gc.set(year, month, day);
        gc.setTime(gc.getTime());
        // The picker gets a zero-based month, as Calendar.MONTH returns it.
        fDP.setDateByFields(year,month,day);
        fDP.dropDownButton.setMouseDown(false);
        if (fDP.popup != null)
          fDP.popup.setVisible(false);
      }
    }
    else {
      // Goto today's date
      if (y >= getSize().height - 18) {
        // The footer is drawn with its baseline 8 px above the bottom edge, so this 18-px band
        // covers it. The view jumps to the construction-time date, which is also what the picker
        // receives.
        gc.setTime(today.getTime());
        int year  = gc.get(Calendar.YEAR);
        int month = gc.get(Calendar.MONTH);
        int day = gc.get(Calendar.DAY_OF_MONTH);
        fDP.setDateByFields(year,month,day);
        fDP.dropDownButton.setMouseDown(false);
        if (fDP.popup != null)
          fDP.popup.setVisible(false);
      }
    }
   }

  /**
   * Button handlers call this directly while AWT calls it for repaints; synchronized keeps the two
   * from rebuilding fOffscreen and valid at the same moment.
   */
  public synchronized void paint(Graphics gr) {

    // The buffer matches the area inside the 2-px border and is recreated only when the panel's
    // size changes. createImage needs the panel to be displayable.
    if (fOffscreen == null ||
  			fOffscreen.getWidth( this ) != getSize().width -4 ||
  			fOffscreen.getHeight( this ) != getSize().height -4)
      fOffscreen = createImage(getSize().width-4, getSize().height-4);

    // Everything below is drawn into this buffer, which is copied to the screen in one step at the
    // end.
    Graphics g = fOffscreen.getGraphics();

    g.setColor(Color.lightGray);
    g.fillRect(0, 0, getSize().width -4, getSize().height -4);

    int month = gc.get(Calendar.MONTH);
    int year  = gc.get(Calendar.YEAR);
    // Set this month(so we don't change the global GC)
    GregorianCalendar gct = new GregorianCalendar();
    // gct walks the days of the viewed month so that gc itself is never advanced.
    gct.set(year, month, 1);
    gct.setTime(gct.getTime());

  	// Button handlers call paint(null). In that case the panel's own Graphics is fetched, and
  	// released at the end, and the border is not repainted.
  	boolean fetched = gr == null;
  	if ( gr != null )
           super.paint( gr );
  	else
           gr = getGraphics();

    int w = getSize().width;
  	// Keeps the right arrow 25 px from the current right edge, so it follows resizes.
  	aRight.setLocation(w - 5 - 20, 5);
    int middle = w / 2;
    // The picker's selected date; its cell is drawn in yellow.
    int theDay   = fDP.fGC.get(Calendar.DAY_OF_MONTH);
    int theMonth = fDP.fGC.get(Calendar.MONTH);
    int theYear  = fDP.fGC.get(Calendar.YEAR);
    String s = "";
    // A month outside the twelve cases leaves s empty, so the title shows only the year.
    switch (month) {
      case Calendar.JANUARY :
        s = res.getString("January");
        break;
      case Calendar.FEBRUARY :
        s = res.getString("February");
        break;
      case Calendar.MARCH :
        s = res.getString("March");
        break;
      case Calendar.APRIL :
        s = res.getString("April");
        break;
      case Calendar.MAY :
        s = res.getString("May");
        break;
      case Calendar.JUNE :
        s = res.getString("June");
        break;
      case Calendar.JULY :
        s = res.getString("July");
        break;
      case Calendar.AUGUST :
        s = res.getString("August");
        break;
      case Calendar.SEPTEMBER :
        s = res.getString("September");
        break;
      case Calendar.OCTOBER :
        s = res.getString("October");
        break;
      case Calendar.NOVEMBER :
        s = res.getString("November");
        break;
      case Calendar.DECEMBER :
        s = res.getString("December");
        break;
    }
    s = s + " " + year;
    g.setColor(Color.black);

    g.setFont(fb);
    FontMetrics fm = g.getFontMetrics();
    // Centred on the panel's midpoint with its baseline at y = 15, level with the arrow buttons.
    g.drawString(s, middle - ((fm.stringWidth(s))/2), 15);

    int y = 36;
    int x = 5;
    g.setFont(fn);
    fm = g.getFontMetrics();
    // Measured in the small header font; each label is centred in a 30-px column that starts at x
    // = 5.
    int swSun = fm.stringWidth(sun);
    int swMon = fm.stringWidth(mon);
    int swTue = fm.stringWidth(tue);
    int swWed = fm.stringWidth(wed);
    int swThu = fm.stringWidth(thu);
    int swFri = fm.stringWidth(fri);
    int swSat = fm.stringWidth(sat);
    g.drawString(sun, x + halfXWidth - (swSun/2), y);
    x += xWidth;
    g.drawString(mon, x + halfXWidth - (swMon/2), y);
    x += xWidth;
    g.drawString(tue, x + halfXWidth - (swTue/2), y);
    x += xWidth;
    g.drawString(wed, x + halfXWidth - (swWed/2), y);
    x += xWidth;
    g.drawString(thu, x + halfXWidth - (swThu/2), y);
    x += xWidth;
    g.drawString(fri, x + halfXWidth - (swFri/2), y);
    x += xWidth;
    g.drawString(sat, x + halfXWidth - (swSat/2), y);

    g.setColor(Color.gray);
    // After the headers x is 5 + 6 * 30 = 185, so the bar runs from x = 5 to x = 215 and spans all
    // seven columns.
    g.fillRect(5, 40, x + xWidth -5, 3);

    // Find day of week that the 1st of the month
    // falls on. We'll need to pass a fake date just to get the dayOfWeek
    GregorianCalendar bogus = new GregorianCalendar(year,month,1);
    bogus.setTime(bogus.getTime());
    // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives the grid column
    // with Sunday at 0, matching the header order.
    int dayOfWeek = bogus.get(Calendar.DAY_OF_WEEK) -1;

    // Clear cells left over from the previously shown month
    for ( int j = 0; j < 6; j++ )
      for ( int i = 0; i < 7; i++ )
        valid[ j ][ i ] = 0;

    // Print the days
    gct.set(year, month, 1);
    // gct is back on the 1st here, so day starts at 1.
    int day = gct.get(Calendar.DAY_OF_MONTH);
    int daysMonth = month;
    int row = 0;
    boolean first = true;
    g.setColor(Color.black);
    // Stops once stepping gct by one day leaves the month. For a month whose 1st is a Wednesday,
    // day 1 goes in row 0, column 3, and day 5, a Sunday, opens row 1. A 31-day month starting on
    // a Saturday needs rows 0 to 5, which is why valid has six rows.
    while (daysMonth == month) {
      // Start a new row on Sunday
      if (dayOfWeek == 0 && !first)
        row++;
      if (day > 31)
        break;

     first = false;
      valid[row][dayOfWeek] = day;
      s = "" + day;
      g.setColor(Color.black);
      // Draw red if it's todays date
      if (day == todayDay && month == todayMonth && year == todayYear)
        g.setColor(Color.red);
      // Set after the red check, so a selected date that is also today shows yellow.
      if (day == theDay && month == theMonth && year == theYear)
        g.setColor(Color.yellow);
      day++;
      // Subtracts the full text width, not half of it, so each number's right edge sits on its
      // cell's centre (10 + 15 + 30 * column).
      x = (dayOfWeek * xWidth) + 10 + halfXWidth - (fm.stringWidth(s));
      // Row 0's baseline is at y = 54, with rows 12 px apart; paintPanel_mouseClicked inverts
      // these same numbers.
      y = 54 + (12 * row);
      g.drawString(s, x, y);

      gct.add(Calendar.DAY_OF_MONTH,1);
      gct.setTime(gct.getTime());
      daysMonth = gct.get(Calendar.MONTH);
      dayOfWeek++;
      dayOfWeek = dayOfWeek % 7;
    }
    StringBuffer sb = new StringBuffer();
    FieldPosition pos = new FieldPosition(0);
    // The footer shows the construction-time date in the picker's own date format.
    fDP.fSDF.format(today.getTime(), sb, pos);
    g.setFont(fb);
    g.setColor(Color.red);
    g.drawString(res.getString("Today:"), 12, getSize().height - 8);
    g.setColor(Color.black);
    g.drawString(sb.toString() , 60, getSize().height - 8);
    // Offset by 2 px so the image sits inside the border drawn by super.paint.
    gr.drawImage(fOffscreen, 2, 2,
      getSize().width - 4, getSize().height - 4,
      this);
    g.dispose();
    if (fetched)
      gr.dispose();
  }

    /**
     * Escape puts the picker's current date back into the entry field, replacing any typed text,
     * and closes the popup. It leaves gc unchanged, so the popup keeps the month it was showing.
     */
    void paintPanel_keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        StringBuffer sb = new StringBuffer();
        FieldPosition pos = new FieldPosition(0);
        fDP.fSDF.format(fDP.fGC.getTime(), sb, pos);
        fDP.dateEntryField.setText(sb.toString());
        if (fDP.popup != null)
          fDP.popup.setVisible(false);
      }
    }

    /**
     * Stores the moment focus left, in milliseconds, and sets the picker's ignoreNextArrowClick
     * flag for DatePicker to read.
     */
    void paintPanel_focusLost(FocusEvent e) {
      fDP.lostTime = new Date().getTime();
      fDP.ignoreNextArrowClick = true;
    }

  /**
   * Builds the image from the embedded bytes. The three create*Image methods below work the same
   * way, each with its own byte array. Toolkit.createImage decodes lazily, so the image may still
   * be loading when the button first draws.
   */
  public Image createDownImage() {
     byte[] data = {
       (byte)71,(byte)73,(byte)70,(byte)56,(byte)57,(byte)97,(byte)13,(byte)0,(byte)6,(byte)0,(byte)(-77),(byte)0,(byte)0,(byte)0,
       (byte)0,(byte)0,(byte)128,(byte)0,(byte)0,(byte)0,(byte)128,(byte)0,(byte)128,(byte)128,(byte)0,(byte)0,
       (byte)0,(byte)128,(byte)128,(byte)0,(byte)128,(byte)0,(byte)128,(byte)128,(byte)128,(byte)128,
       (byte)128,(byte)(-64),(byte)(-64),(byte)(-64),(byte)(-1),(byte)0,(byte)0,(byte)0,(byte)(-1),(byte)0,
       (byte)(-1),(byte)(-1),(byte)0,(byte)0,(byte)0,(byte)(-1),(byte)(-1),(byte)0,(byte)(-1),(byte)0,
       (byte)(-1),(byte)(-1),(byte)(-1),(byte)(-1),(byte)(-1),(byte)44,(byte)0,(byte)0,(byte)0,(byte)0,
       (byte)13,(byte)0,(byte)6,(byte)0,(byte)0,(byte)4,(byte)16,(byte)16,(byte)(-55),(byte)73,
       (byte)43,(byte)2,(byte)56,(byte)3,(byte)123,(byte)53,(byte)(-105),(byte)(-39),(byte)55,(byte)109,
       (byte)(-94),(byte)24,(byte)1,(byte)0,(byte)59
     };
     return Toolkit.getDefaultToolkit().createImage(data);
  }

  public Image createLeftImage() {
     byte[] data = {
       (byte)71,(byte)73,(byte)70,(byte)56,(byte)57,(byte)97,(byte)16,(byte)0,(byte)11,(byte)0,(byte)(-77),(byte)0,(byte)0,(byte)0,
       (byte)0,(byte)0,(byte)128,(byte)0,(byte)0,(byte)0,(byte)128,(byte)0,(byte)128,(byte)128,(byte)0,(byte)0,
       (byte)0,(byte)128,(byte)128,(byte)0,(byte)128,(byte)0,(byte)128,(byte)128,(byte)128,(byte)128,
       (byte)128,(byte)(-64),(byte)(-64),(byte)(-64),(byte)(-1),(byte)0,(byte)0,(byte)0,(byte)(-1),(byte)0,
       (byte)(-1),(byte)(-1),(byte)0,(byte)0,(byte)0,(byte)(-1),(byte)(-1),(byte)0,(byte)(-1),(byte)0,
       (byte)(-1),(byte)(-1),(byte)(-1),(byte)(-1),(byte)(-1),(byte)44,(byte)0,(byte)0,(byte)0,(byte)0,
       (byte)16,(byte)0,(byte)11,(byte)0,(byte)0,(byte)4,(byte)23,(byte)16,(byte)(-55),(byte)73,
       (byte)(-85),(byte)(-67),(byte)(-72),(byte)(-126),(byte)(-84),(byte)55,(byte)(-105),(byte)64,
       (byte)(-8),(byte)33,(byte)(-95),(byte)56,(byte)(-106),(byte)35,(byte)(-24),(byte)(-91),
       (byte)107,(byte)(-22),(byte)98,(byte)17,(byte)0,(byte)59
     };
     return Toolkit.getDefaultToolkit().createImage(data);
  }

  public Image createRightImage() {
     byte[] data = {
       (byte)71,(byte)73,(byte)70,(byte)56,(byte)57,(byte)97,(byte)16,(byte)0,(byte)11,(byte)0,(byte)(-77),(byte)0,(byte)0,(byte)0,
       (byte)0,(byte)0,(byte)128,(byte)0,(byte)0,(byte)0,(byte)128,(byte)0,(byte)128,(byte)128,(byte)0,(byte)0,
       (byte)0,(byte)128,(byte)128,(byte)0,(byte)128,(byte)0,(byte)128,(byte)128,(byte)128,(byte)128,
       (byte)128,(byte)(-64),(byte)(-64),(byte)(-64),(byte)(-1),(byte)0,(byte)0,(byte)0,(byte)(-1),(byte)0,
       (byte)(-1),(byte)(-1),(byte)0,(byte)0,(byte)0,(byte)(-1),(byte)(-1),(byte)0,(byte)(-1),(byte)0,
       (byte)(-1),(byte)(-1),(byte)(-1),(byte)(-1),(byte)(-1),(byte)44,(byte)0,(byte)0,(byte)0,(byte)0,
       (byte)16,(byte)0,(byte)11,(byte)0,(byte)0,(byte)4,(byte)23,(byte)16,(byte)(-55),(byte)73,
       (byte)(-85),(byte)(-67),(byte)88,(byte)(-126),(byte)108,(byte)(-63),(byte)(-26),(byte)(-109),
       (byte)(-9),(byte)(-127),(byte)(-30),(byte)(-104),(byte)(-119),(byte)(-96),(byte)102,(byte)114,
       (byte)107,(byte)(-22),(byte)(-126),(byte)17,(byte)0,(byte)59
     };
     return Toolkit.getDefaultToolkit().createImage(data);
  }

  public Image createUpImage() {
     byte[] data = {
       (byte)71,(byte)73,(byte)70,(byte)56,(byte)57,(byte)97,(byte)13,(byte)0,(byte)6,(byte)0,(byte)(-77),(byte)0,(byte)0,(byte)0,
       (byte)0,(byte)0,(byte)128,(byte)0,(byte)0,(byte)0,(byte)128,(byte)0,(byte)128,(byte)128,(byte)0,(byte)0,
       (byte)0,(byte)128,(byte)128,(byte)0,(byte)128,(byte)0,(byte)128,(byte)128,(byte)128,(byte)128,
       (byte)128,(byte)(-64),(byte)(-64),(byte)(-64),(byte)(-1),(byte)0,(byte)0,(byte)0,(byte)(-1),(byte)0,
       (byte)(-1),(byte)(-1),(byte)0,(byte)0,(byte)0,(byte)(-1),(byte)(-1),(byte)0,(byte)(-1),(byte)0,
       (byte)(-1),(byte)(-1),(byte)(-1),(byte)(-1),(byte)(-1),(byte)44,(byte)0,(byte)0,(byte)0,(byte)0,
       (byte)13,(byte)0,(byte)6,(byte)0,(byte)0,(byte)4,(byte)15,(byte)16,(byte)(-55),(byte)73,
       (byte)43,(byte)5,(byte)(-74),(byte)(-126),(byte)(-99),(byte)(-27),(byte)(-2),(byte)(-39),
       (byte)39,(byte)118,(byte)93,(byte)4,(byte)0,(byte)59
     };
     return Toolkit.getDefaultToolkit().createImage(data);
  }
}
