package COM.dalvovex.widget;

import COM.dalvovex.image.MaskedImageFilter;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

/**
 * 
 * This class implements an ImageButton with click-and-hold capability.
 * 
 * An ImageButton displays and image that is affected by mouse
 * gestures. The image on the button changes as the mouse is pressed, but the
 * image itself is constant. All of the changes in the button to indicate
 * mouse rollovers, clicks, etc. are graphical effects added by this class.
 */
public class UpdatingImageButton extends Canvas implements Runnable {

        /**
         * Constant indicating normal button style. (Default constructor value)
         */
        public final static int NORMAL = 0;
        /**
         * Constant indicating a sticky button style (rollover to press, click to stay
         * pressed, click again to reset)
         */
        public final static int STICKY = 1;
        /**
         * Constant indicating a multi-state button style (click toggles between N
         * modes)
         */
        public final static int MULTIPLE_STATE = 2;
	
	/**
	 * Default button style.
	 */
	public final static int DEFAULT_STYLE = NORMAL;

        /**
         * Constant indicating the button is up (for when style == STICKY)
         */
        public final static int UP = 0;
        /**
         * Constant indicating the button is down (for when style == STICKY)
         */
        public final static int DOWN = 1;

	/**
	 * Default transform applied to button to indicate that it is disabled.
	 */
	public final static ImageFilter DEFAULT_FILTER = new MaskedImageFilter();

	// The images for the different states of the button.
	private Image[] images;
	// For fixed-size buttons, the size.
	private Dimension size=null;
	
	// The image to show when pushed (when non-null this allows explicit control
	// over the image shown when the button is pushed.
	private Image pushedImage;
	
	// The following is used to control the running thread which sends click
	// actions. See the below runnable stuff.
	private boolean keepRunning=false;

	// The button's style.
	private int style=DEFAULT_STYLE;
	
	// For sticky buttons, if this is true, the button is hilited otherwise not.
	private boolean down;

	// If this is true, then action events are sent to the handleEvent() method
	// (e.g. button is acting like a mouse key much of the time). Defaults to TRUE.
	private boolean updateLive=true;
	
	// The current state of the button. This corresponds to the index of
	// the current image in the images array.
	private int state;
	
       // border thickness
	private int borderThickness=2;

	// If this is true, then the mouse is currently down on the button.
	private boolean pressed;

	// If this is true, then the current mouse is still inside the button
	// area.
	private boolean stillinside;

	// If this is true, the mouse button is still down.
	private boolean mousedown;

	// When the button is disabled, this is set.
	private boolean disabled;

	// this holds a "grayed out" version of the image, which we create only
	// when the button is first disabled.
	private Image gray;

	// The image filter to apply when the button is disabled. This is used to
	// create the "gray" image.
	private ImageFilter filter;

	// Stuff for double buffering.
	private Image buffer;
	private Graphics bufg;

	// Size of the buffer.
	private Dimension bufsize;

	public boolean getUpdateLive() {
		return updateLive;
	}
	
	public void setUpdateLive(boolean newValue) {
		updateLive = newValue;
	}

       public void setBorderThickness(int thick) {
         borderThickness = thick;
       }

       public int getBorderThickness() {return borderThickness;}

	/**
	 * Construct a button with the specified image.
	 */
	public UpdatingImageButton(Image image) {
		// We're a single-mode button with a fixed set of states.
		images = new Image[1];
		images[0] = image;
		pushedImage = null;
		// A click would otherwise focus the button, which handles no keys, so Escape got lost.
		setFocusable(false);
	}

	/**
	 * Construct a button with the specified unpushed/pushed images.
	 * 
	 * @param image 
	 * @param pushed 
	 */
	public UpdatingImageButton(Image image, Image pushed) {
		this(image);
		pushedImage = pushed;
	}

	/**
	 * Construct a button of a fixed width and height.
	 * 
	 * @param image 
	 * @param width 
	 * @param height 
	 */
	public UpdatingImageButton(Image image, int width, int height) {
		this(image);
		if(width>0 && height>0) {
		    // Adds 2 pixels per side for the bevel border, the same 4 that minimumSize adds; a
		    // 32x16 request gives 36x20. A zero or negative dimension leaves size null, so the
		    // size follows the first image instead.
		    size = new Dimension(width+4, height+4);
		}
	}
	
	/**
	 * Returns the preferred size of the button. This is necessary so that the
	 * button drawn on the screen comes out the right size.
	 */
	public Dimension preferredSize() {
		// Preferred and minimum size are the same, so layouts keep the button at its image size
		// plus border.
		return minimumSize();
	}

	/**
	 * Returns the minimum size of the button.
	 */
	public Dimension minimumSize() {
		if(size != null) return size;
		
		int width = 20;
		int height = 20;
		if(images != null) {
		    // Only images[0] sets the size, so later state images larger than the first are
		    // clipped or drawn from the top-left corner.
		    width = 4 + images[0].getWidth(this);
		    height = 4 + images[0].getHeight(this);
		}
		
		return new Dimension(width,height);
	}

	/**
	 * Sets the image that will be displayed when the button is pushed.
	 * 
	 * @param image 
	 * @return UpdatingImageButton 
	 */
	public UpdatingImageButton setPushedImage(Image image) {
		pushedImage = image;
		if(down)
			repaint();
		return this;
	}

	/**
	 * Returns the image that is displayed when the button is pushed.
	 * 
	 * @return Image 
	 */
	public Image getPushedImage() {
		return pushedImage;
	}


	/**
	 * Sets the button's style: NORMAL, STICKY or MULTIPLE_STATE.
	 * 
	 * @param s 
	 * @return UpdatingImageButton 
	 */
	public UpdatingImageButton setStyle(int s) {
		style = s;
		repaint();
		return this;
	}

	/**
	 * Gets the button's style.
	 * 
	 * @return int 
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Sets the current state of the button. This is only valid for
	 * STICKY and MULTIPLE_STATE style buttons.
	 * 
	 * @param s 
	 * @return UpdatingImageButton 
	 */
	public UpdatingImageButton setState(int s) {
		if(style == STICKY) {
			// If we're a sticky style button, then only accept UP or DOWN values.
			if(s != UP && s != DOWN)
				return this;
			// For STICKY buttons the state (0 or 1) and the down flag are set together; paint
			// reads down, not state, to choose the bevel.
			switch(s) {
			case UP:
				down = false;
				break;
			case DOWN:
				down = true;
				break;
			}
		} else {
			if(s < 0 || s >= images.length)
				return this;
		}
		// Repaints only when the value changes, so setting the current state again costs nothing.
		if(state != s) {
			state = s;
			repaint();
		}
		return this;
	}

	/**
	 * Returns the current state of the button.
	 * 
	 * @return int 
	 */
	public int getState() {
		return state;
	}

	/**
	 * 
	 * This is used to add images to the button for the MULTIPLE_STATE mode.
	 * 
	 * @param image 
	 * @return UpdatingImageButton 
	 */
     public UpdatingImageButton addStateImage(Image image) {
		if(image != null) {
			// Grows the array by exactly one; the new image's state index is the old length.
			Image[] array = new Image[images.length+1];
			for(int i=0; i<images.length; i++)
				array[i] = images[i];
			array[images.length] = image;
			images = array;
		}
		return this;
	}

	/**
	 * Sets a specific state image for the button.
	 * 
	 * @param s 
	 * @param image 
	 * @return UpdatingImageButton 
	 */
	public UpdatingImageButton setStateImage(int s, Image image) {
		if(s >= 0 && s < images.length && image != null) {
			images[s] = image;
			if(state == s)
				repaint();
		}
		return this;
	}

	/**
	 * Returns the image displayed for a given state.
	 * 
	 * @param s 
	 * @return Image 
	 */
	public Image getStateImage(int s) {
		if(s >= 0 && s < images.length)
			return images[s];
		else
			return null;
	}

	/**
	 * Disables the button. A disabled button will not be able to be clicked.
	 * A grayed copy of the button image is displayed instead.
	 */
	public void disable() {
		super.disable();
		disabled = true;
		down = false;
		// A disabled button gets no mouse-up, so a press in progress ends here, repeating included.
		keepRunning = false;
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		mousedown = false;
		pressed = false;
		repaint();
	}

	/**
	 * Re-enables a button.
	 */
	public void enable() {
		disabled = false;
		// Dropping the cached gray image means the next disable builds it again from whatever
		// image is current then.
		gray = null;
		repaint();
		super.enable();
	}

	/**
	 * Sets the filter to be used to apply the "disabled" look to the
	 * button.
	 * 
	 * @param r 
	 * @return UpdatingImageButton 
	 */
	public UpdatingImageButton setDisabledImageFilter(ImageFilter r) {
		filter = r;
		if(disabled) {
			// If we're currently grayed out, re-gray ourselves.
			gray = null;
			repaint();
		}
		return this;
	}

	/**
	 * Returns the current image filter used for creating the "disabled" look.
	 * 
	 * @return ImageFilter 
	 */
	public ImageFilter getDisabledImageFilter() {
		return filter;
	}

	/**
	 * Update is overridden to avoid flicker--the default update
	 * paints the background before calling paint, and
	 * paint does the same thing, which is unnecessary.
	 * 
	 * @param g 
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		// The gray image is built once from images[state] at the first paint after disabling;
		// state changes after that don't rebuild it until enable or a new filter clears it.
		if(disabled && gray == null) {
			// Create the gray image...
			ImageFilter f = filter;
			if(filter == null) {
				f = DEFAULT_FILTER;
			}
			ImageProducer p = new FilteredImageSource(images[state].getSource(), f);
			gray = createImage(p);
		}
		
		// Create the buffer image if necessary.
		Dimension d = size();
		// The buffer is rebuilt only when the component size changes; bufsize keeps its own copy
		// so a later resize is seen as a difference.
		if(buffer == null || !bufsize.equals(d)) {
			// Create a new buffer.
			buffer = createImage(d.width, d.height);
			bufg = buffer.getGraphics();
			bufsize = new Dimension(d.width, d.height);
		}
		
		if(!pressed) {
			switch(style) {
			case STICKY:
				if (down)
					paintDown(bufg);
				else
					paintUp(bufg);
				break;
			
			default:
				paintUp(bufg);
			}
			
		} else {
			// While the mouse is held, a STICKY button shows the opposite of its current look,
			// which is the look it takes if released inside.
			switch(style) {
			case STICKY:
				if (down)
					paintUp(bufg);
				else
					paintDown(bufg);
				break;

			default:
				paintDown(bufg);
			}
		}
 		// The whole button reaches the screen in one drawImage, which together with update()
 		// skipping the background clear avoids flicker.
 		g.drawImage(buffer, 0, 0, this);
	}

	/**
	 * Paints the button in the UP state (paints with beveled effect).
	 * 
	 * @param g 
	 */
     protected void paintUp(Graphics g) {
              Color light = getBackground().brighter().brighter().brighter();
              Color dark = getBackground().darker().darker().darker();
              Image image;
              if(disabled)
                image = gray;
              else
                image = images[state];
              int iw = image.getWidth(this);
              int ih = image.getHeight(this);
              int bw = buffer.getWidth(this);
              int bh = buffer.getHeight(this);
              // Centers the image, and pins it to the edge on any axis where it is larger; a
              // 16-pixel image in a 20-pixel buffer lands at 2.
              int x = iw > bw ? 0 : (bw - iw)/2;
              int y = ih > bh ? 0 : (bh - ih)/2;

              // Fill with the background color, then draw the image.
              g.setColor(getBackground());
              g.fillRect(0, 0, bw, bh);
              g.drawImage(image, x, y, this);

              Dimension d = size();

              // Finally add the beveling.
              g.setColor(light);
              g.drawLine(0, 0, 0, d.height - 2);
              g.drawLine(1, 0, d.width - 1, 0);
              // The second bevel line is drawn only for thicknesses above 1; paintDown always
              // draws its three dark lines whatever the thickness.
              if(borderThickness>1) {
                g.drawLine(1, 1, 1, d.height - 3);
                g.drawLine(2, 1, d.width - 2, 1);
              }
              g.setColor(dark);
              g.drawLine(0, d.height - 1, d.width - 2, d.height - 1);
              g.drawLine(d.width - 1, 1, d.width - 1, d.height - 1);
              if(borderThickness>1) {
                g.drawLine(1, d.height - 2, d.width - 3, d.height - 2);
                g.drawLine(d.width - 2, 2, d.width - 2, d.height - 2);
              }
	}

	/**
	 * Paints the button in the DOWN state (paints with beveled effect).
	 * 
	 * @param g 
	 */
	protected void paintDown(Graphics g) {
		Color light = getBackground().brighter().brighter().brighter();
		Color dark = getBackground().darker().darker().darker();
		Image image;
		
		if(disabled)
			image = gray;
		else {
			if(pushedImage == null) {
				if(style == MULTIPLE_STATE) {
					// With no pushed image, a MULTIPLE_STATE button previews the image that
					// release will select; with 3 images and state 2 it shows images[0].
					image = images[(state+1)%images.length];
				}
				else
					image = images[state];
			} else
				image = pushedImage;
		}
		int iw = image.getWidth(this);
		int ih = image.getHeight(this);
		int bw = buffer.getWidth(this);
		int bh = buffer.getHeight(this);
		int x = iw > bw ? 0 : (bw - iw)/2;
		int y = ih > bh ? 0 : (bh - ih)/2;
		
		// Fill with the background color, then draw the image.
		g.setColor(getBackground());
		g.fillRect(0, 0, bw, bh);
		// The 1-pixel shift down and right is what makes the image look pressed in.
		g.drawImage(image, x+1, y+1, this);
		
		Dimension d = size();
		
		// Finally add the beveling.
		g.setColor(light);
		g.drawLine(2, d.height-1, d.width-2, d.height-1);
		g.drawLine(d.width-1, 2, d.width-1, d.height-1);
		g.setColor(dark);
		g.drawLine(0, 0, 0, d.height-1);
		g.drawLine(1, 1, 1, d.height-1);
		g.drawLine(2, 2, 2, d.height-2);
		g.drawLine(1, 0, d.width-1, 0);
		g.drawLine(2, 1, d.width-1, 1);
		g.drawLine(3, 2, d.width-2, 2);
		
	}
	
	/**
	 * Set a flag indicating whether or not the mouse is down inside the
	 * button.
	 * 
	 * @param down 
	 */
	public void setMouseDown(boolean down) {
		mousedown = down;
	}

    
	// The following implements the run method which we use to continually 
	// send action events to ourselves 
	// Runnable stuff.
	
	// The thread to use to repeatedly send action events.
	private transient Thread thread;

	// This just waits for a certain amount of time then calls ourselves with
	// an action event.
	public void run() {
		try {
			// Wait for this much time before beginning repeatedly sending events
			// to the button.
			Thread.sleep(500);	// miliseconds
		} catch (Exception e) {
		}
		
		// handleEvent clears keepRunning and interrupts the thread; the interrupt cuts the sleep
		// short, the exception is ignored, and the loop then sees keepRunning false and ends.
		while(keepRunning) {
			// Call the handlEvent method with an action event.
			if (keepRunning)
				handleEvent(new Event(null, Event.ACTION_EVENT, null));
			
			try {
				// Wait for a bit then do it again...
				Thread.sleep(125);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Handle events as they are received by the button in the AWT.
	 * Note that this is synchronized to avoid problems with the threaded event
	 * thing.
	 * 
	 * @param evt 
	 * @return boolean 
	 */
	 public synchronized boolean handleEvent(Event evt) {
	    
		switch(evt.id) {
		
		case Event.MOUSE_DOWN:
		    // Repeating starts only on the first press, and the null check keeps more than one
		    // repeat thread from running.
		    if (!mousedown && updateLive) {
		        if (thread == null) {
		            thread = new Thread(this);
		            keepRunning = true;
		            thread.start();
			}
		    }
		    mousedown = true;
		    
		    // STICKY buttons flip pressed on each press, enter and exit, so the preview follows
		    // the pointer over the button.
		    if(style == STICKY) {
			pressed = !pressed;
		    }
		    else
			pressed = true;
		    repaint();
		    
		    stillinside = true;
		    break;

		case Event.MOUSE_UP:
		case Event.LOST_FOCUS:
		    // Stop the threading stuff if it was
		    // running.
		    if (updateLive && thread != null) {
			keepRunning = false;
			thread.interrupt();
			thread = null;
		    }
		    if (mousedown) {
			mousedown = false;
			
			// If the mouse is still within the bounds
			// of the button then do the click stuff.
			Rectangle bounds = bounds();
			// bounds() is in the parent's coordinates while event coordinates are relative to this
			// component, so the origin is reset to 0,0 before the hit test.
			bounds.y = 0;
			bounds.x = 0;
			if(bounds.inside(evt.x, evt.y)) {
			    switch(style) {
			    case STICKY:
				down = !down;
				break;
				
			    case MULTIPLE_STATE:
				// Cycles through the images, wrapping back to state 0 after the last one.
				state = (state+1)%images.length;
			    }
			    // Rewriting the id makes super.handleEvent deliver it as an action, and this
			    // happens only on a release inside the button.
			    evt.id = Event.ACTION_EVENT;
			}
			pressed = false;
			repaint();
		    }
		    break;

		case Event.MOUSE_ENTER:
		    if(mousedown) {
			
			if(style == STICKY) {
			    pressed = !pressed;
			}
			else
			    pressed = true;
			repaint();
			
			// Re-entering with the mouse held starts repeating again, with the full 500 ms delay
			// first.
			if (updateLive && thread == null) {
			    thread = new Thread(this);
			    keepRunning = true;
			    thread.start();
			}
		    }
		    break;
		    
		case Event.MOUSE_EXIT:
		    // Leaving the button stops repeating even when updateLive is false.
		    if (thread != null) {
			keepRunning = false;
			thread.interrupt();
			thread = null;
		    }
		    if (mousedown) {
			if(style == STICKY) {
			    pressed = !pressed;
			}
			else
			    pressed = false;
	    
			repaint();
		    }
		    break;
		    
		default:
		}
		
		// Every event, including one rewritten above, still goes through the default AWT handling.
		return super.handleEvent(evt);
	}

	/**
	 * Returns a printable description of the button.
	 * 
	 * @return String 
	 */
     public String toString() {
       StringBuffer str = new StringBuffer();
       str.append(getClass().getName()+"[");
       str.append("style=");
       switch(style) {
         case NORMAL: str.append("NORMAL"); break;
         case STICKY:
                str.append("STICKY,state=");
                // For STICKY buttons the down flag is reported, not the state field.
                if(down) str.append("DOWN");
                else str.append("UP");
                break;
         case MULTIPLE_STATE:
                str.append("MULTIPLE_STATE,state="+state);
                break;
         default:
                str.append("unknown");
       }
       str.append("]");
       return str.toString();
     }
}
